package com.velreria.xcurrency.plus.util;

import android.content.Context;
import android.text.TextUtils;

import com.velreria.base.feature.util.LastLocationStore;
import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The calculator's currency rows, kept in the app's settings as a JSON array of their codes.
 */
public class AccountStore {

    private static final String KEY_CURRENCY_LIST = "COMMON_CURRENCY_LIST";

    /**
     * The stored rows, or until some are stored the major fiat currencies (tier 1) in the order
     * of currencies.json, with the location's currency (LastLocationStore) first while the
     * location is in use. Codes the currency list no longer has are left out.
     */
    public static List<Currency> getCurrencies(Context context) {
        List<Currency> currencies = new ArrayList<>();
        String stored = PreferenceStore.getString(context, KEY_CURRENCY_LIST, "");
        if (!TextUtils.isEmpty(stored)) {
            try {
                JSONArray codes = new JSONArray(stored);
                for (int i = 0; i < codes.length(); i++) {
                    Currency currency = CurrencyManager.getInstance().getCurrency(codes.getString(i));
                    if (currency != null) {
                        currencies.add(currency);
                    }
                }
                return currencies;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (Currency currency : CurrencyManager.getInstance().getCurrencies()) {
            if (currency.getTier() == 1) {
                currencies.add(Currency.copy(currency));
            }
        }
        if (AmountUtils.hasLocationCurrency(context)) {
            putFirst(currencies, CurrencyManager.getInstance().getCurrency(LastLocationStore.getLastLocation(context)));
        }
        return currencies;
    }

    public static void saveCurrencies(Context context, List<Currency> currencies) {
        JSONArray codes = new JSONArray();
        for (Currency currency : currencies) {
            codes.put(currency.getCode());
        }
        PreferenceStore.putString(context, KEY_CURRENCY_LIST, codes.toString());
    }

    /**
     * Moves the currency to the top of the rows; one that was not among them takes the place of
     * the last row, so the count stays. A null currency changes nothing.
     */
    public static void putFirst(List<Currency> currencies, Currency currency) {
        if (currency == null) {
            return;
        }
        boolean removed = false;
        for (int i = 0; i < currencies.size(); i++) {
            if (TextUtils.equals(currencies.get(i).getCode(), currency.getCode())) {
                currencies.remove(i);
                removed = true;
                break;
            }
        }
        if (!removed && !currencies.isEmpty()) {
            currencies.remove(currencies.size() - 1);
        }
        currencies.add(0, currency);
    }

    /**
     * Forgets the stored rows, so the default rows come back.
     */
    public static void resetCurrencyList(Context context) {
        PreferenceStore.putString(context, KEY_CURRENCY_LIST, "");
    }

    /**
     * Sorts the rows in place: "SORT_AMPLITUDE_UP" by change rising, "SORT_AMPLITUDE_DOWN" by
     * change falling; "SORT_DEFAULT" (or any other) keeps the list's own order.
     */
    public static void sortRateItems(Context context, String sortType, List<com.velreria.xcurrency.plus.data.rate.RateItem> items, String source) {
        if (TextUtils.equals(sortType, "SORT_AMPLITUDE_UP")) {
            java.util.Collections.sort(items, (a, b) -> Double.compare(amplitudeOf(a), amplitudeOf(b)));
        } else if (TextUtils.equals(sortType, "SORT_AMPLITUDE_DOWN")) {
            java.util.Collections.sort(items, (a, b) -> Double.compare(amplitudeOf(b), amplitudeOf(a)));
        }
    }

    private static double amplitudeOf(com.velreria.xcurrency.plus.data.rate.RateItem item) {
        try {
            return Double.parseDouble(item.getAmplitude().replace("+", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Puts the chosen currency first among the recently chosen ones (at most 10 kept).
     */
    public static void saveCurrency(Context context, Currency currency) {
        List<String> recent = new ArrayList<>();
        recent.add(currency.getCode());
        try {
            JSONArray stored = new JSONArray(PreferenceStore.getString(context, "RECENT_CURRENCY", "[]"));
            for (int i = 0; i < stored.length() && recent.size() < 10; i++) {
                if (!TextUtils.equals(stored.getString(i), currency.getCode())) {
                    recent.add(stored.getString(i));
                }
            }
        } catch (JSONException e) {
            // a damaged list starts again
        }
        PreferenceStore.putString(context, "RECENT_CURRENCY", new JSONArray(recent).toString());
    }
}
