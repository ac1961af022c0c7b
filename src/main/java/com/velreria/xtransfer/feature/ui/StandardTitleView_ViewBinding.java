/*
 * Wires a StandardTitleView's back image and title text from its layout by id and clears both on
 * unbind. unbind can succeed only once, because it nulls the stored target.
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

public class StandardTitleView_ViewBinding implements Unbinder {
    private StandardTitleView target;

    @UiThread
    public StandardTitleView_ViewBinding(StandardTitleView target, View source) {
        this.target = target;

        // A missing or mistyped img_back or tv_title view throws IllegalStateException here,
        // naming the field.
        target.back = Utils.findRequiredViewAsType(source, FeatureResourceIds.img_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.tv_title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StandardTitleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
    }
}
