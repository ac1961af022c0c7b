/*
 * Binds ConfirmOrderCompleteView's six views by id from the source view and fails when the binding
 * is built if any is missing or of the wrong type. unbind nulls them after clearing target, so a
 * second call throws IllegalStateException.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class ConfirmOrderCompleteView_ViewBinding implements Unbinder {
    private ConfirmOrderCompleteView target;

    public ConfirmOrderCompleteView_ViewBinding(ConfirmOrderCompleteView target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'image'", ImageView.class);
        target.description = Utils.findRequiredViewAsType(source, ViewIds.description, "field 'description'", TextView.class);
        target.subDescription = Utils.findRequiredViewAsType(source, ViewIds.sub_description, "field 'subDescription'", TextView.class);
        target.jumpOrderStatus = Utils.findRequiredViewAsType(source, ViewIds.jump_order_status, "field 'jumpOrderStatus'", TextView.class);
        // The back_home id fills the homeBack field, so the layout name and the field name differ
        // here.
        target.homeBack = Utils.findRequiredViewAsType(source, ViewIds.back_home, "field 'homeBack'", TextView.class);
        // bottom_tips must be a LinearLayout, matching the field type that showResult shows or
        // hides.
        target.bottomTips = Utils.findRequiredViewAsType(source, ViewIds.bottom_tips, "field 'bottomTips'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ConfirmOrderCompleteView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes any later unbind fail at once.
        this.target = null;

        target.image = null;
        target.description = null;
        target.subDescription = null;
        target.jumpOrderStatus = null;
        target.homeBack = null;
        target.bottomTips = null;
    }
}
