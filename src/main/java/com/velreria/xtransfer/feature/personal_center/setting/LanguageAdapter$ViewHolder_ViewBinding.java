/*
 * Binds a language row: the constructor finds the title text and the check image in the row view
 * and stores them in the holder, and unbind clears both. A second unbind throws because target is
 * nulled first.
 */
package com.velreria.xtransfer.feature.personal_center.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class LanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LanguageAdapter.ViewHolder target;

    @UiThread
    public LanguageAdapter$ViewHolder_ViewBinding(LanguageAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout lacks these ids or holds views of other types.
        target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.title, "field 'title'", TextView.class);
        target.checked = Utils.findRequiredViewAsType(source, FeatureResourceIds.checked, "field 'checked'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LanguageAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.checked = null;
    }
}
