/*
 * Resets the custom-rate fragment when the rate detail screen broadcasts a quote change: the quote
 * code and price come from the intent's extras and become the fragment's quote, formatted price
 * and typed input.
 */
package com.velreria.xcurrency.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velreria.xcurrency.util.PriceFormatter;

/**
 * Another quote tab: typing starts over from the new quote's price.
 */
class CustomRateReceiver extends BroadcastReceiver {
    private final CustomRateFragment fragment;

    CustomRateReceiver(CustomRateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action leaves all three fields as they were.
        if ("RateDetailActivity.ACTION_QUOTE_CHANGED".equals(intent.getAction())) {
            fragment.quoteCurrency = intent.getStringExtra("ExtraKeys.QUOTE_CURRENCY");
            fragment.priceDisplay = PriceFormatter.formatPrice(fragment.quoteCurrency,
                    intent.getDoubleExtra("ExtraKeys.PRICE", 0));
            // Whatever was typed is replaced by the same formatted string that is displayed.
            fragment.priceInput = fragment.priceDisplay;
        }
    }
}
