package com.velreria.xcurrency.ui.fragment;

import android.view.View;

/**
 * The reload button of a chart that failed to load.
 */
class ReloadClickListener implements View.OnClickListener {
    private final PriceChartFragment fragment;

    ReloadClickListener(PriceChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshChart();
    }
}
