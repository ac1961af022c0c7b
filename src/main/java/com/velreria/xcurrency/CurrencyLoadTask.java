/*
 * Loads every currency, sorts them by index text and code, and splits them into fiat and crypto,
 * building each tab's section index in the background; back on the main thread it shows whichever
 * tab is selected by then.
 */
package com.velreria.xcurrency;

import android.os.AsyncTask;

import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.helper.CurrencyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sorts the newer picker's currencies into its fiat and crypto tabs off the main thread, then
 * shows the tab that is selected.
 */
class CurrencyLoadTask extends AsyncTask<Void, Void, Void> {
    private final CurrencyListActivity2 activity;

    CurrencyLoadTask(CurrencyListActivity2 activity, byte unused) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A null key makes the filter accept every currency.
        List<Currency> all = CurrencyManager.getInstance().searchCurrency(new CurrencySearchFilter(activity, "", null));
        Collections.sort(all, new CurrencySearchComparator(activity, activity));
        List<Currency> fiat = new ArrayList<>();
        List<Currency> crypto = new ArrayList<>();
        // Sorting before the split keeps each tab in index order, which its section marks rely on.
        for (Currency currency : all) {
            (currency.isFiatCurrency() ? fiat : crypto).add(currency);
        }
        activity.fiatSection.build(activity, fiat);
        activity.cryptoSection.build(activity, crypto);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // A picker that is closing gets no tab shown.
        if (activity.isFinishing()) {
            return;
        }
        // Read now rather than at start, so a tab picked during the load is the one shown.
        if (activity.selectedSection == 0) {
            CurrencyListActivity2.showFiatSection(activity);
        } else if (activity.selectedSection == 1) {
            CurrencyListActivity2.showCryptoSection(activity);
        }
    }
}
