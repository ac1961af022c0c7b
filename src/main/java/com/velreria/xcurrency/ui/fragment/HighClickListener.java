package com.velreria.xcurrency.ui.fragment;

import android.view.View;

/**
 * The history's highest rate label: marks its point on the chart.
 */
class HighClickListener implements View.OnClickListener {
    private final HistoryFragment fragment;

    HighClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LowClickListener.mark(fragment, fragment.maxIndex);
    }
}
