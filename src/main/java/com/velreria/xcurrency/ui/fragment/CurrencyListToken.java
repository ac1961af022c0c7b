package com.velreria.xcurrency.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.velreria.xcurrency.entity.Currency;

import java.util.List;

/**
 * The type of the stored home list.
 */
class CurrencyListToken extends TypeToken<List<Currency>> {
    CurrencyListToken(MainListFragment fragment) {
    }
}
