package com.velreria.xcurrency.plus.realrate.search;

import android.content.Context;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;
import com.velreria.xcurrency.plus.realrate.main.RealRatePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds live rates for the search overlay: every currency whose code, name or index letters
 * contain the keyword, as rate rows with their favourite star.
 */
public class SearchPresenter {

    private final Context context;
    private final SearchPanel panel;

    public SearchPresenter(Context context, SearchPanel panel) {
        this.context = context;
        this.panel = panel;
    }

    /**
     * Shows the rows matching the lower-case keyword.
     */
    public void search(String keyword) {
        String language = AppSettings.getLanguageCode(context);
        List<Currency> found = new ArrayList<>();
        for (Currency currency : CurrencyManager.getInstance().getCurrencies()) {
            String name = currency.getNameForLocale(language);
            String index = currency.getSearchIndex();
            if (currency.getCode().toLowerCase(Locale.ROOT).contains(keyword)
                    || (name != null && name.toLowerCase(Locale.ROOT).contains(keyword))
                    || (index != null && index.toLowerCase(Locale.ROOT).contains(keyword))) {
                found.add(currency);
            }
        }
        List<String> favorites = new ArrayList<>();
        RealRatePresenter.loadFavorites(context, favorites);
        panel.setRates(RealRatePresenter.buildItems(context, found, favorites));
    }
}
