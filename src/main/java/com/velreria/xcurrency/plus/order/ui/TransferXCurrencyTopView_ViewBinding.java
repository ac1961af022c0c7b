/*
 * Wires the title and money text views of TransferXCurrencyTopView to child views in the given
 * source. On unbind it drops both references.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class TransferXCurrencyTopView_ViewBinding implements Unbinder {
    private TransferXCurrencyTopView target;

    public TransferXCurrencyTopView_ViewBinding(TransferXCurrencyTopView target, View source) {
        this.target = target;

        // Each lookup throws with the field name if its view is missing or is not a TextView.
        target.title = Utils.findRequiredViewAsType(source, ViewIds.transfer_xcurrency_title, "field 'title'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, ViewIds.transfer_money, "field 'money'", TextView.class);
    }

    @Override
    public void unbind() {
        TransferXCurrencyTopView target = this.target;
        // A second call finds target null and throws IllegalStateException instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.money = null;
    }
}
