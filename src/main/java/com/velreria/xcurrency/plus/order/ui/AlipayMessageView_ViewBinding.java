/*
 * Binds AlipayMessageView's tableAlipay field to the TableItemView with the table_aliapy id in the
 * source view, and unbind clears it again; a second unbind throws IllegalStateException.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class AlipayMessageView_ViewBinding implements Unbinder {
    private AlipayMessageView target;

    public AlipayMessageView_ViewBinding(AlipayMessageView target, View source) {
        this.target = target;

        // Throws if no view has that id or the view is not a TableItemView; the quoted field name
        // goes into that error.
        target.tableAlipay = Utils.findRequiredViewAsType(source, ViewIds.table_aliapy, "field 'tableAlipay'", TableItemView.class);
    }

    @Override
    public void unbind() {
        AlipayMessageView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tableAlipay = null;
    }
}
