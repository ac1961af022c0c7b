package com.velreria.xcurrency.ui.fragment;

import com.velreria.xcurrency.ui.DecimalPointDialog;

/**
 * The crypto decimal places chosen: stored as their index, shown in the row, and the widgets redraw.
 */
final class CryptoDecimalPointListener implements DecimalPointDialog.OnItemChosenListener {
    private final DecimalPointFragment fragment;

    CryptoDecimalPointListener(DecimalPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChosen(int index) {
        android.support.constraint.XCurrencyHelper.putInt(fragment.activity, "KEY_DEFAULT_CRYPTO_VALUE", index);
        fragment.valueRows.get(1)[1] = fragment.displayValues[index];
        fragment.adapter.notifyDataSetChanged();
        DecimalPointFragment.sendWidgetRefreshBroadcast(fragment);
        android.support.graphics.drawable.XCurrencyPageHelper.event("CryptoDecimalPoint", index);
    }
}
