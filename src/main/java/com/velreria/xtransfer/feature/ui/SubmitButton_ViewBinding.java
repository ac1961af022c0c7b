/*
 * Binds a SubmitButton's rotating loading image and its label. unbind nulls both and releases the
 * button, so each binding can be used once.
 */
package com.velreria.xtransfer.feature.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.RotateImage;
import com.velreria.xtransfer.feature.FeatureResourceIds;

public class SubmitButton_ViewBinding implements Unbinder {
    private SubmitButton target;

    @UiThread
    public SubmitButton_ViewBinding(SubmitButton target, View source) {
        this.target = target;

        // The view under the loading id must be a RotateImage; a plain ImageView there fails the
        // type check with IllegalStateException.
        target.loading = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading, "field 'loading'", RotateImage.class);
        target.submitText = Utils.findRequiredViewAsType(source, FeatureResourceIds.submit_text, "field 'submitText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
        target.submitText = null;
    }
}
