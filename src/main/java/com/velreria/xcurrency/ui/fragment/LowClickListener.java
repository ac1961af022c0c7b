/*
 * Highlights the lowest point of the history chart on tap; the static mark is shared with the
 * highest label's listener, which passes maxIndex instead.
 */
package com.velreria.xcurrency.ui.fragment;

import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The history's lowest rate label: marks its point on the chart.
 */
class LowClickListener implements View.OnClickListener {
    private final HistoryFragment fragment;

    LowClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mark(fragment, fragment.minIndex);
    }

    static void mark(HistoryFragment fragment, int index) {
        // With no data, or no data set, there is nothing to mark.
        if (fragment.chart.getData() == null || fragment.chart.getData().getDataSetCount() == 0) {
            return;
        }
        // The index is looked up as an x value in the first data set, and a null entry leaves the
        // chart unchanged.
        Entry entry = fragment.chart.getData().getDataSetByIndex(0).getEntryForXValue(index);
        if (entry != null) {
            fragment.chart.highlightValue(new Highlight(entry.getX(), entry.getY(), 0, 0, 0), true);
        }
    }
}
