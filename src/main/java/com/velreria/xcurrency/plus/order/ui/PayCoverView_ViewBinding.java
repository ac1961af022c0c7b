/*
 * Binds PayCoverView's FrameLayout field by id, throwing if it is missing or mistyped. unbind
 * nulls it once, and a repeat call throws IllegalStateException.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class PayCoverView_ViewBinding implements Unbinder {
    private PayCoverView target;

    public PayCoverView_ViewBinding(PayCoverView target, View source) {
        this.target = target;

        target.customView = Utils.findRequiredViewAsType(source, ViewIds.custom_view, "field 'customView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PayCoverView target = this.target;
        // Guards against a second unbind, which finds target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customView = null;
    }
}
