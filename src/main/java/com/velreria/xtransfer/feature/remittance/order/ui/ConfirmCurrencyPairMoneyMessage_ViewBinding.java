/*
 * Binds the eleven children of a ConfirmCurrencyPairMoneyMessage to its fields: title, symbol,
 * icon and amount views for both the transfer and the receive side, plus fee, rate and expected
 * rows. The constructor finds each by resource id in source and casts it to its declared class.
 * unbind() releases the target and nulls all eleven fields, once only.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.ui.textview.AdjustScaleTextView;
import com.velreria.xtransfer.feature.FeatureResourceIds;

public class ConfirmCurrencyPairMoneyMessage_ViewBinding implements Unbinder {
  private ConfirmCurrencyPairMoneyMessage target;

  /**
   * The cast class must match the real view: the icons must be RoundedImageView, the amounts
   * AdjustScaleTextView, and the three rows TableItemViewIng. A view of any other class at one of
   * these ids makes that lookup throw.
   */
  @UiThread
  public ConfirmCurrencyPairMoneyMessage_ViewBinding(ConfirmCurrencyPairMoneyMessage target,
      View source) {
    this.target = target;

    target.transferMoneyTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_money_title, "field 'transferMoneyTitle'", TextView.class);
    target.receiveMoneyTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.receive_money_title, "field 'receiveMoneyTitle'", TextView.class);
    target.transferSymbol = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_symbol, "field 'transferSymbol'", TextView.class);
    target.receiveSymbol = Utils.findRequiredViewAsType(source, FeatureResourceIds.receive_symbol, "field 'receiveSymbol'", TextView.class);
    target.transferIcon = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_currency_icon, "field 'transferIcon'", RoundedImageView.class);
    target.transferMoneyNumber = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_money_number, "field 'transferMoneyNumber'", AdjustScaleTextView.class);
    target.receiveIcon = Utils.findRequiredViewAsType(source, FeatureResourceIds.receive_currency_icon, "field 'receiveIcon'", RoundedImageView.class);
    target.receiveMoneyNumber = Utils.findRequiredViewAsType(source, FeatureResourceIds.receive_money_number, "field 'receiveMoneyNumber'", AdjustScaleTextView.class);
    // These three rows use TableItemViewIng, not the TableItemView used by the account bindings.
    target.tableFee = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_fee, "field 'tableFee'", TableItemViewIng.class);
    target.tableRate = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_rate, "field 'tableRate'", TableItemViewIng.class);
    target.tableExpected = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_expected, "field 'tableExpected'", TableItemViewIng.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmCurrencyPairMoneyMessage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the held target first means a repeated unbind() throws IllegalStateException rather
    // than nulling the fields twice.
    this.target = null;

    target.transferMoneyTitle = null;
    target.receiveMoneyTitle = null;
    target.transferSymbol = null;
    target.receiveSymbol = null;
    target.transferIcon = null;
    target.transferMoneyNumber = null;
    target.receiveIcon = null;
    target.receiveMoneyNumber = null;
    target.tableFee = null;
    target.tableRate = null;
    target.tableExpected = null;
  }
}
