/*
 * Looks up the FrameLayout with id custom_view in a source view, stores it in a CoverView's
 * customView field, and clears that field on unbind, which may succeed only once.
 */
package com.velreria.xcurrency.plus.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.R;

public class CoverView_ViewBinding implements Unbinder {
    private CoverView target;

    public CoverView_ViewBinding(CoverView target, View source) {
        this.target = target;

        target.customView = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'customView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CoverView target = this.target;
        // The first unbind nulls target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customView = null;
    }
}
