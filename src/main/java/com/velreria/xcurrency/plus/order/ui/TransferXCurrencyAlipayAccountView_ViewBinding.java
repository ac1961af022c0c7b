/*
 * Wires the name and account rows of TransferXCurrencyAlipayAccountView to child views found in
 * the given source. On unbind it drops those references.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class TransferXCurrencyAlipayAccountView_ViewBinding implements Unbinder {
    private TransferXCurrencyAlipayAccountView target;

    public TransferXCurrencyAlipayAccountView_ViewBinding(TransferXCurrencyAlipayAccountView target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the view is missing or is not a
        // TableItemView, so a layout lacking either row fails at bind time.
        target.tabAccountName = Utils.findRequiredViewAsType(source, ViewIds.table_account_name, "field 'tabAccountName'", TableItemView.class);
        target.tabAccount = Utils.findRequiredViewAsType(source, ViewIds.table_account, "field 'tabAccount'", TableItemView.class);
    }

    @Override
    public void unbind() {
        TransferXCurrencyAlipayAccountView target = this.target;
        // A second call finds target null and throws IllegalStateException instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabAccountName = null;
        target.tabAccount = null;
    }
}
