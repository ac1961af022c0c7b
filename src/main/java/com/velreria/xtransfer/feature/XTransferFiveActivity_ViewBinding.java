/*
 * Binds XTransferFiveActivity's views: the constructor finds the container and the main view in
 * the source view by id and stores them in the activity's fields, and unbind clears them. A second
 * unbind throws because target is nulled on the first.
 */
package com.velreria.xtransfer.feature;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.ui.layout.AdjustNavBarLayout;
import com.velreria.xtransfer.feature.remittance.main.XtransferFiveMainView;

public class XTransferFiveActivity_ViewBinding implements Unbinder {
    private XTransferFiveActivity target;

    @UiThread
    public XTransferFiveActivity_ViewBinding(XTransferFiveActivity target, View source) {
        this.target = target;

        target.adjustNavBarLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.main_container, "field 'adjustNavBarLayout'", AdjustNavBarLayout.class);
        // The view is looked up as XtransferFiveMainView, so the layout must hold that type under
        // main_view or binding fails.
        target.xtransferMainView = Utils.findRequiredViewAsType(source, FeatureResourceIds.main_view, "field 'xtransferMainView'", XtransferFiveMainView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XTransferFiveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.adjustNavBarLayout = null;
        target.xtransferMainView = null;
    }
}
