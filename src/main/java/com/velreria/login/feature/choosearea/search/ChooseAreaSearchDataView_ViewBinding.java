/*
 * Binds the areaRecyclerView field of a ChooseAreaSearchDataView to the RecyclerView with id
 * area_list, and nulls it again in unbind.
 */
package com.velreria.login.feature.choosearea.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.login.feature.LoginResIds;

public class ChooseAreaSearchDataView_ViewBinding implements Unbinder {
    private ChooseAreaSearchDataView target;

    @UiThread
    public ChooseAreaSearchDataView_ViewBinding(ChooseAreaSearchDataView target, View source) {
        this.target = target;

        // The id is area_list, not the areaRecyclerView id used by ChooseAreaDataView, even though
        // both fields share a name.
        target.areaRecyclerView = Utils.findRequiredViewAsType(source, LoginResIds.area_list, "field 'areaRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAreaSearchDataView target = this.target;
        // A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.areaRecyclerView = null;
    }
}
