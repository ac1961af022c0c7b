/*
 * Fills the dialog row holder's title and detail text fields from a row view, and nulls them on
 * unbind.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.quotation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class RealTimeQuotationsDialog$Adapter$ViewHolder_ViewBinding implements Unbinder {
    private RealTimeQuotationsDialog.Adapter.ViewHolder target;

    public RealTimeQuotationsDialog$Adapter$ViewHolder_ViewBinding(RealTimeQuotationsDialog.Adapter.ViewHolder target, View source) {
        this.target = target;

        // Both views are required: a missing id, or a view that is not a TextView, throws during
        // binding.
        target.name = Utils.findRequiredViewAsType(source, ViewIds.quotations_name, "field 'name'", TextView.class);
        target.detail = Utils.findRequiredViewAsType(source, ViewIds.quotations_detail, "field 'detail'", TextView.class);
    }

    @Override
    public void unbind() {
        RealTimeQuotationsDialog.Adapter.ViewHolder target = this.target;
        // target is cleared before the fields, so a repeated unbind throws instead of clearing
        // them twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.detail = null;
    }
}
