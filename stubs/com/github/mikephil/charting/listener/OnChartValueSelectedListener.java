/*
 * A stand-in for MPAndroidChart, written for this project: the chart library is not served by any
 * registry. Only the members the app calls are here.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Told when a touch selects an entry of the chart, or selects nothing.
 */
public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
