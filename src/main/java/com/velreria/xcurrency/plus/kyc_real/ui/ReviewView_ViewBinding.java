/*
 * Binds ReviewView's title bar, image, two texts and skip button to views found by id under a
 * source view, and nulls them on unbind.
 */
package com.velreria.xcurrency.plus.kyc_real.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class ReviewView_ViewBinding implements Unbinder {
    private ReviewView target;

    public ReviewView_ViewBinding(ReviewView target, View source) {
        this.target = target;

        // title_layout must be a StandardTitleView here. Any other type, or no view with that id,
        // makes the lookup throw IllegalStateException naming standardTitleView.
        target.standardTitleView = Utils.findRequiredViewAsType(source, ViewIds.title_layout, "field 'standardTitleView'", StandardTitleView.class);
        target.image = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'image'", ImageView.class);
        target.description = Utils.findRequiredViewAsType(source, ViewIds.description, "field 'description'", TextView.class);
        target.subDescription = Utils.findRequiredViewAsType(source, ViewIds.sub_description, "field 'subDescription'", TextView.class);
        target.skip = Utils.findRequiredViewAsType(source, ViewIds.skip, "field 'skip'", TextView.class);
    }

    @Override
    public void unbind() {
        // Taking and clearing the target before the fields makes unbind one-shot: a second call
        // throws.
        ReviewView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the five fields the constructor set, so the view no longer holds them.
        target.standardTitleView = null;
        target.image = null;
        target.description = null;
        target.subDescription = null;
        target.skip = null;
    }
}
