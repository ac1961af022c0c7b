/*
 * Assigns the title and the four table rows of an AccountMessageHkView from views found by id
 * under a source view, and sets them back to null on unbind.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class AccountMessageHkView_ViewBinding implements Unbinder {
    private AccountMessageHkView target;

    public AccountMessageHkView_ViewBinding(AccountMessageHkView target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view that is not the declared class, throws
        // here at bind time.
        target.accountTitleMessage = Utils.findRequiredViewAsType(source, ViewIds.plus_account_title_message, "field 'accountTitleMessage'", TextView.class);
        target.tableAccountType = Utils.findRequiredViewAsType(source, ViewIds.table_account_type, "field 'tableAccountType'", TableItemView.class);
        target.tableBank = Utils.findRequiredViewAsType(source, ViewIds.table_bank, "field 'tableBank'", TableItemView.class);
        target.tableName = Utils.findRequiredViewAsType(source, ViewIds.table_name, "field 'tableName'", TableItemView.class);
        target.tableAccount = Utils.findRequiredViewAsType(source, ViewIds.table_account, "field 'tableAccount'", TableItemView.class);
    }

    @Override
    public void unbind() {
        AccountMessageHkView target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the check above catches repeat calls.
        this.target = null;

        target.accountTitleMessage = null;
        target.tableAccountType = null;
        target.tableBank = null;
        target.tableName = null;
        target.tableAccount = null;
    }
}
