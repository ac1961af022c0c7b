/*
 * Fills SplashActivity's six view fields from a source view and clears them on unbind. The
 * constructor resolves each id as a required view of the field's type. unbind nulls target before
 * the fields, so a second call throws IllegalStateException instead of clearing them twice.
 */
package com.velreria.base.feature.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.BaseResIds;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is missing or has the wrong
        // type, rather than leaving the field null.
        target.mainLayout = Utils.findRequiredViewAsType(source, BaseResIds.main_container, "field 'mainLayout'", ConstraintLayout.class);
        target.preImage = Utils.findRequiredViewAsType(source, BaseResIds.preview_image, "field 'preImage'", ImageView.class);
        target.adImage = Utils.findRequiredViewAsType(source, BaseResIds.ad_image, "field 'adImage'", ImageView.class);
        target.skipText = Utils.findRequiredViewAsType(source, BaseResIds.skip_text, "field 'skipText'", TextView.class);
        target.logoLayout = Utils.findRequiredViewAsType(source, BaseResIds.logo_layout, "field 'logoLayout'", RelativeLayout.class);
        target.adLogo = Utils.findRequiredViewAsType(source, BaseResIds.ad_logo, "field 'adLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used, which is what the null check above
        // detects.
        this.target = null;

        // After this, SplashActivity code that touches these fields must check for null, as the
        // countdown does with skipText.
        target.mainLayout = null;
        target.preImage = null;
        target.adImage = null;
        target.skipText = null;
        target.logoLayout = null;
        target.adLogo = null;
    }
}
