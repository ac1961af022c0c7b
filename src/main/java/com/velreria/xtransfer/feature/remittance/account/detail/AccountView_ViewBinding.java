/*
 * Fills an AccountView's seven view fields: the toolbar container with its exit icon, title and
 * save text, a SupportBankView tips banner, the scroll view and the content layout. The
 * constructor resolves each one inside source by resource id and type. unbind drops them all so
 * the view stops holding its children. Binding and unbinding are expected on the UI thread, and
 * unbind can run only once.
 */
package com.velreria.xtransfer.feature.remittance.account.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.account.first.SupportBankView;

public class AccountView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a repeated unbind throw.
   */
  private AccountView target;

  @UiThread
  public AccountView_ViewBinding(AccountView target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or mistyped id throws
    // IllegalStateException, which leaves any later fields unassigned.
    target.toolBarView = Utils.findRequiredViewAsType(source, FeatureResourceIds.tool_bar_view, "field 'toolBarView'", ConstraintLayout.class);
    target.toolBarExit = Utils.findRequiredViewAsType(source, FeatureResourceIds.tool_bar_exit, "field 'toolBarExit'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarSave = Utils.findRequiredViewAsType(source, FeatureResourceIds.tool_bar_save, "field 'toolBarSave'", TextView.class);
    // The tips banner is a SupportBankView, which has its own binding for its inner text and
    // arrow.
    target.topTipsLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.top_tips_layout, "field 'topTipsLayout'", SupportBankView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, FeatureResourceIds.account_scroll_view, "field 'scrollView'", ScrollView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountView target = this.target;
    // The check guards against double unbinding; @CallSuper requires any subclass that overrides
    // unbind to reach this code.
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
