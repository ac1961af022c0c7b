/*
 * Swaps two containers of the rate screen when a tab is picked, hiding one and showing the other.
 * Nothing else is shown or hidden, so each container's state holds across switches.
 */
package com.velreria.xcurrency;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.velreria.xcurrency.helper.OnTabSelectedListenerAdapter;

/**
 * The rate screen's tabs: the rates, or their history.
 */
class TabPageChangeListener extends OnTabSelectedListenerAdapter {
    private final View rateListContainer;
    private final View historyContainer;

    TabPageChangeListener(RatesActivity activity, View rateListContainer, View historyContainer) {
        this.rateListContainer = rateListContainer;
        this.historyContainer = historyContainer;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only position 1 means history; any other tab position shows the rate list.
        boolean history = tab.getPosition() == 1;
        rateListContainer.setVisibility(history ? View.GONE : View.VISIBLE);
        historyContainer.setVisibility(history ? View.VISIBLE : View.GONE);
    }
}
