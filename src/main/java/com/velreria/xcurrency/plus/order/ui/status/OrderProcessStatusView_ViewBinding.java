/*
 * Binds the five step rows of an OrderProcessStatusView from the inflated source view and releases
 * them on unbind. Each lookup is a required typed lookup, so a row that is missing or is not an
 * OrderOneProcessStatusView fails at binding time. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.velreria.xcurrency.plus.order.ui.status;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class OrderProcessStatusView_ViewBinding implements Unbinder {
    private OrderProcessStatusView target;

    public OrderProcessStatusView_ViewBinding(OrderProcessStatusView target, View source) {
        this.target = target;

        target.oneStep = Utils.findRequiredViewAsType(source, ViewIds.status_one_step, "field 'oneStep'", OrderOneProcessStatusView.class);
        target.twoStep = Utils.findRequiredViewAsType(source, ViewIds.status_two_step, "field 'twoStep'", OrderOneProcessStatusView.class);
        target.threeStep = Utils.findRequiredViewAsType(source, ViewIds.status_three_step, "field 'threeStep'", OrderOneProcessStatusView.class);
        target.fourStep = Utils.findRequiredViewAsType(source, ViewIds.status_four_step, "field 'fourStep'", OrderOneProcessStatusView.class);
        target.fiveStep = Utils.findRequiredViewAsType(source, ViewIds.status_five_step, "field 'fiveStep'", OrderOneProcessStatusView.class);
    }

    @Override
    public void unbind() {
        OrderProcessStatusView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the five row fields are cleared; the parent's stepViews list still refers to the
        // same rows.
        target.oneStep = null;
        target.twoStep = null;
        target.threeStep = null;
        target.fourStep = null;
        target.fiveStep = null;
    }
}
