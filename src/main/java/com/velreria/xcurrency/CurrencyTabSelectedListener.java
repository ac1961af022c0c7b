/*
 * Reacts to the newer picker's tab changes: the selected tab's title turns black, its position is
 * stored as selectedSection and its list shows; an unselected title gets TAB_TEXT_COLOR back.
 */
package com.velreria.xcurrency;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * The newer picker's fiat (0) and crypto (1) tabs: the selected one's list shows, its title black.
 */
class CurrencyTabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final CurrencyListActivity2 activity;

    CurrencyTabSelectedListener(CurrencyListActivity2 activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView()).setTextColor(CurrencyListActivity2.BLACK_COLOR);
        // CurrencyLoadTask reads this after loading to pick the tab to show.
        activity.selectedSection = tab.getPosition();
        if (tab.getPosition() == 0) {
            CurrencyListActivity2.showFiatSection(activity);
        } else {
            CurrencyListActivity2.showCryptoSection(activity);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView()).setTextColor(CurrencyListActivity2.TAB_TEXT_COLOR);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
