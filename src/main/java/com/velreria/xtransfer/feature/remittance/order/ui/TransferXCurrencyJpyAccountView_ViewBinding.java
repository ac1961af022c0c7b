/*
 * Finds the title text and six table rows of a TransferXCurrencyJpyAccountView inside a source
 * view and stores them in its fields. The rows include the bank name, account name, tabAccountSub,
 * account number, deposit type and note. unbind nulls all seven and may run once per binding,
 * since the cleared target is the guard. Subclasses must call it when they override it.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TransferXCurrencyJpyAccountView_ViewBinding implements Unbinder {
  private TransferXCurrencyJpyAccountView target;

  @UiThread
  public TransferXCurrencyJpyAccountView_ViewBinding(TransferXCurrencyJpyAccountView target,
      View source) {
    this.target = target;

    // Each required lookup throws, with the field name in the message, if the id is absent or the
    // view cannot be cast, so all seven ids must exist in the layout.
    target.titleTv = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_xcurrency_title, "field 'titleTv'", TextView.class);
    target.tabBankName = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_bank_name, "field 'tabBankName'", TableItemView.class);
    target.tabAccountName = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account_name, "field 'tabAccountName'", TableItemView.class);
    target.tabAccountSub = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account_sub, "field 'tabAccountSub'", TableItemView.class);
    target.tabAccountNo = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account_no, "field 'tabAccountNo'", TableItemView.class);
    target.tabAccountDepositType = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account_deposit_type, "field 'tabAccountDepositType'", TableItemView.class);
    target.tableAccountNote = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account_note, "field 'tableAccountNote'", TableItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferXCurrencyJpyAccountView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as spent.
    this.target = null;

    target.titleTv = null;
    target.tabBankName = null;
    target.tabAccountName = null;
    target.tabAccountSub = null;
    target.tabAccountNo = null;
    target.tabAccountDepositType = null;
    target.tableAccountNote = null;
  }
}
