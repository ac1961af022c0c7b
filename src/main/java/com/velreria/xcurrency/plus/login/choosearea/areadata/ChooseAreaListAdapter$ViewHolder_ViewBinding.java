/*
 * Connects one area-list row holder to its name text, area-code text, location icon, selected icon
 * and divider by id lookup under the inflated row. `unbind` nulls the five fields and throws if
 * the binding was already cleared.
 */
package com.velreria.xcurrency.plus.login.choosearea.areadata;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public final class ChooseAreaListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChooseAreaListAdapter.ViewHolder target;

    public ChooseAreaListAdapter$ViewHolder_ViewBinding(ChooseAreaListAdapter.ViewHolder target, View source) {
        this.target = target;

        // These lookups throw if the id is missing or names a view of another type.
        target.name = Utils.findRequiredViewAsType(source, ViewIds.name, "field 'name'", TextView.class);
        target.area = Utils.findRequiredViewAsType(source, ViewIds.area, "field 'area'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, ViewIds.location, "field 'location'", ImageView.class);
        target.selected = Utils.findRequiredViewAsType(source, ViewIds.selected, "field 'selected'", ImageView.class);
        // The divider is looked up without a type check, since any view can act as the divider.
        target.divider = Utils.findRequiredView(source, ViewIds.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        ChooseAreaListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second `unbind` throws.
        this.target = null;

        target.name = null;
        target.area = null;
        target.location = null;
        target.selected = null;
        target.divider = null;
    }
}
