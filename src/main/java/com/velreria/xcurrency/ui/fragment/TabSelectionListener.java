package com.velreria.xcurrency.ui.fragment;

import com.google.android.material.tabs.TabLayout;
import com.velreria.xcurrency.helper.OnTabSelectedListenerAdapter;

/**
 * The period tabs (7d, 1m, 6m, 1y, all): the chosen one stands out and its chart loads.
 */
class TabSelectionListener extends OnTabSelectedListenerAdapter {
    private final PriceChartFragment fragment;

    TabSelectionListener(PriceChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.getCustomView().setAlpha(1f);
        fragment.periodIndex = tab.getPosition();
        fragment.loadChart();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().setAlpha(0.32f);
    }
}
