package com.velreria.xcurrency.plus.calculator.choosecurrency.search;

import android.content.Context;

import com.velreria.currency.Currency;

import java.util.List;

/**
 * What the currency search list offers its presenter: the found currencies to show.
 */
public interface SearchResultListener {

    void updateList(List<Currency> list);

    Context getContext();
}
