/*
 * Fetches and parses a pair's history off the main thread, then on the main thread turns it into
 * chart data under a key of source, pair and period. A subclass changes only request(), which
 * picks the endpoint, and reuses the parsing and caching. Each cached entry has an expiry runnable
 * posted on the fragment's handler and kept in pendingReloads under the same key.
 */
package com.velreria.xcurrency.ui.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.velreria.xcurrency.entity.CurrencyHistory;
import com.velreria.xcurrency.entity.PricePoint;
import com.velreria.xcurrency.helper.data.HistoryRates;

import retrofit2.Call;

/**
 * Loads a fiat pair's history of a period from the server (source yahoo) into the chart cache,
 * drops it again when it is cacheDurationMillis old, and shows the chart if the pair and period
 * are still the chosen ones. A failed load shows the reload button.
 */
class FiatHistoryTask extends AsyncTask<Void, Void, Void> {
    final PriceChartFragment fragment;
    final String source;
    final String baseCurrency;
    final String quoteCurrency;
    final String timePeriod;
    private CurrencyHistory history;

    FiatHistoryTask(PriceChartFragment fragment, String baseCurrency, String quoteCurrency, String timePeriod) {
        // This form fixes the source to "yahoo", which is then part of the cache key.
        this(fragment, "yahoo", baseCurrency, quoteCurrency, timePeriod);
    }

    FiatHistoryTask(PriceChartFragment fragment, String source, String baseCurrency, String quoteCurrency, String timePeriod) {
        this.fragment = fragment;
        this.source = source;
        this.baseCurrency = baseCurrency;
        this.quoteCurrency = quoteCurrency;
        this.timePeriod = timePeriod;
    }

    Call<String> request() {
        // The symbol joins the two codes with no separator, so EUR and USD give "EURUSD".
        return fragment.historyApi.yahooHistoryRates(timePeriod, baseCurrency + quoteCurrency, "price");
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // Any exception here or below, such as a failed call or an unparsable number, lands in
            // the catch and leaves history null.
            HistoryRates rates = new Gson().fromJson(request().execute().body(), HistoryRates.class);
            CurrencyHistory loaded = new CurrencyHistory();
            loaded.symbol = baseCurrency + "/" + quoteCurrency;
            // A non-zero status still gives a history with no points, which is cached rather than
            // treated as a failure.
            if (rates.meta.status == 0) {
                for (HistoryRates.SerieData data : rates.series) {
                    PricePoint point = new PricePoint();
                    point.price = Double.parseDouble(data.price);
                    point.timestamp = Long.parseLong(data.ts);
                    loaded.points.add(point);
                }
            }
            history = loaded;
        } catch (Exception e) {
            history = null;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // A task that finishes after the fragment is detached does nothing, not even caching.
        if (!fragment.isAdded()) {
            return;
        }
        final String key = PriceChartFragment.buildCacheKey(source, baseCurrency, quoteCurrency, timePeriod);
        // This compares with the fragment's current choice, not the one at launch, so a result for
        // a pair or period the user has left is cached but not drawn.
        boolean shown = baseCurrency.equals(fragment.baseCurrency) && quoteCurrency.equals(fragment.quoteCurrency)
                && timePeriod.equals(PriceChartFragment.timePeriods[fragment.periodIndex]);
        if (history == null) {
            if (shown) {
                fragment.loadFailedLayout.setVisibility(View.VISIBLE);
                fragment.chartProgressBarLayout.setVisibility(View.INVISIBLE);
            }
            return;
        }
        fragment.chartCache.put(key, PriceChartFragment.buildChartData(fragment, history, baseCurrency, quoteCurrency));
        Runnable expire = new Runnable() {
            @Override
            public void run() {
                // The expiry removes both the chart data and its own entry, so the next load after
                // cacheDurationMillis fetches again.
                fragment.chartCache.remove(key);
                fragment.pendingReloads.remove(key);
            }
        };
        fragment.pendingReloads.put(key, expire);
        fragment.handler.postDelayed(expire, PriceChartFragment.cacheDurationMillis);
        if (shown) {
            fragment.loadChart();
        }
    }
}
