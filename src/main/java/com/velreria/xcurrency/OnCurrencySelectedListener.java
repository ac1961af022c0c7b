package com.velreria.xcurrency;

import com.velreria.xcurrency.entity.Currency;

/**
 * Told of the currency picked in a picker's list.
 */
public interface OnCurrencySelectedListener {
    void onCurrencySelected(Currency currency);
}
