/*
 * Wires the bank name, account name and account number rows of TransferXCurrencyBankAccountView to
 * child views in the given source. On unbind it drops all three references.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class TransferXCurrencyBankAccountView_ViewBinding implements Unbinder {
    private TransferXCurrencyBankAccountView target;

    public TransferXCurrencyBankAccountView_ViewBinding(TransferXCurrencyBankAccountView target, View source) {
        this.target = target;

        // Each lookup throws with the field name if its view is missing or not a TableItemView, so
        // binding stops at the first absent row.
        target.tabBankName = Utils.findRequiredViewAsType(source, ViewIds.table_bank_name, "field 'tabBankName'", TableItemView.class);
        target.tabAccountName = Utils.findRequiredViewAsType(source, ViewIds.table_account_name, "field 'tabAccountName'", TableItemView.class);
        target.tabAccountNo = Utils.findRequiredViewAsType(source, ViewIds.table_account_no, "field 'tabAccountNo'", TableItemView.class);
    }

    @Override
    public void unbind() {
        TransferXCurrencyBankAccountView target = this.target;
        // A second call finds target null and throws IllegalStateException instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabBankName = null;
        target.tabAccountName = null;
        target.tabAccountNo = null;
    }
}
