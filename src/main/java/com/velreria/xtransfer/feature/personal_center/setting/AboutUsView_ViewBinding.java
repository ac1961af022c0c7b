/*
 * Binds AboutUsView's views: the constructor finds the title bar, logo and four text views in the
 * source view by resource id and assigns each to the matching package-visible field. unbind sets
 * those fields back to null. A second unbind throws because target is nulled on the first call.
 * The types named in each lookup must match the layout, or binding fails.
 */
package com.velreria.xtransfer.feature.personal_center.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class AboutUsView_ViewBinding implements Unbinder {
    private AboutUsView target;

    @UiThread
    public AboutUsView_ViewBinding(AboutUsView target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or its view has another type; the quoted field
        // name goes into that message.
        target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_layout, "field 'titleView'", StandardTitleView.class);
        target.logo = Utils.findRequiredViewAsType(source, FeatureResourceIds.logo, "field 'logo'", RoundedImageView.class);
        target.appName = Utils.findRequiredViewAsType(source, FeatureResourceIds.app_name, "field 'appName'", TextView.class);
        target.version = Utils.findRequiredViewAsType(source, FeatureResourceIds.version, "field 'version'", TextView.class);
        target.describe = Utils.findRequiredViewAsType(source, FeatureResourceIds.describe, "field 'describe'", TextView.class);
        target.note = Utils.findRequiredViewAsType(source, FeatureResourceIds.note, "field 'note'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind throw instead of clearing the
        // fields twice.
        this.target = null;

        target.titleView = null;
        target.logo = null;
        target.appName = null;
        target.version = null;
        target.describe = null;
        target.note = null;
    }
}
