/*
 * Connects the title view and the seven table rows of an AccountMessageCnBankView to the views
 * with matching ids under a source view, and clears those references on unbind. The constructor
 * looks up every field at once. A missing id or a wrong view type therefore fails at bind time,
 * not later in setData. Each binding can be unbound only once.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class AccountMessageCnBankView_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind. Null afterwards marks the binding as cleared.
     */
    private AccountMessageCnBankView target;

    public AccountMessageCnBankView_ViewBinding(AccountMessageCnBankView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or is not of the given class. The
        // quoted field name is used in that error message.
        target.accountTitleMessage = Utils.findRequiredViewAsType(source, ViewIds.plus_account_title_message, "field 'accountTitleMessage'", TextView.class);
        target.tableAccountType = Utils.findRequiredViewAsType(source, ViewIds.table_account_type, "field 'tableAccountType'", TableItemView.class);
        target.tableName = Utils.findRequiredViewAsType(source, ViewIds.table_name, "field 'tableName'", TableItemView.class);
        target.tableAccount = Utils.findRequiredViewAsType(source, ViewIds.table_account, "field 'tableAccount'", TableItemView.class);
        target.tableOpenAccount = Utils.findRequiredViewAsType(source, ViewIds.table_open_account, "field 'tableOpenAccount'", TableItemView.class);
        target.tableProvince = Utils.findRequiredViewAsType(source, ViewIds.table_province, "field 'tableProvince'", TableItemView.class);
        target.tableCity = Utils.findRequiredViewAsType(source, ViewIds.table_city, "field 'tableCity'", TableItemView.class);
        target.tableCnySubbranch = Utils.findRequiredViewAsType(source, ViewIds.table_cny_subbranch, "field 'tableCnySubbranch'", TableItemView.class);
    }

    @Override
    public void unbind() {
        AccountMessageCnBankView target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind hit the check above.
        this.target = null;

        target.accountTitleMessage = null;
        target.tableAccountType = null;
        target.tableName = null;
        target.tableAccount = null;
        target.tableOpenAccount = null;
        target.tableProvince = null;
        target.tableCity = null;
        target.tableCnySubbranch = null;
    }
}
