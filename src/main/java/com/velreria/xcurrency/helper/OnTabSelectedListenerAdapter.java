/*
 * Empty TabLayout.OnTabSelectedListener, so callers can subclass it and override only the tab
 * events they need.
 */
package com.velreria.xcurrency.helper;

import com.google.android.material.tabs.TabLayout;

public class OnTabSelectedListenerAdapter implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
