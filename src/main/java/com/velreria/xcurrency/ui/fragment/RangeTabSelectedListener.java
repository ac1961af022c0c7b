/*
 * Maps the selected tab's position to a range code and reloads the history. The tabs must stay in
 * the same order as RANGES, because a position past its end throws.
 */
package com.velreria.xcurrency.ui.fragment;

import com.google.android.material.tabs.TabLayout;
import com.velreria.xcurrency.helper.OnTabSelectedListenerAdapter;

/**
 * The history's range tabs: 7 days, 1, 6 months, 1, 5 years.
 */
class RangeTabSelectedListener extends OnTabSelectedListenerAdapter {
    static final String[] RANGES = {"7d", "1mo", "6mo", "1y", "5y"};
    private final HistoryFragment fragment;

    RangeTabSelectedListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.rangeIndex = tab.getPosition();
        fragment.range = RANGES[fragment.rangeIndex];
        fragment.reloadHistory();
    }
}
