/*
 * Connects RealTimeQuotationsDataView's two bound fields to their views inside a given source
 * view, and clears them again on unbind.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.quotation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class RealTimeQuotationsDataView_ViewBinding implements Unbinder {
    private RealTimeQuotationsDataView target;

    public RealTimeQuotationsDataView_ViewBinding(RealTimeQuotationsDataView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has the wrong type, so a
        // layout missing either view fails here.
        target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.noDataPrompt =  Utils.findRequiredViewAsType(source, ViewIds.no_data_prompt, "field 'noDataPrompt'", TextView.class);
    }

    @Override
    public void unbind() {
        RealTimeQuotationsDataView target = this.target;
        // unbind may run once; a null target marks it as done, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.noDataPrompt = null;
    }
}
