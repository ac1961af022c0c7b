/*
 * Binds and releases the extra top view of TransferXCurrencyAlipayAccountView2, layered on the
 * parent binding that handles the two account rows.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class TransferXCurrencyAlipayAccountView2_ViewBinding extends TransferXCurrencyAlipayAccountView_ViewBinding {
    private TransferXCurrencyAlipayAccountView2 target;

    public TransferXCurrencyAlipayAccountView2_ViewBinding(TransferXCurrencyAlipayAccountView2 target, View source) {
        // The parent constructor binds the inherited rows first; findRequiredViewAsType throws if
        // the id is absent or the view has another type.
        super(target, source);

        this.target = target;

        target.transferXCurrencyTopView = Utils.findRequiredViewAsType(source, ViewIds.transfer_xcurrency_top_view, "field 'transferXCurrencyTopView'", TransferXCurrencyTopView.class);
    }

    @Override
    public void unbind() {
        TransferXCurrencyAlipayAccountView2 target = this.target;
        // Clearing target first makes a second unbind throw; super.unbind then clears the
        // inherited rows.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.transferXCurrencyTopView = null;

        super.unbind();
    }
}
