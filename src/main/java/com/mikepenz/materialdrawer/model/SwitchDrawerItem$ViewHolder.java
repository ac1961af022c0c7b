/*
 * Caches the switch of a switch drawer row. The byte argument is ignored, and because that
 * constructor is package-private, only code in this package can build holders.
 */
package com.mikepenz.materialdrawer.model;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.velreria.xcurrency.R;

public class SwitchDrawerItem$ViewHolder extends BaseViewHolder {
    SwitchCompat e;

    SwitchDrawerItem$ViewHolder(View view, byte b) {
        this(view);
    }

    private SwitchDrawerItem$ViewHolder(View view) {
        super(view);
        //get the views
        this.e = (SwitchCompat) view.findViewById(R.id.material_drawer_switch);
    }
}
