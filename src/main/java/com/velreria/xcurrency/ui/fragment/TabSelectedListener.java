package com.velreria.xcurrency.ui.fragment;

import com.google.android.material.tabs.TabLayout;
import com.velreria.xcurrency.helper.OnTabSelectedListenerAdapter;

/**
 * The price type tabs (middle, exchange buy/sell, cash buy/sell) of the sources' rates.
 */
class TabSelectedListener extends OnTabSelectedListenerAdapter {
    private final RateResourceListFragment fragment;

    TabSelectedListener(RateResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.priceTypeIndex = tab.getPosition();
        fragment.loadRateList();
    }
}
