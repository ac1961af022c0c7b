/*
 * Binds seven children of an AccountMessageJpView to its fields: a title text and six table rows,
 * among them tableSubb, account number and deposit type. All seven are released in one unbind()
 * call.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class AccountMessageJpView_ViewBinding implements Unbinder {
  private AccountMessageJpView target;

  @UiThread
  public AccountMessageJpView_ViewBinding(AccountMessageJpView target, View source) {
    this.target = target;

    // Each call fails fast. If the JP layout lacks one of these ids, construction stops with an
    // exception at that lookup and later fields are never assigned.
    target.accountTitleMessage = Utils.findRequiredViewAsType(source, FeatureResourceIds.xtransfer_account_title_message, "field 'accountTitleMessage'", TextView.class);
    target.tableAccountType = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account_type, "field 'tableAccountType'", TableItemView.class);
    target.tableBank = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_bank, "field 'tableBank'", TableItemView.class);
    target.tableSubb = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_subb, "field 'tableSubb'", TableItemView.class);
    target.tableName = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_name, "field 'tableName'", TableItemView.class);
    target.tableAccountNo = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account_no, "field 'tableAccountNo'", TableItemView.class);
    target.tableDepositType = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_deposit_type, "field 'tableDepositType'", TableItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountMessageJpView target = this.target;
    // A binding can be unbound only once. A second call finds target null and throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, covering every field the constructor
    // set.
    target.accountTitleMessage = null;
    target.tableAccountType = null;
    target.tableBank = null;
    target.tableSubb = null;
    target.tableName = null;
    target.tableAccountNo = null;
    target.tableDepositType = null;
  }
}
