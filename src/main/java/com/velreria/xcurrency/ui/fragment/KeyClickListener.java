package com.velreria.xcurrency.ui.fragment;

import android.view.View;

/**
 * A keypad key's click: its text to the host.
 */
class KeyClickListener implements View.OnClickListener {
    private final CalculatorFragment fragment;

    KeyClickListener(CalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.callback.onKeyPressed(fragment.keyMap.get((String) v.getTag()));
    }
}
