package com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists one page's currencies from the engine, sorted and sectioned by the first letter of their
 * sort names in the app's language.
 */
public class CurrencyDataPresenterImpl implements CurrencyDataPresenter {

    /**
     * Page types: fiat currencies with precious metals, or crypto currencies.
     */
    public static final int TYPE_FIAT = 0;
    public static final int TYPE_CRYPTO = 1;

    private final CurrencyIndexCallback view;
    private final int type;

    /**
     * type is TYPE_FIAT or TYPE_CRYPTO. The section colour is not read: the section letters keep
     * the colour of their row layout.
     */
    public CurrencyDataPresenterImpl(CurrencyIndexCallback view, int type, int sectionColor) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void load(List<String> selectedCodes) {
        final String lang = AppSettings.getLanguageCode(view.getContext());
        List<Currency> currencies = new ArrayList<>();
        for (Currency currency : CurrencyManager.getInstance().getCurrencies()) {
            if (currency.isCrypto() == (type == TYPE_CRYPTO)) {
                currencies.add(currency);
            }
        }
        // Sorting on the upper-cased name keeps each first letter together, as the section column
        // reads it.
        Collections.sort(currencies, new Comparator<Currency>() {
            @Override
            public int compare(Currency o1, Currency o2) {
                return o1.getLocalizedName(lang).toUpperCase().compareTo(o2.getLocalizedName(lang).toUpperCase());
            }
        });

        Set<Integer> sectionPositions = new LinkedHashSet<>();
        HashMap<Character, Integer> indexMap = new HashMap<>();
        StringBuilder indexChars = new StringBuilder();
        for (int i = 0; i < currencies.size(); i++) {
            char letter = currencies.get(i).getLocalizedName(lang).toUpperCase().charAt(0);
            if (!indexMap.containsKey(letter)) {
                indexMap.put(letter, i);
                sectionPositions.add(i);
                indexChars.append(letter);
            }
        }

        CurrencySectionData data = new CurrencySectionData(currencies, sectionPositions,
                new ArrayList<>(selectedCodes), indexMap, indexChars.toString());
        view.setSectionData(data);
        view.setSectionAdapterData(data);
    }
}
