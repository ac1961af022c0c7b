/*
 * Looks up the five views of one area row by id in the inflated row and stores them into the
 * ViewHolder's fields; unbind nulls them again and throws if called twice.
 */
package com.velreria.login.feature.choosearea.areadata;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.login.feature.LoginIds;

public final class ChooseAreaListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChooseAreaListAdapter.ViewHolder target;

    @UiThread
    public ChooseAreaListAdapter$ViewHolder_ViewBinding(ChooseAreaListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each required lookup throws IllegalStateException when the id is absent or the view has
        // the wrong type.
        viewHolder.name = Utils.findRequiredViewAsType(view, LoginIds.name, "field 'name'", TextView.class);
        viewHolder.area = Utils.findRequiredViewAsType(view, LoginIds.area, "field 'area'", TextView.class);
        viewHolder.location = Utils.findRequiredViewAsType(view, LoginIds.location, "field 'location'", ImageView.class);
        viewHolder.selected = Utils.findRequiredViewAsType(view, LoginIds.selected, "field 'selected'", ImageView.class);
        // divider needs no cast, so it is fetched as a plain View.
        viewHolder.divider = Utils.findRequiredView(view, LoginIds.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        ChooseAreaListAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes a second unbind throw.
        this.target = null;
        viewHolder.name = null;
        viewHolder.area = null;
        viewHolder.location = null;
        viewHolder.selected = null;
        viewHolder.divider = null;
    }
}
