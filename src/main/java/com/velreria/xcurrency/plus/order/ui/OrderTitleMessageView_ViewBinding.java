/*
 * Binds OrderTitleMessageView's title and subtitle fields to TextViews found by id in the source
 * view, throwing if either is missing or mistyped. unbind nulls both, and a repeat call throws
 * IllegalStateException.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class OrderTitleMessageView_ViewBinding implements Unbinder {
    private OrderTitleMessageView target;

    public OrderTitleMessageView_ViewBinding(OrderTitleMessageView target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, ViewIds.sub_title, "field 'subTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderTitleMessageView target = this.target;
        // A repeat unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.subTitle = null;
    }
}
