/*
 * Binds a drawer row whose toggle button mirrors field b, then registers an o made from this item
 * and its holder.
 */
package com.mikepenz.materialdrawer.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velreria.xcurrency.R;

public final class ToggleDrawerItem extends c {
    boolean b;

    @Override
    public final void a(RecyclerView.ViewHolder holder2) {
        ToggleDrawerItem$ViewHolder holder = (ToggleDrawerItem$ViewHolder) holder2;
        //bind the basic view parts
        a(holder);

        // bind the toggle
        holder.e.setOnCheckedChangeListener(null);
        // Clearing the listener first keeps a reused holder's earlier listener from reacting to
        // this programmatic state change.
        holder.e.setChecked(b);
        holder.e.setOnCheckedChangeListener(null);
        // The toggle is disabled, so the button itself accepts no taps.
        holder.e.setEnabled(false);

        // handle clicks on the item
        a(new o(this, holder));

        View itemView = holder.itemView;
    }

    @Override
    public final int g() {
        return R.id.material_drawer_item_primary_toggle;
    }

    @Override
    public final int h() {
        return R.layout.material_drawer_item_toggle;
    }

    @Override
    public final com.mikepenz.fastadapter.a.b_2<ToggleDrawerItem$ViewHolder> j() {
        return new p();
    }

}
