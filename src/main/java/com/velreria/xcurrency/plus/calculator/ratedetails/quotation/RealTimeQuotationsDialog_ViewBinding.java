/*
 * Links the dialog's list and button fields to views found in its content view, and empties them
 * on unbind.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.quotation;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class RealTimeQuotationsDialog_ViewBinding implements Unbinder {
    private RealTimeQuotationsDialog target;

    public RealTimeQuotationsDialog_ViewBinding(RealTimeQuotationsDialog target, View source) {
        this.target = target;

        // Lookups check both id and type; if either view is missing this throws, so the dialog
        // layout must contain both.
        target.listView = Utils.findRequiredViewAsType(source, ViewIds.list, "field 'listView'", ListView.class);
        target.know = Utils.findRequiredViewAsType(source, ViewIds.know, "field 'know'", TextView.class);
    }

    @Override
    public void unbind() {
        RealTimeQuotationsDialog target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.know = null;
    }
}
