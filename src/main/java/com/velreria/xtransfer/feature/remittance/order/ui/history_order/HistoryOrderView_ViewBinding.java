/*
 * Attaches a HistoryOrderView to its toolbar exit icon, toolbar title, tips text and refresh
 * layout, and detaches them in unbind; both methods list the same four fields.
 */
package com.velreria.xtransfer.feature.remittance.order.ui.history_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.RefreshLayout;
import com.velreria.xtransfer.feature.FeatureResourceIds;

public class HistoryOrderView_ViewBinding implements Unbinder {
  private HistoryOrderView target;

  /**
   * Each of the four ids must be present under source with the stated class, or construction
   * throws with the field name in the message.
   */
  @UiThread
  public HistoryOrderView_ViewBinding(HistoryOrderView target, View source) {
    this.target = target;

    target.toolBarExit = Utils.findRequiredViewAsType(source, FeatureResourceIds.tool_bar_exit, "field 'toolBarExit'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, FeatureResourceIds.tips, "field 'tips'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_refresh, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderView target = this.target;
    // unbind is single-use: after the first call target is null, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the history view holds no references to its child views after
    // unbinding.
    target.toolBarExit = null;
    target.toolBarTitle = null;
    target.tips = null;
    target.refreshLayout = null;
  }
}
