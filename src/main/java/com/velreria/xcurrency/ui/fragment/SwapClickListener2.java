/*
 * Forwards a tap on the history's swap button to revertSymbols with true; SymbolRevertReceiver
 * calls it with false instead.
 */
package com.velreria.xcurrency.ui.fragment;

import android.view.View;

/**
 * The history's swap button.
 */
class SwapClickListener2 implements View.OnClickListener {
    private final HistoryFragment fragment;

    SwapClickListener2(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.revertSymbols(true);
    }
}
