/*
 * Finds the title text and the bank-name, account-name and account-number rows of a
 * TransferXCurrencyBankAccountView inside a source view, and stores them in its fields. unbind
 * nulls the same four fields. It can run only once, and subclasses that override it must call it.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TransferXCurrencyBankAccountView_ViewBinding implements Unbinder {
  private TransferXCurrencyBankAccountView target;

  @UiThread
  public TransferXCurrencyBankAccountView_ViewBinding(TransferXCurrencyBankAccountView target,
      View source) {
    this.target = target;

    // Throws, naming the field, if source lacks the id or the view is not the requested type.
    target.titleTv = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_xcurrency_title, "field 'titleTv'", TextView.class);
    target.tabBankName = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_bank_name, "field 'tabBankName'", TableItemView.class);
    target.tabAccountName = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account_name, "field 'tabAccountName'", TableItemView.class);
    target.tabAccountNo = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account_no, "field 'tabAccountNo'", TableItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferXCurrencyBankAccountView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer references the view.
    this.target = null;

    target.titleTv = null;
    target.tabBankName = null;
    target.tabAccountName = null;
    target.tabAccountNo = null;
  }
}
