/*
 * Binds the view fields of an order row holder to the child views of its row layout, and clears
 * them again on unbind. The constructor looks up each view id under the given root and assigns it
 * to its field. unbind() sets the same fields to null, and a binding can be cleared only once.
 */
package com.velreria.xcurrency.plus.order.ui.history_order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.RotateImage;

public class HistoryOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled in; unbind() sets it to null, which is how a second unbind() is
   * detected.
   */
  private HistoryOrderAdapter.ViewHolder target;

  public HistoryOrderAdapter$ViewHolder_ViewBinding(HistoryOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted field name appears in that error. bottomLayout comes from the drag_up_layout
    // id and bottomTips from tips_more.
    target.contentLayout = Utils.findRequiredViewAsType(source, ViewIds.content_layout, "field 'contentLayout'", ConstraintLayout.class);
    target.line = Utils.findRequiredView(source, ViewIds.line, "field 'line'");
    target.elevation = Utils.findRequiredView(source, ViewIds.elevation, "field 'elevation'");
    target.name = Utils.findRequiredViewAsType(source, ViewIds.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, ViewIds.status, "field 'status'", TextView.class);
    target.remittance = Utils.findRequiredViewAsType(source, ViewIds.remittance, "field 'remittance'", TextView.class);
    target.gathering = Utils.findRequiredViewAsType(source, ViewIds.gathering, "field 'gathering'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, ViewIds.drag_up_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, ViewIds.loading, "field 'loading'", RotateImage.class);
    target.bottomTips = Utils.findRequiredViewAsType(source, ViewIds.tips_more, "field 'bottomTips'", TextView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, ViewIds.red_point, "field 'redPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryOrderAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.line = null;
    target.elevation = null;
    target.name = null;
    target.status = null;
    target.remittance = null;
    target.gathering = null;
    target.bottomLayout = null;
    target.loading = null;
    target.bottomTips = null;
    target.redPoint = null;
  }
}
