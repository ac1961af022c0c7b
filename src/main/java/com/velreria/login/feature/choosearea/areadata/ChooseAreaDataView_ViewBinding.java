/*
 * Fills five fields of a ChooseAreaDataView from its source view: the area RecyclerView, a
 * VerticalIndexView, the indicator layout with its selected-index text, and a loading layout. All
 * five lookups run in the constructor and throw on the first id that is missing or whose view is
 * not the requested class. unbind later nulls the same five fields.
 */
package com.velreria.login.feature.choosearea.areadata;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.VerticalIndexView;
import com.velreria.login.feature.LoginResIds;

public class ChooseAreaDataView_ViewBinding implements Unbinder {
    private ChooseAreaDataView target;

    @UiThread
    public ChooseAreaDataView_ViewBinding(ChooseAreaDataView target, View source) {
        this.target = target;

        target.areaRecyclerView = Utils.findRequiredViewAsType(source, LoginResIds.areaRecyclerView, "field 'areaRecyclerView'", RecyclerView.class);
        // Field names do not follow their ids here; for example, verticalIndexView is found by
        // index_view and selectedIndexText by index_text.
        target.verticalIndexView = Utils.findRequiredViewAsType(source, LoginResIds.index_view, "field 'verticalIndexView'", VerticalIndexView.class);
        target.indexIndicator = Utils.findRequiredViewAsType(source, LoginResIds.index_indicator, "field 'indexIndicator'", RelativeLayout.class);
        target.selectedIndexText = Utils.findRequiredViewAsType(source, LoginResIds.index_text, "field 'selectedIndexText'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, LoginResIds.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAreaDataView target = this.target;
        // Throws on a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.areaRecyclerView = null;
        target.verticalIndexView = null;
        target.indexIndicator = null;
        target.selectedIndexText = null;
        target.loadingLayout = null;
    }
}
