package com.velreria.xcurrency;

import android.content.Context;
import android.text.TextUtils;

import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.helper.CurrencyManager;

import java.util.Locale;

/**
 * A picker's search: every currency for no key, else those whose code, name (in the app's language
 * or English) or index text holds the key, whatever the case.
 */
class CurrencySearchFilter implements CurrencyManager.SearchFilter {
    private final Context context;
    private final String rank;
    private final String key;
    private final String language;

    CurrencySearchFilter(Context context, String rank, String key) {
        this.context = context;
        this.rank = rank;
        this.key = key == null ? null : key.toLowerCase(Locale.ENGLISH);
        this.language = android.support.constraint.XCurrencyHelper.getLanguage(context);
    }

    @Override
    public boolean accept(Currency currency) {
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        return contains(currency.getSymbol()) || contains(currency.getCurrency_name(context, language))
                || contains(currency.getCurrency_name(context, "en")) || contains(currency.getSection(context));
    }

    private boolean contains(String text) {
        return text != null && text.toLowerCase(Locale.ENGLISH).contains(key);
    }
}
