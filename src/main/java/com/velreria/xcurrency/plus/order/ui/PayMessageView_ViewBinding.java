/*
 * Binds PayMessageView's one TableItemView field by id, throwing if it is missing or mistyped.
 * unbind nulls it, and a repeat call throws IllegalStateException.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class PayMessageView_ViewBinding implements Unbinder {
    private PayMessageView target;

    public PayMessageView_ViewBinding(PayMessageView target, View source) {
        this.target = target;

        target.tablePay = Utils.findRequiredViewAsType(source, ViewIds.table_pay, "field 'tablePay'", TableItemView.class);
    }

    @Override
    public void unbind() {
        PayMessageView target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablePay = null;
    }
}
