/*
 * Binds the detail screen's toolbar, tips banner, scroll view and content layout from an inflated
 * view tree into the fields of an AccountView, and clears them again on unbind. The constructor
 * does every lookup at once, so the AccountView's fields are usable as soon as it returns. unbind
 * nulls the same seven fields and can succeed only once per binding.
 */
package com.velreria.xcurrency.plus.account.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.account.ui.SupportBankView;

public class AccountView_ViewBinding implements Unbinder {
  private AccountView target;

  public AccountView_ViewBinding(AccountView target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given class. A missing view or a view of
    // another type makes construction fail, and the quoted field name appears in the error
    // message.
    target.toolBarView = Utils.findRequiredViewAsType(source, ViewIds.tool_bar_view, "field 'toolBarView'", ConstraintLayout.class);
    target.toolBarExit = Utils.findRequiredViewAsType(source, ViewIds.tool_bar_exit, "field 'toolBarExit'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, ViewIds.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarSave = Utils.findRequiredViewAsType(source, ViewIds.tool_bar_save, "field 'toolBarSave'", TextView.class);
    target.topTipsLayout = Utils.findRequiredViewAsType(source, ViewIds.top_tips_layout, "field 'topTipsLayout'", SupportBankView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, ViewIds.account_scroll_view, "field 'scrollView'", ScrollView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, ViewIds.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountView target = this.target;
    // target is cleared before the fields, so any second call reaches this check and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarView = null;
    target.toolBarExit = null;
    target.toolBarTitle = null;
    target.toolBarSave = null;
    target.topTipsLayout = null;
    target.scrollView = null;
    target.contentLayout = null;
  }
}
