/*
 * Binds the title text and the account-name, bank and code table rows of an AccountMessageEuView
 * to its fields, then clears them on a single unbind() call.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class AccountMessageEuView_ViewBinding implements Unbinder {
  private AccountMessageEuView target;

  /**
   * Runs on the main thread because it reads the view tree. Source is searched for every id, and
   * any missing or mistyped view throws.
   */
  @UiThread
  public AccountMessageEuView_ViewBinding(AccountMessageEuView target, View source) {
    this.target = target;

    target.accountTitleMessage = Utils.findRequiredViewAsType(source, FeatureResourceIds.xtransfer_account_title_message, "field 'accountTitleMessage'", TextView.class);
    target.tableAccountName = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account_name, "field 'tableAccountName'", TableItemView.class);
    target.tableBank = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_bank, "field 'tableBank'", TableItemView.class);
    target.tableCode = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_code, "field 'tableCode'", TableItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountMessageEuView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the AccountMessageEuView object
    // itself is still referenced.
    target.accountTitleMessage = null;
    target.tableAccountName = null;
    target.tableBank = null;
    target.tableCode = null;
  }
}
