/*
 * Binds a primary drawer row. The shared parts are bound first, then the badge. The badge
 * container is shown only when the helper check on the badge view passes; otherwise it is set to
 * GONE so it takes no space.
 */
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velreria.xcurrency.R;

/**
 * A primary row in the drawer that can show a badge.
 */
public final class PrimaryDrawerItem extends c {

    private com.mikepenz.materialdrawer.a.a_2 b = new com.mikepenz.materialdrawer.a.a_2();

    @Override
    public final void a(RecyclerView.ViewHolder holder) {
        final PrimaryDrawerItem$ViewHolder viewHolder = (PrimaryDrawerItem$ViewHolder) holder;
        Context ctx = viewHolder.itemView.getContext();

        //bind the basic view parts
        a(viewHolder);

        //handle the badge
        if (com.mikepenz.materialdrawer.a.e.b(null, viewHolder.f)) {
            // Styles the badge text view with b, using a value computed from two context-based
            // lookups, before its container is made visible.
            b.a(viewHolder.f, a(a(ctx), b(ctx)));
            viewHolder.e.setVisibility(View.VISIBLE);
        } else {
            viewHolder.e.setVisibility(View.GONE);
        }

        View itemView = viewHolder.itemView;
    }

    @Override
    public final int g() {
        return R.id.material_drawer_item_primary;
    }

    @Override
    public final int h() {
        return R.layout.material_drawer_item_primary;
    }

    @Override
    public final com.mikepenz.fastadapter.a.b_2<PrimaryDrawerItem$ViewHolder> j() {
        // Each call creates a fresh i typed for this row's view holder.
        return new i();
    }
}
