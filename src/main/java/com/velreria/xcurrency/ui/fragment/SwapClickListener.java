/*
 * Forwards a tap on the swap button to the current-rate fragment, passing true; the broadcast path
 * in SymbolRevertedReceiver passes false.
 */
package com.velreria.xcurrency.ui.fragment;

import android.view.View;

/**
 * The current rate's swap button.
 */
class SwapClickListener implements View.OnClickListener {
    private final RateCurrentFragment fragment;

    SwapClickListener(RateCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.swapCurrencies(true);
    }
}
