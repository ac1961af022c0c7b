/*
 * Binds the child views of an AccountMessageCnBankView to its fields and later releases them. The
 * constructor looks each view up by resource id in the given source and writes it straight into
 * the target's fields, so those fields cannot be private. unbind() undoes this once: it clears the
 * held target and nulls every field the constructor set.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class AccountMessageCnBankView_ViewBinding implements Unbinder {
  private AccountMessageCnBankView target;

  @UiThread
  public AccountMessageCnBankView_ViewBinding(AccountMessageCnBankView target, View source) {
    this.target = target;

    // The quoted text only labels the error ButterKnife raises when the id is absent from source
    // or the view is not of the given class. Fields assigned before a failing lookup stay set.
    target.accountTitleMessage = Utils.findRequiredViewAsType(source, FeatureResourceIds.xtransfer_account_title_message, "field 'accountTitleMessage'", TextView.class);
    target.tableAccountType = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account_type, "field 'tableAccountType'", TableItemView.class);
    target.tableName = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_name, "field 'tableName'", TableItemView.class);
    target.tableNamePinyin = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_name_pinyin, "field 'tableNamePinyin'", TableItemView.class);
    target.tableAccount = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account, "field 'tableAccount'", TableItemView.class);
    target.tableOpenAccount = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_open_account, "field 'tableOpenAccount'", TableItemView.class);
    target.tableProvince = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_province, "field 'tableProvince'", TableItemView.class);
    target.tableCity = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_city, "field 'tableCity'", TableItemView.class);
    target.tableCnySubbranch = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_cny_subbranch, "field 'tableCnySubbranch'", TableItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountMessageCnBankView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes a second unbind() hit the check above
    // and throw, instead of running again.
    this.target = null;

    target.accountTitleMessage = null;
    target.tableAccountType = null;
    target.tableName = null;
    target.tableNamePinyin = null;
    target.tableAccount = null;
    target.tableOpenAccount = null;
    target.tableProvince = null;
    target.tableCity = null;
    target.tableCnySubbranch = null;
  }
}
