/*
 * One receiver serves either a price chart fragment or a platform price fragment, depending on
 * which constructor built it; the other field stays null. The chart reacts only to quote changes
 * and reads quote, position and price from the extras. The platform list reloads on any broadcast
 * it gets but takes a new quote only from quote changes.
 */
package com.velreria.xcurrency.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Another quote tab or fresh rates: the price chart, or the platform price list, follows.
 */
class QuoteChangedReceiver extends BroadcastReceiver {
    private PriceChartFragment chartFragment;
    private PlatformPriceFragment platformFragment;

    QuoteChangedReceiver(PriceChartFragment fragment) {
        chartFragment = fragment;
    }

    QuoteChangedReceiver(PlatformPriceFragment fragment) {
        platformFragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean quoteChanged = "RateDetailActivity.ACTION_QUOTE_CHANGED".equals(intent.getAction());
        if (chartFragment != null && quoteChanged) {
            chartFragment.quoteCurrency = intent.getStringExtra("ExtraKeys.QUOTE_CURRENCY");
            chartFragment.quotePosition = intent.getIntExtra("ExtraKeys.QUOTE_POSITION", 0);
            chartFragment.price = intent.getDoubleExtra("ExtraKeys.PRICE", 0);
            // The chart is redrawn only while the fragment has a view, because loading touches its
            // widgets.
            if (chartFragment.getView() != null) {
                chartFragment.loadChart();
            }
        } else if (platformFragment != null) {
            if (quoteChanged) {
                platformFragment.adapter.quoteCurrency = intent.getStringExtra("ExtraKeys.QUOTE_CURRENCY");
            }
            // The platforms are reloaded only while the fragment has a view to show the rows in.
            if (platformFragment.getView() != null) {
                new LoadPlatforms(platformFragment).execute();
            }
        }
    }
}
