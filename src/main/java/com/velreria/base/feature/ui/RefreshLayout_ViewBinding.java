/*
 * Fills RefreshLayout's six widget fields from a source view and nulls them on unbind. The
 * constructor requires each id to resolve to a view of the field's declared type. unbind clears
 * target before the fields, so a second call throws IllegalStateException.
 */
package com.velreria.base.feature.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.BaseResIds;
import com.velreria.xcurrency.plus.ui.RotateImage;

public class RefreshLayout_ViewBinding implements Unbinder {
    private RefreshLayout target;

    @UiThread
    public RefreshLayout_ViewBinding(RefreshLayout target, View source) {
        this.target = target;

        // Each lookup fails with an exception when the id is missing or the view has another type,
        // so a layout change that renames or retypes one of these views breaks binding.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, BaseResIds.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.content = Utils.findRequiredViewAsType(source, BaseResIds.content, "field 'content'", FrameLayout.class);
        // The view with this id must be a RotateImage, since the loading field is declared with
        // that type.
        target.loading = Utils.findRequiredViewAsType(source, BaseResIds.loading, "field 'loading'", RotateImage.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, BaseResIds.network_error_layout, "field 'errorLayout'", RelativeLayout.class);
        target.errorText = Utils.findRequiredViewAsType(source, BaseResIds.network_error, "field 'errorText'", TextView.class);
        target.checkNetworkText = Utils.findRequiredViewAsType(source, BaseResIds.check_network_pull, "field 'checkNetworkText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefreshLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // From here a repeat call finds target null and throws instead of clearing the fields
        // again.
        this.target = null;

        // Methods that use these fields will fail after unbind, except release, which checks
        // swipeRefreshLayout.
        target.swipeRefreshLayout = null;
        target.content = null;
        target.loading = null;
        target.errorLayout = null;
        target.errorText = null;
        target.checkNetworkText = null;
    }
}
