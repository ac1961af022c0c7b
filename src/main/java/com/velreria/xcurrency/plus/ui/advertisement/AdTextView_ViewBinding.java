/*
 * Binds AdTextView's three text fields after the parent binding has filled the inherited ones, and
 * clears them on unbind before passing to the parent. Each level keeps its own target, so each one
 * detects a repeated unbind on its own.
 */
package com.velreria.xcurrency.plus.ui.advertisement;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class AdTextView_ViewBinding extends AdImageView_ViewBinding {
    private AdTextView target;

    public AdTextView_ViewBinding(AdTextView target, View source) {
        super(target, source);
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, ViewIds.sub_title, "field 'subTitle'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        AdTextView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.subTitle = null;
        target.content = null;

        // Runs last so the inherited fields are cleared too; the parent throws if its own bindings
        // were already cleared.
        super.unbind();
    }
}
