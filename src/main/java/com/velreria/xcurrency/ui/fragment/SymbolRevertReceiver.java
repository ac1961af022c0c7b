/*
 * Keeps the history fragment's pair in step with swaps announced by broadcast, calling
 * revertSymbols(false) on the fragment it was built with.
 */
package com.velreria.xcurrency.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The current rate swapped the pair: the history swaps too.
 */
class SymbolRevertReceiver extends BroadcastReceiver {
    private final HistoryFragment fragment;

    SymbolRevertReceiver(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only broadcasts tagged by another sender act; one whose "Sender" extra is
        // "HistoryFragment" is ignored, and a missing extra counts as another sender.
        if (!"HistoryFragment".equals(intent.getStringExtra("Sender"))) {
            fragment.revertSymbols(false);
        }
    }
}
