/*
 * Sorts currencies first by their index text and, where two share it, by code.
 */
package com.velreria.xcurrency;

import android.content.Context;

import com.velreria.xcurrency.entity.Currency;

import java.util.Comparator;

/**
 * Orders a picker's currencies by their index text (see Currency.getSection), then code.
 */
class CurrencySearchComparator implements Comparator<Currency> {
    private final Context context;

    CurrencySearchComparator(Context context, Object owner) {
        this.context = context;
    }

    @Override
    public int compare(Currency a, Currency b) {
        int bySection = a.getSection(context).compareTo(b.getSection(context));
        // Example: two currencies with section "U" tie, so "UAH" comes before "USD"; different
        // sections decide on their own.
        return bySection != 0 ? bySection : a.getSymbol().compareTo(b.getSymbol());
    }
}
