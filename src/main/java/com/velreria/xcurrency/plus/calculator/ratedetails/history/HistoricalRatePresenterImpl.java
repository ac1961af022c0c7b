/*
 * Both public load methods go through load, which differ only in the platform segment of the URL.
 * load cancels the running request, answers from the map when the period is already there, and
 * otherwise starts a RequestTask whose RateHistoryPoints converter parses the reply. The result is
 * stored under its period before the callback gets it. The map is keyed by period alone, so clear
 * must run before loading a different pair. A failure stores nothing, so the next load of that
 * period requests again.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.history;

import android.net.Uri;

import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.RequestParams;
import com.velreria.networktool.retrofit2_rxjava2.RequestTask;
import com.velreria.xcurrency.plus.calculator.ratedetails.data.RateHistoryData;
import com.velreria.xcurrency.plus.calculator.ratedetails.data.RateHistoryPoints;
import com.velreria.xcurrency.plus.util.ApiUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches histories from the server's /api/ver2/exchange/{platform}/history?range=&currency=BASE/QUOTE
 * and keeps each period's result until the pair changes, so switching back to a period shows it
 * again without a request.
 */
public class HistoricalRatePresenterImpl implements HistoricalRatePresenter {

    private static final String PLATFORM_YAHOO = "yahoo";
    private static final String PLATFORM_COIN = "coin";

    private final HistoricalRateCallback callback;
    // by period; null stands for a period the server has no history of
    private final Map<String, RateHistoryData> histories = new HashMap<>();
    /**
     * The one request in flight; stop destroys it and sets it to null, so calling stop twice is
     * harmless.
     */
    private RequestTask task;

    public HistoricalRatePresenterImpl(HistoricalRateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void clear() {
        // Stopping first keeps a reply still on its way from putting an old pair's period back
        // into the emptied map.
        stop();
        histories.clear();
    }

    @Override
    public void loadHistory(String period, String fromCode, String toCode) {
        load(PLATFORM_YAHOO, period, fromCode, toCode);
    }

    @Override
    public void loadStandaloneHistory(String period, String fromCode, String toCode) {
        load(PLATFORM_COIN, period, fromCode, toCode);
    }

    @Override
    public void stop() {
        if (task != null) {
            task.destroy();
            task = null;
        }
    }

    /**
     * Drops the load running, then gives the period's kept history or fetches it.
     */
    private void load(String platform, final String period, String fromCode, String toCode) {
        // Cancelling first means a reply for a period asked for earlier cannot arrive after this
        // one and replace what the view shows.
        stop();
        // containsKey rather than get, so a stored null (a period with no history) is served again
        // without a new request.
        if (histories.containsKey(period)) {
            callback.setRateData(histories.get(period));
            return;
        }
        RequestParams params = new RequestParams();
        // appendEncodedPath keeps the path's slashes, while appendQueryParameter encodes the
        // pair's slash: USD and EUR give currency=USD%2FEUR.
        params.setUrl(Uri.parse(ApiUtils.getBaseUrl()).buildUpon()
                .appendEncodedPath("api/ver2/exchange/" + platform + "/history")
                .appendQueryParameter("range", period)
                .appendQueryParameter("currency", fromCode + "/" + toCode)
                .build().toString());
        task = new RequestTask(params, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                RateHistoryPoints history = (RateHistoryPoints) data;
                // An empty point list becomes null, and that null is kept like any other result.
                RateHistoryData rateData = history.points.isEmpty() ? null : new RateHistoryData(history);
                histories.put(period, rateData);
                callback.setRateData(rateData);
            }

            @Override
            public void onFailure(String errorMessage) {
                // Nothing is stored on failure, so the period is not marked as known.
                callback.refreshDetails();
            }
        }, new RateHistoryPoints());
        task.start();
    }
}
