/*
 * Binds OrderActivity's four layout views into its fields and clears them again. The constructor
 * runs during ButterKnife.bind in onCreate, and findRequiredViewAsType throws when a view is
 * missing or has another type, so the layout must contain all four ids.
 */
package com.velreria.xcurrency.plus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.order.ui.ConfirmOrderTitleView;
import com.velreria.xcurrency.plus.order.ui.PayCoverView;
import com.velreria.xcurrency.plus.order.ui.confirm_order.ConfirmOrderView;
import com.velreria.base.feature.ui.RefreshLayout;

public class OrderActivity_ViewBinding implements Unbinder {
    private OrderActivity target;

    public OrderActivity_ViewBinding(OrderActivity target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleLayout'", ConfirmOrderTitleView.class);
        target.confirmOrderView = Utils.findRequiredViewAsType(source, R.id.plus_view_confirm_order, "field 'confirmOrderView'", ConfirmOrderView.class);
        target.coverView = Utils.findRequiredViewAsType(source, R.id.view_cover, "field 'coverView'", PayCoverView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        OrderActivity target = this.target;
        // Target is cleared by the first unbind, so a second call throws here; the activity
        // unbinds once, in onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's bound fields are null, so nothing may use them.
        target.titleLayout = null;
        target.confirmOrderView = null;
        target.coverView = null;
        target.refreshLayout = null;
    }
}
