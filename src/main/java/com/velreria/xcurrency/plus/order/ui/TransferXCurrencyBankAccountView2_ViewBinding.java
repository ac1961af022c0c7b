/*
 * Binds and releases the extra top view of TransferXCurrencyBankAccountView2, layered on the
 * parent binding that handles the three bank rows.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class TransferXCurrencyBankAccountView2_ViewBinding extends TransferXCurrencyBankAccountView_ViewBinding {
    private TransferXCurrencyBankAccountView2 target;

    public TransferXCurrencyBankAccountView2_ViewBinding(TransferXCurrencyBankAccountView2 target, View source) {
        // The parent binds the inherited rows first; the top view lookup throws if the id is
        // absent or the type differs.
        super(target, source);

        this.target = target;

        target.transferXCurrencyTopView = Utils.findRequiredViewAsType(source, ViewIds.transfer_xcurrency_top_view, "field 'transferXCurrencyTopView'", TransferXCurrencyTopView.class);
    }

    @Override
    public void unbind() {
        TransferXCurrencyBankAccountView2 target = this.target;
        // Clearing target first makes a second unbind throw; super.unbind then clears the
        // inherited rows.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.transferXCurrencyTopView = null;

        super.unbind();
    }
}
