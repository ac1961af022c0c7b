/*
 * Binds RefundAccountView's six fields, a heading, a title, an icon ImageView and three text
 * views, by looking up each id in the source view with Utils.findRequiredViewAsType, which throws
 * if a view is missing or of the wrong type. unbind drops the target, then nulls each field. A
 * second unbind throws IllegalStateException, so each binding is cleared only once.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class RefundAccountView_ViewBinding implements Unbinder {
    private RefundAccountView target;

    public RefundAccountView_ViewBinding(RefundAccountView target, View source) {
        this.target = target;

        target.refundTitle = Utils.findRequiredViewAsType(source, ViewIds.refund_account_title, "field 'refundTitle'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.iconImg = Utils.findRequiredViewAsType(source, ViewIds.icon_img, "field 'iconImg'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, ViewIds.name_tv, "field 'name'", TextView.class);
        target.bank = Utils.findRequiredViewAsType(source, ViewIds.bank_tv, "field 'bank'", TextView.class);
        target.account = Utils.findRequiredViewAsType(source, ViewIds.account_tv, "field 'account'", TextView.class);
    }

    @Override
    public void unbind() {
        RefundAccountView target = this.target;
        // A repeat call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refundTitle = null;
        target.title = null;
        target.iconImg = null;
        target.name = null;
        target.bank = null;
        target.account = null;
    }
}
