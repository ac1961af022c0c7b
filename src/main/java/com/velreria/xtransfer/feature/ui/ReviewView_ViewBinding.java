/*
 * Binds a ReviewView's title bar, image, description, sub-description and skip label from its view
 * tree. unbind nulls the same five fields and releases the view.
 */
package com.velreria.xtransfer.feature.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class ReviewView_ViewBinding implements Unbinder {
    private ReviewView target;

    @UiThread
    public ReviewView_ViewBinding(ReviewView target, View source) {
        this.target = target;

        // This lookup only fetches the view under title_layout and casts it to StandardTitleView;
        // the back and title children of that view are not touched here.
        target.standardTitleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_layout, "field 'standardTitleView'", StandardTitleView.class);
        target.image = Utils.findRequiredViewAsType(source, FeatureResourceIds.image, "field 'image'", ImageView.class);
        target.description = Utils.findRequiredViewAsType(source, FeatureResourceIds.description, "field 'description'", TextView.class);
        target.subDescription = Utils.findRequiredViewAsType(source, FeatureResourceIds.sub_description, "field 'subDescription'", TextView.class);
        target.skip = Utils.findRequiredViewAsType(source, FeatureResourceIds.skip, "field 'skip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewView target = this.target;
        // A second unbind reaches this throw because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.standardTitleView = null;
        target.image = null;
        target.description = null;
        target.subDescription = null;
        target.skip = null;
    }
}
