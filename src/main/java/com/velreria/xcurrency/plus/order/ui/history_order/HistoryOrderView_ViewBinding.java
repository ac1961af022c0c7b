/*
 * Binds the history screen's toolbar exit button, title, tip text and refresh layout to their
 * views, and clears them on unbind. Each lookup throws if the id is missing or the view has
 * another type. unbind succeeds once, and a second call throws IllegalStateException.
 */
package com.velreria.xcurrency.plus.order.ui.history_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.base.feature.ui.RefreshLayout;

public class HistoryOrderView_ViewBinding implements Unbinder {
  /**
   * Screen whose fields get filled in; unbind() sets it to null so a repeat call is detected.
   */
  private HistoryOrderView target;

  public HistoryOrderView_ViewBinding(HistoryOrderView target, View source) {
    this.target = target;

    target.toolBarExit = Utils.findRequiredViewAsType(source, ViewIds.tool_bar_exit, "field 'toolBarExit'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, ViewIds.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, ViewIds.tips, "field 'tips'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, ViewIds.layout_refresh, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoryOrderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarExit = null;
    target.toolBarTitle = null;
    target.tips = null;
    target.refreshLayout = null;
  }
}
