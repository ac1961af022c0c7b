/*
 * Wires four views of the order screen, found by id inside the given root, into the activity's
 * title, confirm-order, cover and refresh fields, and releases them again. The constructor fills
 * every field on the UI thread; unbind nulls the same four fields and is allowed once per binding.
 */
package com.velreria.xtransfer.feature.remittance.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.RefreshLayout;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.order.ui.ConfirmOrderTitleView;
import com.velreria.xtransfer.feature.remittance.order.ui.PayCoverView;
import com.velreria.xtransfer.feature.remittance.order.ui.confirm_order.ConfirmOrderView;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the root or the view is not of the
    // requested class, so a layout change shows up here rather than as a later null field.
    target.titleLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_title, "field 'titleLayout'", ConfirmOrderTitleView.class);
    target.confirmOrderView = Utils.findRequiredViewAsType(source, FeatureResourceIds.xtransfer_view_confirm_order, "field 'confirmOrderView'", ConfirmOrderView.class);
    target.coverView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_cover, "field 'coverView'", PayCoverView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_refresh, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.confirmOrderView = null;
    target.coverView = null;
    target.refreshLayout = null;
  }
}
