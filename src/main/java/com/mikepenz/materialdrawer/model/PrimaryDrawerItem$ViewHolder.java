/*
 * Holds the badge views of a primary drawer row, looked up once per row view so that each later
 * bind can reuse them.
 */
package com.mikepenz.materialdrawer.model;

import android.view.View;
import android.widget.TextView;

import com.velreria.xcurrency.R;

public class PrimaryDrawerItem$ViewHolder extends BaseViewHolder {
    View e;
    TextView f;

    public PrimaryDrawerItem$ViewHolder(View view) {
        super(view);
        this.e = view.findViewById(R.id.material_drawer_badge_container);
        this.f = (TextView) view.findViewById(R.id.material_drawer_badge);
    }
}
