package com.velreria.xcurrency.widget;

import com.google.gson.reflect.TypeToken;
import com.velreria.xcurrency.entity.Currency;

import java.util.ArrayList;

/** The Gson type of the stored currency list that a widget reads. */
final class CurrencyListTypeToken extends TypeToken<ArrayList<Currency>> {
    CurrencyListTypeToken(Object widgetProvider) {
    }
}
