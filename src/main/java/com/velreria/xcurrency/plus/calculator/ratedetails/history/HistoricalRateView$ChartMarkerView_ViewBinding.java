/*
 * Binds the four text views of the chart marker from its inflated layout and clears them again.
 * The constructor looks up each view by id and assigns it to the marker's fields. unbind drops the
 * marker reference and those fields. Each call is meant to run once, in that order.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class HistoricalRateView$ChartMarkerView_ViewBinding implements Unbinder {
    private HistoricalRateView.ChartMarkerView target;

    public HistoricalRateView$ChartMarkerView_ViewBinding(HistoricalRateView.ChartMarkerView chartMarkerView, View view) {
        this.target = chartMarkerView;
        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view found is not a TextView.
        chartMarkerView.rate = Utils.findRequiredViewAsType(view, ViewIds.rate, "field 'rate'", TextView.class);
        chartMarkerView.date = Utils.findRequiredViewAsType(view, ViewIds.date, "field 'date'", TextView.class);
        chartMarkerView.compare = Utils.findRequiredViewAsType(view, ViewIds.compare, "field 'compare'", TextView.class);
        chartMarkerView.differ = Utils.findRequiredViewAsType(view, ViewIds.differ, "field 'differ'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoricalRateView.ChartMarkerView chartMarkerView = this.target;
        // A second unbind finds target already null and reaches the exception below.
        if (chartMarkerView != null) {
            this.target = null;
            chartMarkerView.rate = null;
            chartMarkerView.date = null;
            chartMarkerView.compare = null;
            chartMarkerView.differ = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
