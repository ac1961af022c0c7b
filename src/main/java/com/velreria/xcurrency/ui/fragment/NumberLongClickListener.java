/*
 * Gives the label mapped from the held key's tag to the fragment's static long-press handler and
 * returns true, so the press is consumed and no ordinary click follows.
 */
package com.velreria.xcurrency.ui.fragment;

import android.view.View;

/**
 * A key of the custom-rate keypad held down.
 */
class NumberLongClickListener implements View.OnLongClickListener {
    private final RateCustomizeFragment fragment;

    NumberLongClickListener(RateCustomizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        RateCustomizeFragment.onKeyLongPressed(fragment, fragment.keyLabelMap.get((String) v.getTag()));
        return true;
    }
}
