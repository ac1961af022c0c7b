/*
 * Binds ConfirmOrderTitleView's back, title, navHelp and navMore fields by id from the source view
 * and throws if any is missing or mistyped. unbind clears them after nulling target, so a repeat
 * call throws IllegalStateException.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class ConfirmOrderTitleView_ViewBinding implements Unbinder {
    private ConfirmOrderTitleView target;

    public ConfirmOrderTitleView_ViewBinding(ConfirmOrderTitleView target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, ViewIds.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        // The navbar_help and navbar_more ids fill navHelp and navMore, which the title view's
        // onFinishInflate then dereferences.
        target.navHelp = Utils.findRequiredViewAsType(source, ViewIds.navbar_help, "field 'navHelp'", ImageView.class);
        target.navMore = Utils.findRequiredViewAsType(source, ViewIds.navbar_more, "field 'navMore'", ImageView.class);
    }

    @Override
    public void unbind() {
        ConfirmOrderTitleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.navHelp = null;
        target.navMore = null;
    }
}
