/*
 * Binds the title text and three table rows of an AccountMessageCnView to its fields by resource
 * id, and releases them through unbind(), which may run only once per binding.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class AccountMessageCnView_ViewBinding implements Unbinder {
  private AccountMessageCnView target;

  @UiThread
  public AccountMessageCnView_ViewBinding(AccountMessageCnView target, View source) {
    this.target = target;

    // These four ids are a subset of those the CN bank binding uses. A layout missing any of them
    // makes the constructor throw at that lookup.
    target.accountTitleMessage = Utils.findRequiredViewAsType(source, FeatureResourceIds.xtransfer_account_title_message, "field 'accountTitleMessage'", TextView.class);
    target.tableAccountType = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account_type, "field 'tableAccountType'", TableItemView.class);
    target.tableName = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_name, "field 'tableName'", TableItemView.class);
    target.tableAccount = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account, "field 'tableAccount'", TableItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the check and the clearing happen before any field is touched.
    AccountMessageCnView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTitleMessage = null;
    target.tableAccountType = null;
    target.tableName = null;
    target.tableAccount = null;
  }
}
