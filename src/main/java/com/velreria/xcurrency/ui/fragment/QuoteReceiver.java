/*
 * Takes a new quote for the adapter only from a quote-change broadcast, but starts a fresh
 * LoadSourcePriceTask for any broadcast it gets, as long as the fragment still has a view for the
 * rows.
 */
package com.velreria.xcurrency.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Another quote tab or fresh rates: the source prices load again.
 */
class QuoteReceiver extends BroadcastReceiver {
    private final AllSourcePriceFragment fragment;

    QuoteReceiver(AllSourcePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("RateDetailActivity.ACTION_QUOTE_CHANGED".equals(intent.getAction())) {
            fragment.adapter.quoteCurrency = intent.getStringExtra("ExtraKeys.QUOTE_CURRENCY");
        }
        if (fragment.getView() != null) {
            new LoadSourcePriceTask(fragment).execute();
        }
    }
}
