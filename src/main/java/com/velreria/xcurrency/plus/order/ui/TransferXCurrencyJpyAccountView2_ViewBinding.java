/*
 * Binds and releases the top view and the note row of TransferXCurrencyJpyAccountView2, layered on
 * the parent binding for the five yen-account rows.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class TransferXCurrencyJpyAccountView2_ViewBinding extends TransferXCurrencyJpyAccountView_ViewBinding {
    private TransferXCurrencyJpyAccountView2 target;

    public TransferXCurrencyJpyAccountView2_ViewBinding(TransferXCurrencyJpyAccountView2 target, View source) {
        // The parent binds the inherited rows first; each added lookup throws if its id is absent
        // or the view type differs.
        super(target, source);

        this.target = target;

        target.transferXCurrencyTopView = Utils.findRequiredViewAsType(source, ViewIds.transfer_xcurrency_top_view, "field 'transferXCurrencyTopView'", TransferXCurrencyTopView.class);
        target.tableAccountNote = Utils.findRequiredViewAsType(source, ViewIds.table_account_note, "field 'tableAccountNote'", TableItemView.class);
    }

    @Override
    public void unbind() {
        TransferXCurrencyJpyAccountView2 target = this.target;
        // Clearing target first makes a second unbind throw; the subclass fields are nulled before
        // super.unbind clears the inherited ones.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.transferXCurrencyTopView = null;
        target.tableAccountNote = null;

        super.unbind();
    }
}
