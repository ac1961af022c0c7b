/*
 * Assigns AccountActivity's list view, detail view and refresh layout from the source view by id,
 * and clears them again on unbind. Each lookup fails with an exception naming the field when the
 * view is missing or of another type.
 */
package com.velreria.xcurrency.plus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.account.detail.AccountView;
import com.velreria.xcurrency.plus.account.list.AccountListView;
import com.velreria.base.feature.ui.RefreshLayout;

public class AccountActivity_ViewBinding implements Unbinder {
    private AccountActivity activity;

    public AccountActivity_ViewBinding(AccountActivity activity, View source) {
        this.activity = activity;
        activity.accountListView = Utils.findRequiredViewAsType(source, R.id.account_list_view, "field 'accountListView'", AccountListView.class);
        activity.accountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'accountView'", AccountView.class);
        activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        AccountActivity target = this.activity;
        // The activity reference is nulled on the first call, so a second unbind throws instead of
        // silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.accountListView = null;
        target.accountView = null;
        target.refreshLayout = null;
    }
}
