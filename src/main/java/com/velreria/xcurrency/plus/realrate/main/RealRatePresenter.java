package com.velreria.xcurrency.plus.realrate.main;

import android.content.Context;
import android.text.TextUtils;

import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;
import com.velreria.xcurrency.plus.data.rate.RateItem;
import com.velreria.xcurrency.plus.util.AmountUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tools.calculator.core.NumberFormatter;
import velreria.base.feature.util.RateCalculator;

/**
 * Builds the live-rate pages from the rate engine: favourites ("collect"), fiat and metals
 * ("FIAT") and crypto ("CRYPTO"), each priced in the chosen price currency, and keeps the
 * favourites (CONCERN_CURRENCY, a JSON array of codes) and the price currency.
 */
public class RealRatePresenter {

    static final String KEY_FAVORITES = "CONCERN_CURRENCY";
    static final String KEY_PRICE_CURRENCY = "REAL_RATE_PRICE_CURRENCY";

    private final Context context;
    private final RealRateView view;
    private final List<String> favorites = new ArrayList<>();

    public RealRatePresenter(Context context, RealRateView view) {
        this.context = context;
        this.view = view;
        loadFavorites(context, favorites);
    }

    /**
     * Fills one page; groups other than "collect", "FIAT" and "CRYPTO" fill nothing.
     */
    public void loadGroup(String group) {
        view.refreshAllPrices(getPriceCurrency(context));
        List<RateItem> items = buildGroup(context, group, favorites);
        if (TextUtils.equals(group, "collect")) {
            view.setCollectData(items);
        } else if (TextUtils.equals(group, "FIAT")) {
            view.setFiatData(items);
        } else if (TextUtils.equals(group, "CRYPTO")) {
            view.setCryptoData(items);
        }
    }

    /**
     * Fills every page again, after the rates or the price currency changed.
     */
    public void loadRates(String code) {
        loadGroup("collect");
        loadGroup("FIAT");
        loadGroup("CRYPTO");
    }

    public void refreshCurrencies() {
        loadRates("");
    }

    /**
     * Reloads the favourites, which the search rows mark with their star.
     */
    public void onSearchOpen() {
        loadFavorites(context, favorites);
    }

    /**
     * Prices every page in this currency from now on.
     */
    public void setBaseCurrency(Currency currency) {
        PreferenceStore.putString(context, KEY_PRICE_CURRENCY, currency.getCode());
    }

    /**
     * Stars (checked) or unstars the rate, stores the favourites and fills the favourites page
     * again; true when the list changed.
     */
    public boolean updateFavorite(RateItem rate, boolean checked) {
        boolean changed = setFavorite(context, rate.getCurrencyCode(), checked);
        loadFavorites(context, favorites);
        loadGroup("collect");
        return changed;
    }

    /**
     * The price currency's own row has no rate to star: its star opens the price currency chooser.
     */
    public void updateSpecialRate(RateItem rate) {
        List<String> codes = new ArrayList<>();
        codes.add(rate.getPriceCurrencyCode());
        view.showChooseCurrency(codes);
    }

    /**
     * Fills the page of the group again, priced in code when one is given.
     */
    public void updateGroup(String code, List<RateItem> list, String type) {
        if (!TextUtils.isEmpty(code) && CurrencyManager.getInstance().getCurrency(code) != null) {
            PreferenceStore.putString(context, KEY_PRICE_CURRENCY, code);
        }
        loadGroup(type);
    }

    /**
     * The currency the pages are priced in; USD until one is chosen.
     */
    public static String getPriceCurrency(Context context) {
        return PreferenceStore.getString(context, KEY_PRICE_CURRENCY, "USD");
    }

    /**
     * The rows of a group: the favourites in their stored order, or every fiat and metal, or
     * every crypto currency, in the currency list's order.
     */
    public static List<RateItem> buildGroup(Context context, String group, List<String> favorites) {
        List<Currency> currencies = new ArrayList<>();
        if (TextUtils.equals(group, "collect")) {
            for (String code : favorites) {
                Currency currency = CurrencyManager.getInstance().getCurrency(code);
                if (currency != null) {
                    currencies.add(currency);
                }
            }
        } else {
            for (Currency currency : CurrencyManager.getInstance().getCurrencies()) {
                if (TextUtils.equals(group, "CRYPTO") == currency.isCrypto()) {
                    currencies.add(currency);
                }
            }
        }
        return buildItems(context, currencies, favorites);
    }

    /**
     * One row per currency that the engine has a rate for: the price of the default amount (1
     * for metals and crypto) in the price currency, and its change since yesterday.
     */
    public static List<RateItem> buildItems(Context context, List<Currency> currencies, List<String> favorites) {
        String priceCode = getPriceCurrency(context);
        List<RateItem> items = new ArrayList<>();
        for (Currency currency : currencies) {
            double rate = AmountUtils.getRate(context, currency.getCode(), priceCode);
            if (rate <= 0) {
                continue;
            }
            double amount = currency.isCrypto() || currency.isPreciousMetal() ? 1
                    : Double.parseDouble(AmountUtils.getFiatDefaultValue(context).replace(",", ""));
            String price = NumberFormatter.format(rate * amount, AmountUtils.getDecimalPlaces(context, priceCode));
            double change = RateCalculator.INSTANCE.getDefaultRate(currency.getCode(), priceCode);
            String amplitude = String.format(Locale.US, change > 0 ? "+%.2f" : "%.2f", change);
            boolean special = TextUtils.equals(currency.getCode(), priceCode);
            items.add(new RateItem(currency, priceCode, price, amplitude, currency.getDrawable2(context),
                    favorites.contains(currency.getCode()), special));
        }
        return items;
    }

    /**
     * Reads the stored favourites into list.
     */
    public static void loadFavorites(Context context, List<String> list) {
        list.clear();
        try {
            JSONArray stored = new JSONArray(PreferenceStore.getString(context, KEY_FAVORITES, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                list.add(stored.getString(i));
            }
        } catch (JSONException e) {
            // a damaged list reads as empty
        }
    }

    /**
     * Adds the code to the end of the favourites or removes it; true when the list changed.
     */
    public static boolean setFavorite(Context context, String code, boolean favorite) {
        List<String> list = new ArrayList<>();
        loadFavorites(context, list);
        boolean changed = favorite ? !list.contains(code) && list.add(code) : list.remove(code);
        PreferenceStore.putString(context, KEY_FAVORITES, new JSONArray(list).toString());
        return changed;
    }
}
