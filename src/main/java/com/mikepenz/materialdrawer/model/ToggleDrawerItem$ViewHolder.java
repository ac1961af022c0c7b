/*
 * Caches the toggle button of a toggle drawer row. The byte parameter is unused and only routes to
 * the private one-argument constructor.
 */
package com.mikepenz.materialdrawer.model;

import android.view.View;
import android.widget.ToggleButton;

import com.velreria.xcurrency.R;

public class ToggleDrawerItem$ViewHolder extends BaseViewHolder {
    ToggleButton e;

    ToggleDrawerItem$ViewHolder(View view, byte b) {
        this(view);
    }

    private ToggleDrawerItem$ViewHolder(View view) {
        super(view);
        //get the views
        this.e = (ToggleButton) view.findViewById(R.id.material_drawer_toggle);
    }
}
