package com.velreria.xcurrency.ui.fragment;

import com.velreria.xcurrency.ui.DecimalPointDialog;

/**
 * The fiat decimal places chosen: stored as their index, shown in the row, and the widgets redraw.
 */
final class FiatDecimalPointListener implements DecimalPointDialog.OnItemChosenListener {
    private final DecimalPointFragment fragment;

    FiatDecimalPointListener(DecimalPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChosen(int index) {
        android.support.constraint.XCurrencyHelper.putInt(fragment.activity, "KEY_NEW_DEFAULT_FIAT_VALUE", index);
        fragment.valueRows.get(0)[1] = fragment.displayValues[index];
        fragment.adapter.notifyDataSetChanged();
        DecimalPointFragment.sendWidgetRefreshBroadcast(fragment);
        android.support.graphics.drawable.XCurrencyPageHelper.event("FiatDecimalPoint", index);
    }
}
