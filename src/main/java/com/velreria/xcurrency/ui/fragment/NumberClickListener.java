package com.velreria.xcurrency.ui.fragment;

import android.view.View;

/**
 * A key of the custom-rate keypad, by its tag.
 */
class NumberClickListener implements View.OnClickListener {
    private final RateCustomizeFragment fragment;

    NumberClickListener(RateCustomizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onKeyPressed(fragment.keyLabelMap.get((String) v.getTag()));
    }
}
