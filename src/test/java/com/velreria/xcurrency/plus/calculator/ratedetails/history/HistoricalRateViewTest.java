/*
 * Inflates HistoricalRateView into a bare Activity and records what it reports through
 * OneRateDetailContract: "loaded" from onFirstFetchDone and "error" from showNetworkError. Calling
 * setCurrencies starts a fetch from the BackendServer history routes. The default tab yields 7 *
 * 24 entries, and selecting tab 1 switches to the one-month range, whose chart and highest and
 * lowest texts are checked against the server's own reply. setUp fixes the order: routes, server
 * start, address property and currency loading all come before the view is inflated and its
 * contract attached.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.velreria.currency.CurrencyManager;
import com.velreria.stub.BackendServer;
import com.velreria.stub.HistoryEndpoints;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.calculator.ratedetails.OneRateDetailContract;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The history chart and figures of a pair, from the stand-in server's history.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoricalRateViewTest {

    private final BackendServer server = new BackendServer();
    private final List<String> calls = new ArrayList<>();
    private HistoryEndpoints history;
    private HistoricalRateView view;

    @Before
    public void start() throws Exception {
        history = HistoryEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        // The currency list is initialised and loaded before the view exists, so setCurrencies can
        // resolve the codes.
        CurrencyManager.init(RuntimeEnvironment.getApplication(), "", false);
        CurrencyManager.getInstance().loadCurrencies();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The inflater is wrapped in an AppCompat theme so the layout is inflated with AppCompat
        // theme attributes available.
        view = (HistoricalRateView) LayoutInflater.from(new ContextThemeWrapper(activity,
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)).inflate(R.layout.plus_view_historical_rate, null);
        activity.setContentView(view);
        // The contract is attached before any setCurrencies call, so the first fetch's callback is
        // recorded.
        view.attachDetailView(new OneRateDetailContract() {
            @Override
            public void updatePairValues() {
            }

            @Override
            public void onFirstFetchDone() {
                calls.add("loaded");
            }

            @Override
            public void showNetworkError() {
                calls.add("error");
            }
        });
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void showsTheServersPointsOfThePeriod() throws Exception {
        view.setCurrencies("EUR", "JPY");
        waitFor(() -> calls.size() == 1);
        // The default tab spans seven days at 24 entries a day, so 168 entries.
        assertEquals(7 * 24, view.lineChart.getData().getDataSetByIndex(0).getEntryCount());

        // The list is emptied so the next wait can again look for exactly one callback.
        calls.clear();
        // Tab index 1 is checked against the range=1m reply, so it is the one-month tab.
        view.tabLayout.getTabAt(1).select();
        waitFor(() -> calls.size() == 1);
        JSONObject month = new JSONObject(read(server.url() + "/api/ver2/exchange/yahoo/history?range=1m&currency=EUR/JPY"));
        JSONObject prices = month.getJSONObject("ranges").getJSONObject("price");
        assertEquals(30, view.lineChart.getData().getDataSetByIndex(0).getEntryCount());
        // one EUR, in yen to two places
        assertEquals(String.format(Locale.US, "%.2f", prices.getDouble("max")), view.highest.getText().toString());
        // String.format with Locale.US uses a dot as the decimal separator, matching the view's
        // text whatever the JVM's default locale.
        assertEquals(String.format(Locale.US, "%.2f", prices.getDouble("min")), view.lowest.getText().toString());
        assertEquals(View.VISIBLE, view.lineChart.getVisibility());
        // With data present the chart is shown and the no-data prompt is GONE, not merely
        // INVISIBLE.
        assertEquals(View.GONE, view.noDataPrompt.getVisibility());
    }

    @Test
    public void emptyHistoryShowsNoDataAndFailureTellsThePage() throws Exception {
        // Without JPY the history is empty, yet the view still reports "loaded" and not "error".
        history.perUsd.remove("JPY");
        view.setCurrencies("EUR", "JPY");
        waitFor(() -> calls.size() == 1);
        assertEquals(List.of("loaded"), calls);
        assertEquals(View.VISIBLE, view.noDataPrompt.getVisibility());
        assertEquals(View.INVISIBLE, view.lineChart.getVisibility());
        // A slash stands in both figure fields when there are no points.
        assertEquals("/", view.highest.getText().toString());
        assertEquals("/", view.lowest.getText().toString());

        // Only the coin history route is made to fail, and the BTC/ETH pair reaches it, so the
        // second callback must be "error".
        server.handle("/api/ver2/exchange/coin/history", exchange -> BackendServer.reply(exchange, 500, "{}"));
        view.setCurrencies("BTC", "ETH");
        waitFor(() -> calls.size() == 2);
        assertEquals(List.of("loaded", "error"), calls);
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Idles the main looper, where results arrive, until the condition holds or 10 s have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This helper returns without failing on timeout, so a missed callback is caught by the
        // list comparisons that follow.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
