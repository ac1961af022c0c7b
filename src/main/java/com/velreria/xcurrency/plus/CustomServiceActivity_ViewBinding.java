/*
 * Assigns CustomServiceActivity's service view and refresh layout from the source view by id, and
 * clears both on unbind. A missing view, or one of the wrong type, raises an exception that names
 * the field.
 */
package com.velreria.xcurrency.plus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.custom_service.ui.CustomServiceView;
import com.velreria.base.feature.ui.RefreshLayout;

public class CustomServiceActivity_ViewBinding implements Unbinder {
    private CustomServiceActivity activity;

    public CustomServiceActivity_ViewBinding(CustomServiceActivity activity, View source) {
        this.activity = activity;
        activity.customServiceView = Utils.findRequiredViewAsType(source, R.id.view_custom_service, "field 'customServiceView'", CustomServiceView.class);
        activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        CustomServiceActivity target = this.activity;
        // Because the reference is nulled below, a second unbind is detected and throws rather
        // than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.customServiceView = null;
        target.refreshLayout = null;
    }
}
