/*
 * Binds the title text and seven table rows of a TransferXCurrencyAudAccountView by finding each
 * by id inside a source view, and nulls them again on unbind. The binding holds the target until
 * unbind, which may run only once, because the cleared reference is the guard against a second
 * call. Subclasses add their own fields and must call this unbind.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TransferXCurrencyAudAccountView_ViewBinding implements Unbinder {
  private TransferXCurrencyAudAccountView target;

  @UiThread
  public TransferXCurrencyAudAccountView_ViewBinding(TransferXCurrencyAudAccountView target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so the layout must hold all eight ids.
    target.titleTv = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_xcurrency_title, "field 'titleTv'", TextView.class);
    target.tableTwo = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_two, "field 'tableTwo'", TableItemView.class);
    target.tableThree = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_three, "field 'tableThree'", TableItemView.class);
    target.tableFour = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_four, "field 'tableFour'", TableItemView.class);
    target.tableFive = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_five, "field 'tableFive'", TableItemView.class);
    target.tableSix = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_six, "field 'tableSix'", TableItemView.class);
    target.tableSeven = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_seven, "field 'tableSeven'", TableItemView.class);
    target.tableAccountNote = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account_note, "field 'tableAccountNote'", TableItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferXCurrencyAudAccountView target = this.target;
    // A second call finds null and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tableTwo = null;
    target.tableThree = null;
    target.tableFour = null;
    target.tableFive = null;
    target.tableSix = null;
    target.tableSeven = null;
    target.tableAccountNote = null;
  }
}
