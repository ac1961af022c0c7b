/*
 * Builds the search data, then loads and sorts every currency, marks where each first letter of
 * the index text starts, and hands both to the activity and its section adapter.
 */
package com.velreria.xcurrency;

import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.helper.CurrencyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Shortly after the older picker opens: every currency in index order, with its letter sections,
 * in the list and the section list.
 */
class HintDelayRunnable implements Runnable {
    private final CurrencyListActivity activity;

    HintDelayRunnable(CurrencyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CurrencyManager.getInstance().buildSearchData();
        ArrayList<Currency> currencies = new ArrayList<>(CurrencyManager.getInstance()
                .searchCurrency(new CurrencySearchFilter(activity, "", null)));
        Collections.sort(currencies, new CurrencySearchComparator(activity, activity));
        Set<Integer> sections = new HashSet<>();
        for (int i = 0; i < currencies.size(); i++) {
            // Sorted input keeps each letter in one run, so a change from the previous row starts
            // a section: letters A, A, B give sections 0 and 2; an empty list gives none.
            if (i == 0 || currencies.get(i).getSection(activity).charAt(0)
                    != currencies.get(i - 1).getSection(activity).charAt(0)) {
                sections.add(i);
            }
        }
        // Once this is set, ActionExpandListener can restore the full list when the search closes.
        activity.currencies = currencies;
        activity.sectionFragment.sectionAdapter.setCurrencies(currencies, sections);
        CurrencyListActivity.showFullList(activity);
    }
}
