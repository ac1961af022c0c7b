/*
 * Binds the title text and the account-type, bank, name and account rows of an
 * AccountMessageHkView to its fields by resource id, and unbinds them once through unbind(). It
 * does the same work, on the same five ids, as the KR binding.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class AccountMessageHkView_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(). unbind() throws IllegalStateException when it
   * finds this already null.
   */
  private AccountMessageHkView target;

  @UiThread
  public AccountMessageHkView_ViewBinding(AccountMessageHkView target, View source) {
    this.target = target;

    target.accountTitleMessage = Utils.findRequiredViewAsType(source, FeatureResourceIds.xtransfer_account_title_message, "field 'accountTitleMessage'", TextView.class);
    target.tableAccountType = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account_type, "field 'tableAccountType'", TableItemView.class);
    target.tableBank = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_bank, "field 'tableBank'", TableItemView.class);
    target.tableName = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_name, "field 'tableName'", TableItemView.class);
    target.tableAccount = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account, "field 'tableAccount'", TableItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountMessageHkView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTitleMessage = null;
    target.tableAccountType = null;
    target.tableBank = null;
    target.tableName = null;
    target.tableAccount = null;
  }
}
