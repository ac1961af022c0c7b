/*
 * Assigns the six annotated views of an AccountListView from its inflated layout and nulls them on
 * unbind. refreshLayout, the adapter and the activity are not looked up here; they come from
 * bindParams, initViews and the constructor.
 */
package com.velreria.xcurrency.plus.account.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.account.ui.SupportBankView;

public class AccountListView_ViewBinding implements Unbinder {
  private AccountListView target;

  public AccountListView_ViewBinding(AccountListView target, View source) {
    this.target = target;

    target.toolBarExit = Utils.findRequiredViewAsType(source, ViewIds.tool_bar_exit, "field 'toolBarExit'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, ViewIds.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, ViewIds.tips, "field 'tips'", TextView.class);
    // support_bak_view must be a SupportBankView, and updateSupportBankLayout also anchors the
    // list to this id.
    target.supportBankView = Utils.findRequiredViewAsType(source, ViewIds.support_bak_view, "field 'supportBankView'", SupportBankView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, ViewIds.btn_add, "field 'btnAdd'", FloatingActionButton.class);
    target.listView = Utils.findRequiredViewAsType(source, ViewIds.account_recycler_view, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountListView target = this.target;
    // The first unbind cleared target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarExit = null;
    target.toolBarTitle = null;
    target.tips = null;
    target.supportBankView = null;
    target.btnAdd = null;
    target.listView = null;
  }
}
