/*
 * Looks up the tips text and the arrow image of a SupportBankView by id, with type checks, at
 * construction, and clears both fields on unbind.
 */
package com.velreria.xcurrency.plus.account.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SupportBankView_ViewBinding implements Unbinder {
    private SupportBankView target;

    public SupportBankView_ViewBinding(SupportBankView target, View view) {
        this.target = target;

        target.topTips = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.top_tips, "field 'topTips'", TextView.class);
        target.topTipsArrow = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.top_tips_arrows, "field 'topTipsArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        SupportBankView target = this.target;
        // A second unbind throws; the target reference is dropped before the fields are set to
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topTips = null;
        target.topTipsArrow = null;
    }
}
