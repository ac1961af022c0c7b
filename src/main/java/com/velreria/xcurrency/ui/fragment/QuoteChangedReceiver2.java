package com.velreria.xcurrency.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Another quote tab: the source section takes the quote and its price type label; its lists
 * follow by their own receivers.
 */
class QuoteChangedReceiver2 extends BroadcastReceiver {
    private final SourcePriceFragment fragment;

    QuoteChangedReceiver2(SourcePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("RateDetailActivity.ACTION_QUOTE_CHANGED".equals(intent.getAction())) {
            fragment.quoteCurrency = intent.getStringExtra("ExtraKeys.QUOTE_CURRENCY");
            fragment.quotePosition = intent.getIntExtra("ExtraKeys.QUOTE_POSITION", 0);
            if (fragment.getView() != null) {
                fragment.initPriceTypeLabel();
            }
        }
    }
}
