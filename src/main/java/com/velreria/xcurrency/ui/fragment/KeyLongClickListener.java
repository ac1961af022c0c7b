package com.velreria.xcurrency.ui.fragment;

import android.view.View;

/**
 * A keypad key's long press: its text to the host.
 */
class KeyLongClickListener implements View.OnLongClickListener {
    private final CalculatorFragment fragment;

    KeyLongClickListener(CalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.callback.onKeyLongPressed(fragment.keyMap.get((String) v.getTag()));
        return true;
    }
}
