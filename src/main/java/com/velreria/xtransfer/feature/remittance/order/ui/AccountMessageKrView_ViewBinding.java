/*
 * Binds the title text and the account-type, bank, name and account table rows of an
 * AccountMessageKrView to its fields by resource id. unbind() later clears the target and all five
 * fields.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class AccountMessageKrView_ViewBinding implements Unbinder {
  private AccountMessageKrView target;

  /**
   * Must be called on the main thread with a source that contains all five ids; otherwise the
   * first missing one throws.
   */
  @UiThread
  public AccountMessageKrView_ViewBinding(AccountMessageKrView target, View source) {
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
    AccountMessageKrView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first is what turns a repeated unbind() into an
    // IllegalStateException.
    this.target = null;

    target.accountTitleMessage = null;
    target.tableAccountType = null;
    target.tableBank = null;
    target.tableName = null;
    target.tableAccount = null;
  }
}
