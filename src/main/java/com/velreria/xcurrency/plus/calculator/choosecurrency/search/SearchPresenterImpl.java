package com.velreria.xcurrency.plus.calculator.choosecurrency.search;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;

/**
 * Searches every currency of the engine by name, code, country and sign in the app's language.
 */
public class SearchPresenterImpl implements SearchPresenter {

    private final SearchResultListener view;

    private int enterType;

    public SearchPresenterImpl(SearchResultListener view) {
        this.view = view;
    }

    /**
     * Kept for the search; both modes search the same currencies.
     */
    @Override
    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    /**
     * Name matches in the app's language come first, those starting with the keyword before the
     * rest; each group is in code order.
     */
    @Override
    public void search(String keyword) {
        String lang = AppSettings.getLanguageCode(view.getContext());
        view.updateList(CurrencyManager.getInstance().filterCurrencies(new KeywordFilter(keyword, lang), keyword));
    }

    /**
     * Matches a currency when Currency.search finds the keyword in any of its fields.
     */
    static class KeywordFilter implements CurrencyManager.Filter {
        private final String keyword;
        private final String lang;

        KeywordFilter(String keyword, String lang) {
            this.keyword = keyword;
            this.lang = lang;
        }

        @Override
        public boolean matches(Currency currency) {
            return currency.search(keyword, lang) != null;
        }
    }
}
