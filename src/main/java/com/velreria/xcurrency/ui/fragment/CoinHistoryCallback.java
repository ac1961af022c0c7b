/*
 * Retrofit callback for the pair's history. On a response it hides the loading bar and hands the
 * body to HistoryFragment.showHistoryRates, showing the reload area if that throws; on failure it
 * shows the reload area.
 */
package com.velreria.xcurrency.ui.fragment;

import android.view.View;

import com.velreria.xcurrency.helper.data.HistoryRates;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's history of the pair: plotted, or the no-data text; a failed call shows the
 * reload area.
 */
class CoinHistoryCallback implements Callback<HistoryRates> {
    final HistoryFragment fragment;

    CoinHistoryCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<HistoryRates> call, Response<HistoryRates> response) {
        // A fragment without a view has left the screen, so its views are not touched.
        if (fragment.getView() == null) {
            return;
        }
        fragment.loadingBar.setVisibility(View.INVISIBLE);
        try {
            HistoryFragment.showHistoryRates(fragment, response.body());
        } catch (Exception e) {
            fragment.failContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call<HistoryRates> call, Throwable t) {
        // A cancelled call is not shown as a failure.
        if (fragment.getView() != null && !call.isCanceled()) {
            fragment.loadingBar.setVisibility(View.INVISIBLE);
            fragment.failContainer.setVisibility(View.VISIBLE);
        }
    }
}
