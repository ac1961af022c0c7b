/*
 * Keeps the current-rate fragment's pair in step with swaps announced by broadcast, calling
 * swapCurrencies(false) on the fragment it was built with.
 */
package com.velreria.xcurrency.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The history swapped the pair: the current rate swaps too.
 */
class SymbolRevertedReceiver extends BroadcastReceiver {
    private final RateCurrentFragment fragment;

    SymbolRevertedReceiver(RateCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast whose "Sender" extra is "RateCurrentFragment" is ignored; a missing extra
        // still triggers the swap.
        if (!"RateCurrentFragment".equals(intent.getStringExtra("Sender"))) {
            fragment.swapCurrencies(false);
        }
    }
}
