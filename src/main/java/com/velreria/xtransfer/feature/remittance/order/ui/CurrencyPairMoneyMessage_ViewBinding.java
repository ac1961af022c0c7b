/*
 * Wires the ten child views of a CurrencyPairMoneyMessage into its fields, then detaches them
 * again. The constructor looks up each id under the given source view and writes the cast result
 * straight into the target's fields, so the target must expose those fields to this package.
 * unbind reverses this: it first drops the binding's own reference, then clears every field in the
 * order they were set.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xtransfer.feature.FeatureResourceIds;

public class CurrencyPairMoneyMessage_ViewBinding implements Unbinder {
  /**
   * Set only from construction until the first unbind. Once it is null again, the binding is
   * spent.
   */
  private CurrencyPairMoneyMessage target;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException if the id is missing under
   * source or the view found is not of the requested class, and the quoted field name goes into
   * that message. A failure partway through leaves the fields assigned before it already set.
   */
  @UiThread
  public CurrencyPairMoneyMessage_ViewBinding(CurrencyPairMoneyMessage target, View source) {
    this.target = target;

    target.transferMoneyTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_money_title, "field 'transferMoneyTitle'", TextView.class);
    target.receiveMoneyTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.receive_money_title, "field 'receiveMoneyTitle'", TextView.class);
    target.transferIcon = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_currency_icon, "field 'transferIcon'", RoundedImageView.class);
    target.transferMoneyNumber = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_money_number, "field 'transferMoneyNumber'", TextView.class);
    target.receiveIcon = Utils.findRequiredViewAsType(source, FeatureResourceIds.receive_currency_icon, "field 'receiveIcon'", RoundedImageView.class);
    target.receiveMoneyNumber = Utils.findRequiredViewAsType(source, FeatureResourceIds.receive_money_number, "field 'receiveMoneyNumber'", TextView.class);
    // The four table rows are requested as TableItemView from this same package, since no import
    // names another class of that name.
    target.tableFee = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_fee, "field 'tableFee'", TableItemView.class);
    target.tableRate = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_rate, "field 'tableRate'", TableItemView.class);
    target.tableExpected = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_expected, "field 'tableExpected'", TableItemView.class);
    target.tableOrderId = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_order_id, "field 'tableOrderId'", TableItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrencyPairMoneyMessage target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be released even if the target object itself lives
    // on.
    target.transferMoneyTitle = null;
    target.receiveMoneyTitle = null;
    target.transferIcon = null;
    target.transferMoneyNumber = null;
    target.receiveIcon = null;
    target.receiveMoneyNumber = null;
    target.tableFee = null;
    target.tableRate = null;
    target.tableExpected = null;
    target.tableOrderId = null;
  }
}
