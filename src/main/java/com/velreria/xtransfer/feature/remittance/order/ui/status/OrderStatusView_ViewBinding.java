/*
 * Binds an OrderStatusView to its title message view, the process status view holding the step
 * rows, the refund account view and two text views, then releases them. The constructor resolves
 * the ids under source, and unbind nulls the same five fields.
 */
package com.velreria.xtransfer.feature.remittance.order.ui.status;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.order.ui.OrderTitleMessageView;
import com.velreria.xtransfer.feature.remittance.order.ui.RefundAccountView;

public class OrderStatusView_ViewBinding implements Unbinder {
  private OrderStatusView target;

  /**
   * Requires the status layout to be inflated under source; if any of the five ids is missing or
   * of another class, the lookup throws with the quoted field name.
   */
  @UiThread
  public OrderStatusView_ViewBinding(OrderStatusView target, View source) {
    this.target = target;

    target.orderTitleMessageView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_order_title_message, "field 'orderTitleMessageView'", OrderTitleMessageView.class);
    // Typed as OrderProcessStatusView, whose own binding class holds the five step rows; this
    // binding keeps only the outer view.
    target.orderProcessStatusView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_order_process_status, "field 'orderProcessStatusView'", OrderProcessStatusView.class);
    target.refundAccountView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_refund_account, "field 'refundAccountView'", RefundAccountView.class);
    target.oneSubmit = Utils.findRequiredViewAsType(source, FeatureResourceIds.one_submit, "field 'oneSubmit'", TextView.class);
    target.orderDetail = Utils.findRequiredViewAsType(source, FeatureResourceIds.order_detail, "field 'orderDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusView target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTitleMessageView = null;
    target.orderProcessStatusView = null;
    target.refundAccountView = null;
    target.oneSubmit = null;
    target.orderDetail = null;
  }
}
