package com.velreria.xcurrency.plus.util;

import android.content.Context;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;

/**
 * Currency names in the app's language.
 */
public class CurrencyNames {

    /**
     * The name of code in the app's language (English where it has none); null for an unknown
     * code.
     */
    public static String getName(Context context, String code) {
        Currency currency = CurrencyManager.getInstance().getCurrency(code);
        return currency == null ? null : currency.getNameForLocale(AppSettings.getLanguageCode(context));
    }
}
