/*
 * ButterKnife binding for NewXTransferActivity. It looks up the navigation-bar layout and the main
 * view by id in the source view and assigns them to the activity's fields. unbind sets both fields
 * back to null and can run only once.
 */
package com.velreria.xtransfer.feature;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.ui.layout.AdjustNavBarLayout;
import com.velreria.xtransfer.feature.remittance.main.NewXtransferMainView;

public class NewXTransferActivity_ViewBinding implements Unbinder {
    private NewXTransferActivity target;

    @UiThread
    public NewXTransferActivity_ViewBinding(NewXTransferActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, naming the field
        // in the error.
        target.adjustNavBarLayout = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'adjustNavBarLayout'", AdjustNavBarLayout.class);
        target.xtransferMainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'xtransferMainView'", NewXtransferMainView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewXTransferActivity target = this.target;
        // The guard turns a repeated unbind into an error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adjustNavBarLayout = null;
        target.xtransferMainView = null;
    }
}
