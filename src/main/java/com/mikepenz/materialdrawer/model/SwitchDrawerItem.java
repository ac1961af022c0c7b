/*
 * Binds a drawer row whose switch shows field b, then registers an m built from this item and its
 * holder.
 */
package com.mikepenz.materialdrawer.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velreria.xcurrency.R;

public final class SwitchDrawerItem extends c {
    boolean b;

    @Override
    public final void a(RecyclerView.ViewHolder holder2) {
        SwitchDrawerItem$ViewHolder holder = (SwitchDrawerItem$ViewHolder) holder2;
        //bind the basic view parts
        a(holder);

        // bind the switch
        holder.e.setOnCheckedChangeListener(null);
        // The listener is cleared before the checked state is set, so a recycled holder's old
        // listener does not fire on this programmatic change.
        holder.e.setChecked(b);
        holder.e.setOnCheckedChangeListener(null);
        // Disabled, so the switch itself takes no direct user input.
        holder.e.setEnabled(false);

        // handle clicks on the item
        a(new m(this, holder));
        View itemView = holder.itemView;
    }

    @Override
    public final int g() {
        return R.id.material_drawer_item_primary_switch;
    }

    @Override
    public final int h() {
        return R.layout.material_drawer_item_switch;
    }

    @Override
    public final com.mikepenz.fastadapter.a.b_2<SwitchDrawerItem$ViewHolder> j() {
        return new n();
    }
}
