/*
 * Wires the historical rate view's tab strip, line chart and no-data prompt to its fields, along
 * with the highest, lowest, average and amplitude labels and their titles. The view's setup code
 * uses these fields directly, so the constructor must finish before that code runs. unbind clears
 * the target first and then every field, so a released view holds no references to its children. A
 * binding can be unbound only once.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.velreria.ui.tab.AdaptiveTabLayout;
import com.velreria.xcurrency.plus.ViewIds;

public class HistoricalRateView_ViewBinding implements Unbinder {
    private HistoricalRateView target;

    public HistoricalRateView_ViewBinding(HistoricalRateView historicalRateView, View view) {
        this.target = historicalRateView;
        // Each lookup throws if the id is missing from the inflated hierarchy or the view found
        // has a different class. A layout lacking any of these eleven views therefore fails here,
        // not later with a null field.
        historicalRateView.tabLayout = Utils.findRequiredViewAsType(view, ViewIds.tab_layout, "field 'tabLayout'", AdaptiveTabLayout.class);
        historicalRateView.lineChart = Utils.findRequiredViewAsType(view, ViewIds.chart, "field 'lineChart'", LineChart.class);
        historicalRateView.noDataPrompt = Utils.findRequiredViewAsType(view, ViewIds.no_data_prompt, "field 'noDataPrompt'", TextView.class);
        historicalRateView.highestTitle = Utils.findRequiredViewAsType(view, ViewIds.highest_title, "field 'highestTitle'", TextView.class);
        historicalRateView.highest = Utils.findRequiredViewAsType(view, ViewIds.highest, "field 'highest'", TextView.class);
        historicalRateView.lowestTitle = Utils.findRequiredViewAsType(view, ViewIds.lowest_title, "field 'lowestTitle'", TextView.class);
        historicalRateView.lowest = Utils.findRequiredViewAsType(view, ViewIds.lowest, "field 'lowest'", TextView.class);
        historicalRateView.averageTitle = Utils.findRequiredViewAsType(view, ViewIds.average_title, "field 'averageTitle'", TextView.class);
        historicalRateView.average = Utils.findRequiredViewAsType(view, ViewIds.average, "field 'average'", TextView.class);
        historicalRateView.amplitudeTitle = Utils.findRequiredViewAsType(view, ViewIds.amplitude_title, "field 'amplitudeTitle'", TextView.class);
        historicalRateView.amplitude = Utils.findRequiredViewAsType(view, ViewIds.amplitude, "field 'amplitude'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoricalRateView historicalRateView = this.target;
        if (historicalRateView != null) {
            // Clearing target first makes any later unbind reach the IllegalStateException below
            // instead of clearing the fields twice.
            this.target = null;
            historicalRateView.tabLayout = null;
            historicalRateView.lineChart = null;
            historicalRateView.noDataPrompt = null;
            historicalRateView.highestTitle = null;
            historicalRateView.highest = null;
            historicalRateView.lowestTitle = null;
            historicalRateView.lowest = null;
            historicalRateView.averageTitle = null;
            historicalRateView.average = null;
            historicalRateView.amplitudeTitle = null;
            historicalRateView.amplitude = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
