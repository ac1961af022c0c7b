/*
 * Binds the title and six table rows of an AccountMessageJpView to views found by id under a
 * source view, and releases them on unbind. All lookups run in the constructor. A layout missing
 * any of these ids therefore fails at bind time, not when setData runs.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class AccountMessageJpView_ViewBinding implements Unbinder {
    private AccountMessageJpView target;

    public AccountMessageJpView_ViewBinding(AccountMessageJpView target, View source) {
        this.target = target;

        // The string argument names the field in the exception thrown when the view is missing or
        // of another type.
        target.accountTitleMessage = Utils.findRequiredViewAsType(source, ViewIds.plus_account_title_message, "field 'accountTitleMessage'", TextView.class);
        target.tableAccountType = Utils.findRequiredViewAsType(source, ViewIds.table_account_type, "field 'tableAccountType'", TableItemView.class);
        target.tableBank = Utils.findRequiredViewAsType(source, ViewIds.table_bank, "field 'tableBank'", TableItemView.class);
        target.tableSubb = Utils.findRequiredViewAsType(source, ViewIds.table_subb, "field 'tableSubb'", TableItemView.class);
        target.tableName = Utils.findRequiredViewAsType(source, ViewIds.table_name, "field 'tableName'", TableItemView.class);
        target.tableAccountNo = Utils.findRequiredViewAsType(source, ViewIds.table_account_no, "field 'tableAccountNo'", TableItemView.class);
        target.tableDepositType = Utils.findRequiredViewAsType(source, ViewIds.table_deposit_type, "field 'tableDepositType'", TableItemView.class);
    }

    @Override
    public void unbind() {
        AccountMessageJpView target = this.target;
        // Guards against a second unbind; the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the view references that the target holds.
        target.accountTitleMessage = null;
        target.tableAccountType = null;
        target.tableBank = null;
        target.tableSubb = null;
        target.tableName = null;
        target.tableAccountNo = null;
        target.tableDepositType = null;
    }
}
