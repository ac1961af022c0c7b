/*
 * Connects one section-list row holder to its sign layout, sign image, sign text and divider by id
 * lookup under the inflated view. `unbind` nulls the four fields and throws if called a second
 * time.
 */
package com.velreria.xcurrency.plus.login.choosearea.areadata;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public final class SectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SectionListAdapter.ViewHolder target;

    public SectionListAdapter$ViewHolder_ViewBinding(SectionListAdapter.ViewHolder target, View source) {
        this.target = target;

        // These lookups throw on a missing id or a view of the wrong type.
        target.signLayout = Utils.findRequiredViewAsType(source, ViewIds.sign_layout, "field 'signLayout'", RelativeLayout.class);
        target.signImage = Utils.findRequiredViewAsType(source, ViewIds.signImage, "field 'signImage'", ImageView.class);
        target.signText = Utils.findRequiredViewAsType(source, ViewIds.signText, "field 'signText'", TextView.class);
        // Fetched as a plain view, since only its visibility is changed.
        target.divider = Utils.findRequiredView(source, ViewIds.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        SectionListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated `unbind` throws.
        this.target = null;

        target.signLayout = null;
        target.signImage = null;
        target.signText = null;
        target.divider = null;
    }
}
