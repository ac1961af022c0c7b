/*
 * Binds three child views of an AccountActivity: the account list, the account detail view and the
 * refresh layout. The constructor looks each one up by resource id inside the given source view
 * and stores it in the activity's fields. unbind clears those fields again, and it may run only
 * once per binding.
 */
package com.velreria.xtransfer.feature.remittance.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.RefreshLayout;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.account.detail.AccountView;
import com.velreria.xtransfer.feature.remittance.account.list.AccountListView;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; it is nulled on unbind and is the only record of
   * whether the binding is still live.
   */
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field text in its message, if the
    // id is missing from source or the view has another type.
    target.accountListView = Utils.findRequiredViewAsType(source, FeatureResourceIds.account_list_view, "field 'accountListView'", AccountListView.class);
    target.accountView = Utils.findRequiredViewAsType(source, FeatureResourceIds.account_view, "field 'accountView'", AccountView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_refresh, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountListView = null;
    target.accountView = null;
    target.refreshLayout = null;
  }
}
