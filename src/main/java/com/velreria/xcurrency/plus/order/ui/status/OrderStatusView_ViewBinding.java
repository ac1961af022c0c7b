/*
 * Binds OrderStatusView's five annotated fields to their child views by id and clears them again.
 * The constructor fills the fields from the source view, and unbind nulls them along with its own
 * target, so a second unbind throws IllegalStateException instead of clearing twice.
 */
package com.velreria.xcurrency.plus.order.ui.status;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.order.ui.OrderTitleMessageView;
import com.velreria.xcurrency.plus.order.ui.RefundAccountView;

public class OrderStatusView_ViewBinding implements Unbinder {

    private OrderStatusView target;

    public OrderStatusView_ViewBinding(OrderStatusView target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes binding fail at
        // once, and the quoted field name appears in that error.
        target.orderTitleMessageView = Utils.findRequiredViewAsType(source, ViewIds.view_order_title_message, "field 'orderTitleMessageView'", OrderTitleMessageView.class);
        target.orderProcessStatusView = Utils.findRequiredViewAsType(source, ViewIds.view_order_process_status, "field 'orderProcessStatusView'", OrderProcessStatusView.class);
        target.refundAccountView = Utils.findRequiredViewAsType(source, ViewIds.view_refund_account, "field 'refundAccountView'", RefundAccountView.class);
        target.oneSubmit = Utils.findRequiredViewAsType(source, ViewIds.one_submit, "field 'oneSubmit'", TextView.class);
        target.orderDetail = Utils.findRequiredViewAsType(source, ViewIds.order_detail, "field 'orderDetail'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the target's fields can still be cleared after the binder's own
        // reference is nulled.
        OrderStatusView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.orderTitleMessageView = null;
        target.orderProcessStatusView = null;
        target.refundAccountView = null;
        target.oneSubmit = null;
        target.orderDetail = null;
    }
}
