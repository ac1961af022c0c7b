/*
 * Fills a quotation row holder's four fields, the rounded icon and three text views, from a row
 * view, and empties them on unbind.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.quotation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xcurrency.plus.ViewIds;

public class RealTimeQuotationsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RealTimeQuotationsRecyclerAdapter.ViewHolder target;

    public RealTimeQuotationsRecyclerAdapter$ViewHolder_ViewBinding(RealTimeQuotationsRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every field is required. A missing id or a mismatched type throws at bind time, for
        // example a plain image view where the rounded one is expected.
        target.icon = Utils.findRequiredViewAsType(source, ViewIds.icon, "field 'icon'", RoundedImageView.class);
        target.bankName = Utils.findRequiredViewAsType(source, ViewIds.bank_name, "field 'bankName'", TextView.class);
        target.bankDetail = Utils.findRequiredViewAsType(source, ViewIds.bank_detail, "field 'bankDetail'", TextView.class);
        target.rate = Utils.findRequiredViewAsType(source, ViewIds.rate, "field 'rate'", TextView.class);
    }

    @Override
    public void unbind() {
        RealTimeQuotationsRecyclerAdapter.ViewHolder target = this.target;
        // The target check makes unbind a one-time call; the fields are cleared only on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.bankName = null;
        target.bankDetail = null;
        target.rate = null;
    }
}
