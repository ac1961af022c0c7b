/*
 * Handles the chart history call for one base and quote pair. A readable answer is parsed with
 * Gson, plotted, and the loading bar is hidden. An answer that fails to parse or plot, or a call
 * that fails without being cancelled, falls back to HistoryFragment.requestHistoryRates with the
 * same pair.
 */
package com.velreria.xcurrency.ui.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.velreria.xcurrency.helper.data.YahooHistroyRates;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chart call's closes of the pair, plotted; when the call or its answer fails, the server's
 * own history is asked for instead.
 */
class YahooHistoryCallback implements Callback<String> {
    private final HistoryFragment fragment;
    private final String base;
    private final String quote;

    YahooHistoryCallback(HistoryFragment fragment, String base, String quote) {
        this.fragment = fragment;
        this.base = base;
        this.quote = quote;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A null view means the fragment's views are gone, so nothing is touched.
        if (fragment.getView() == null) {
            return;
        }
        // Any exception here, including one from a null body, switches to the server history. The
        // loading bar is hidden only on success.
        try {
            YahooHistroyRates rates = new Gson().fromJson(response.body(), YahooHistroyRates.class);
            HistoryFragment.showYahooHistoryRates(fragment, rates);
            fragment.loadingBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            HistoryFragment.requestHistoryRates(fragment, base, quote);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A cancelled call gets no fallback request.
        if (fragment.getView() != null && !call.isCanceled()) {
            HistoryFragment.requestHistoryRates(fragment, base, quote);
        }
    }
}
