/*
 * Reacts to the source tabs by storing the chosen tab in the fragment and showing the matching
 * child fragment. Each switch builds fresh arguments from the fragment's quote currency and
 * position. The first tab also gets the price type and keeps the selector visible. Every other tab
 * hides the selector and gets a starting price from RateManager.
 */
package com.velreria.xcurrency.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.velreria.xcurrency.helper.OnTabSelectedListenerAdapter;
import com.velreria.xcurrency.helper.RateManager;

/**
 * The source tabs: the sources' prices of the chosen price type (with its selector), or the
 * keypad for a typed price starting at the pair's price.
 */
class SourceTabListener extends OnTabSelectedListenerAdapter {
    private final SourcePriceFragment fragment;

    SourceTabListener(SourcePriceFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.getCustomView().setAlpha(1f);
        // The index is stored before branching, so the fragment holds the new tab even while the
        // child is being swapped.
        fragment.tabIndex = tab.getPosition();
        Bundle args = new Bundle();
        args.putString("ExtraKeys.QUOTE_CURRENCY", fragment.quoteCurrency);
        args.putInt("ExtraKeys.QUOTE_POSITION", fragment.quotePosition);
        // Only tab 0 shows all sources; any other position opens the custom-rate keypad.
        if (fragment.tabIndex == 0) {
            fragment.priceTypeLayout.setVisibility(View.VISIBLE);
            args.putString("ExtraKeys.PRICE_TYPE", fragment.priceType);
            SourcePriceFragment.showChildFragment(fragment, fragment.allSourceFragment, args);
        } else {
            // INVISIBLE rather than GONE keeps the selector's space, so the layout does not shift
            // between tabs.
            fragment.priceTypeLayout.setVisibility(View.INVISIBLE);
            args.putDouble("ExtraKeys.PRICE", RateManager.getInstance()
                    .getPrice(fragment.baseCurrency, fragment.quoteCurrency, fragment.quotePosition));
            SourcePriceFragment.showChildFragment(fragment, fragment.customRateFragment, args);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // A selected tab is set back to full alpha in onTabSelected.
        tab.getCustomView().setAlpha(0.56f);
    }
}
