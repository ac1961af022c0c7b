/*
 * Filters the older picker's loaded currencies off the main thread, then hands the matches to its
 * list fragment on the main thread. QueryTextListener makes one task per text change and cancels
 * the one before, and a cancelled AsyncTask skips onPostExecute, so older results do not replace
 * newer ones.
 */
package com.velreria.xcurrency;

import android.os.AsyncTask;
import android.view.View;

import com.velreria.xcurrency.entity.Currency;

import java.util.ArrayList;

/**
 * The older picker's search: the currencies whose code or names hold the text, listed without the
 * section list; none found says so.
 */
class SearchTask extends AsyncTask<String, Void, ArrayList<Currency>> {
    private final CurrencyListActivity activity;

    SearchTask(CurrencyListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<Currency> doInBackground(String... keys) {
        ArrayList<Currency> results = new ArrayList<>();
        // The list may not be loaded yet; the empty result then shows the no-result hint.
        if (activity.currencies == null) {
            return results;
        }
        CurrencySearchFilter filter = new CurrencySearchFilter(activity, "", keys[0]);
        for (Currency currency : activity.currencies) {
            if (filter.accept(currency)) {
                results.add(currency);
            }
        }
        return results;
    }

    @Override
    protected void onPostExecute(ArrayList<Currency> results) {
        activity.listFragment.setCurrencies(results, true);
        // The section overlay is laid out for the full list, so it is hidden while results show.
        activity.sectionFragment.getView().setVisibility(View.GONE);
        activity.hintView.setText(results.isEmpty() ? activity.getString(R.string.search_no_result) : "");
    }
}
