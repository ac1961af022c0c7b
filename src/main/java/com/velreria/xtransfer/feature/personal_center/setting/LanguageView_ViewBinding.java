/*
 * Binds LanguageView's views: the constructor finds the title bar and the RecyclerView in the
 * source view and assigns them to the view's fields, and unbind clears both. A second unbind
 * throws because target is nulled first.
 */
package com.velreria.xtransfer.feature.personal_center.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class LanguageView_ViewBinding implements Unbinder {
    private LanguageView target;

    @UiThread
    public LanguageView_ViewBinding(LanguageView target, View source) {
        this.target = target;

        // Throws if an id is missing or a view has another type, naming the field in the message.
        target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_layout, "field 'titleView'", StandardTitleView.class);
        target.list = Utils.findRequiredViewAsType(source, FeatureResourceIds.list, "field 'list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LanguageView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleView = null;
        target.list = null;
    }
}
