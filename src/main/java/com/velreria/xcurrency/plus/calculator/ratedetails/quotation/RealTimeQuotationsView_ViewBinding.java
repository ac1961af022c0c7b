/*
 * Links the six bound fields of RealTimeQuotationsView to views found by id in a source view, and
 * sets them back to null on unbind.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.quotation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.ui.tab.AdaptiveTabLayout;
import com.velreria.xcurrency.plus.ViewIds;

public class RealTimeQuotationsView_ViewBinding implements Unbinder {
    private RealTimeQuotationsView target;

    public RealTimeQuotationsView_ViewBinding(RealTimeQuotationsView target, View source) {
        this.target = target;

        target.rateQuotations = Utils.findRequiredViewAsType(source, ViewIds.rate_quotations, "field 'rateQuotations'", TextView.class);
        target.quotationsGrey = Utils.findRequiredViewAsType(source, ViewIds.quotations_grey, "field 'quotationsGrey'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, ViewIds.tab_layout, "field 'tabLayout'", AdaptiveTabLayout.class);
        // line is a plain View, so no type check is made. The other fields are checked against
        // their declared types and throw if missing or mismatched.
        target.line = Utils.findRequiredView(source, ViewIds.line, "field 'line'");
        target.viewPager = Utils.findRequiredViewAsType(source, ViewIds.view_paper, "field 'viewPager'", ViewPager.class);
        // The nested data view is looked up by its own class, so the layout must use
        // RealTimeQuotationsDataView at that id.
        target.realTimeQuotationsDataView = Utils.findRequiredViewAsType(source, ViewIds.real_time_quotations_data_view, "field 'realTimeQuotationsDataView'", RealTimeQuotationsDataView.class);
    }

    @Override
    public void unbind() {
        RealTimeQuotationsView target = this.target;
        // A cleared target means unbind already ran, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rateQuotations = null;
        target.quotationsGrey = null;
        target.tabLayout = null;
        target.line = null;
        target.viewPager = null;
        target.realTimeQuotationsDataView = null;
    }
}
