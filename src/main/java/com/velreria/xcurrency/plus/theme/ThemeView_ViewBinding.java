/*
 * Binds and unbinds ThemeView's four view fields for ButterKnife, looking up each one by id in the
 * inflated hierarchy.
 */
package com.velreria.xcurrency.plus.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class ThemeView_ViewBinding implements Unbinder {

    private ThemeView target;

    public ThemeView_ViewBinding(ThemeView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type. The quoted field name goes into that message.
        target.exit = Utils.findRequiredViewAsType(source, ViewIds.exit, "field 'exit'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.horizontalRecycleView = Utils.findRequiredViewAsType(source, ViewIds.recycler_view, "field 'horizontalRecycleView'", RecyclerView.class);
        target.use = Utils.findRequiredViewAsType(source, ViewIds.use_text, "field 'use'", TextView.class);
    }

    @Override
    public void unbind() {
        ThemeView target = this.target;
        // Because target is cleared first, a second unbind fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exit = null;
        target.title = null;
        target.horizontalRecycleView = null;
        target.use = null;
    }
}
