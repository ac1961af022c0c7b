package com.velreria.xcurrency.ui.fragment;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.helper.OnTabSelectedListenerAdapter;

/**
 * The current rate's tabs: the sources' rates, or the keypad for a rate of one's own.
 */
class RateTabListener extends OnTabSelectedListenerAdapter {
    private final View view;

    RateTabListener(RateCurrentFragment fragment, View view) {
        this.view = view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        boolean customize = tab.getPosition() == 1;
        view.findViewById(R.id.cal_container).setVisibility(customize ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.list_container).setVisibility(customize ? View.INVISIBLE : View.VISIBLE);
    }
}
