/*
 * Binds XTransferActivity's views: the constructor finds two required views in the source view by
 * resource id and stores them in the activity's fields, and unbind sets both fields back to null.
 * Because unbind clears target first, a second call throws.
 */
package com.velreria.xtransfer.feature;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.ui.layout.AdjustNavBarLayout;
import com.velreria.xtransfer.feature.remittance.main.XtransferMainView;

public class XTransferActivity_ViewBinding implements Unbinder {
    private XTransferActivity target;

    @UiThread
    public XTransferActivity_ViewBinding(XTransferActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type; the
        // quoted field name appears in that error.
        target.adjustNavBarLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.main_container, "field 'adjustNavBarLayout'", AdjustNavBarLayout.class);
        target.xtransferMainView = Utils.findRequiredViewAsType(source, FeatureResourceIds.main_view, "field 'xtransferMainView'", XtransferMainView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XTransferActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.adjustNavBarLayout = null;
        target.xtransferMainView = null;
    }
}
