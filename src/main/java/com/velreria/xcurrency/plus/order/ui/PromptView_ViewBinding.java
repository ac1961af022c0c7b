/*
 * Binds PromptView's title and prompt TextViews by id, throwing if either is missing or mistyped.
 * unbind nulls both, and a repeat call throws IllegalStateException.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class PromptView_ViewBinding implements Unbinder {
    private PromptView target;

    public PromptView_ViewBinding(PromptView target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.prompt = Utils.findRequiredViewAsType(source, ViewIds.prompt, "field 'prompt'", TextView.class);
    }

    @Override
    public void unbind() {
        PromptView target = this.target;
        // A repeat unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.prompt = null;
    }
}
