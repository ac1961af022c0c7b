/*
 * Wires the five rows of TransferXCurrencyJpyAccountView (bank, name, branch, number and deposit
 * type) to child views in the given source. On unbind it drops every one of those references.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class TransferXCurrencyJpyAccountView_ViewBinding implements Unbinder {
    private TransferXCurrencyJpyAccountView target;

    public TransferXCurrencyJpyAccountView_ViewBinding(TransferXCurrencyJpyAccountView target, View source) {
        this.target = target;

        // Each lookup throws with the field name if its view is missing or not a TableItemView, so
        // a layout must contain all five rows to bind.
        target.tabBankName = Utils.findRequiredViewAsType(source, ViewIds.table_bank_name, "field 'tabBankName'", TableItemView.class);
        target.tabAccountName = Utils.findRequiredViewAsType(source, ViewIds.table_account_name, "field 'tabAccountName'", TableItemView.class);
        target.tabAccountSub = Utils.findRequiredViewAsType(source, ViewIds.table_account_sub, "field 'tabAccountSub'", TableItemView.class);
        target.tabAccountNo = Utils.findRequiredViewAsType(source, ViewIds.table_account_no, "field 'tabAccountNo'", TableItemView.class);
        target.tabAccountDepositType = Utils.findRequiredViewAsType(source, ViewIds.table_account_deposit_type, "field 'tabAccountDepositType'", TableItemView.class);
    }

    @Override
    public void unbind() {
        TransferXCurrencyJpyAccountView target = this.target;
        // A second call finds target null and throws IllegalStateException instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabBankName = null;
        target.tabAccountName = null;
        target.tabAccountSub = null;
        target.tabAccountNo = null;
        target.tabAccountDepositType = null;
    }
}
