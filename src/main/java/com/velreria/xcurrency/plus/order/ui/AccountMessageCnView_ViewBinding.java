/*
 * Finds the title and three table rows of an AccountMessageCnView by id under a source view, and
 * clears them on unbind. It throws at bind time if any required view is missing or of the wrong
 * type.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class AccountMessageCnView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private AccountMessageCnView target;

    public AccountMessageCnView_ViewBinding(AccountMessageCnView target, View source) {
        this.target = target;

        target.accountTitleMessage = Utils.findRequiredViewAsType(source, ViewIds.plus_account_title_message, "field 'accountTitleMessage'", TextView.class);
        target.tableAccountType = Utils.findRequiredViewAsType(source, ViewIds.table_account_type, "field 'tableAccountType'", TableItemView.class);
        target.tableName = Utils.findRequiredViewAsType(source, ViewIds.table_name, "field 'tableName'", TableItemView.class);
        target.tableAccount = Utils.findRequiredViewAsType(source, ViewIds.table_account, "field 'tableAccount'", TableItemView.class);
    }

    @Override
    public void unbind() {
        AccountMessageCnView target = this.target;
        // unbind works only once. Calling it again throws, because the first call set target to
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.accountTitleMessage = null;
        target.tableAccountType = null;
        target.tableName = null;
        target.tableAccount = null;
    }
}
