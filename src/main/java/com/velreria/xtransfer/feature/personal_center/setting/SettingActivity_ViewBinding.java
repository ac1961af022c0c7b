/*
 * Binds SettingActivity's three panels: the constructor finds the settings, language and about-us
 * views in the source view by id and stores them in the activity's fields, and unbind sets all
 * three to null. A second unbind throws because target is nulled first.
 */
package com.velreria.xtransfer.feature.personal_center.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or its view has another type, naming the field
        // in the message; a failure stops the remaining lookups.
        target.settingView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_setting, "field 'settingView'", SettingView.class);
        target.languageView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_language, "field 'languageView'", LanguageView.class);
        target.aboutUsView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_aboutus, "field 'aboutUsView'", AboutUsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.settingView = null;
        target.languageView = null;
        target.aboutUsView = null;
    }
}
