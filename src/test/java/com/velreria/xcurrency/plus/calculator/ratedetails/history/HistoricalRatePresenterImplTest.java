/*
 * Drives HistoricalRatePresenterImpl against a local BackendServer with the history routes
 * registered, with the test class itself as the callback. Every reply lands in one ordered results
 * list: setRateData adds the data, or the marker "empty" when the data is null, and refreshDetails
 * adds "failed". The single test makes four loads in a fixed order and waits for the list to reach
 * the next size before it checks the newest entry. The loads are a one-month pair, a three-year
 * pair through the standalone call, the same month after JPY is dropped from the server's table,
 * and a week once the history path answers 500.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velreria.stub.BackendServer;
import com.velreria.stub.HistoryEndpoints;
import com.velreria.xcurrency.plus.calculator.ratedetails.data.RateHistoryData;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The history view's figures come from the stand-in server's history of the pair and period.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoricalRatePresenterImplTest implements HistoricalRateCallback {

    private final BackendServer server = new BackendServer();
    private final List<Object> results = new ArrayList<>();
    private HistoryEndpoints history;

    @Before
    public void startServer() throws Exception {
        // The routes are registered before start, and the returned HistoryEndpoints is kept so the
        // test can later change its perUsd table.
        history = HistoryEndpoints.register(server);
        server.start();
        // The code under test reads the server address from this property, so it must be set
        // before any load.
        System.setProperty("xcurrency.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps a later test from reaching this stopped server.
        System.clearProperty("xcurrency.server");
    }

    @Override
    public void setRateData(RateHistoryData data) {
        // Null is stored as a string marker, so an empty answer and a failure stay distinguishable
        // by position and value.
        results.add(data == null ? "empty" : data);
    }

    @Override
    public void refreshDetails() {
        results.add("failed");
    }

    @Test
    public void pointsOfThePeriodEmptyAndFailed() throws Exception {
        HistoricalRatePresenter presenter = new HistoricalRatePresenterImpl(this);
        presenter.loadHistory("1m", "EUR", "JPY");
        waitFor(() -> results.size() == 1);
        RateHistoryData month = (RateHistoryData) results.get(0);
        // The expected extremes come from the same server reply the presenter fetched, not from
        // fixed numbers.
        JSONObject prices = new JSONObject(read("/api/ver2/exchange/yahoo/history?range=1m&currency=EUR/JPY"))
                .getJSONObject("ranges").getJSONObject("price");
        // One month gives 30 entries in the first chart data set.
        assertEquals(30, month.getLineData().getDataSetByIndex(0).getEntryCount());
        // getMaxIndex and getMinIndex index into points, and the rates at those positions must
        // match the server's max and min exactly (delta 0).
        assertEquals(prices.getDouble("max"), month.getHistory().points.get(month.getMaxIndex()).rate, 0);
        assertEquals(prices.getDouble("min"), month.getHistory().points.get(month.getMinIndex()).rate, 0);
        // ends at the bundled rate, 150 / 0.92
        assertEquals(163.043, month.getHistory().points.get(29).rate, 0);

        // A three-year range gives 3 * 52 = 156 points.
        presenter.loadStandaloneHistory("3y", "BTC", "ETH");
        waitFor(() -> results.size() == 2);
        assertEquals(3 * 52, ((RateHistoryData) results.get(1)).getHistory().points.size());

        presenter.clear();
        // With JPY gone from the table the server has no history for EUR/JPY, and the presenter
        // passes null, which is recorded as "empty".
        history.perUsd.remove("JPY");
        presenter.loadHistory("1m", "EUR", "JPY");
        waitFor(() -> results.size() == 3);
        assertEquals("empty", results.get(2));

        // From here the history path answers 500, which reaches the callback through
        // refreshDetails rather than setRateData.
        server.handle("/api/ver2/exchange/yahoo/history", exchange -> BackendServer.reply(exchange, 500, "{}"));
        presenter.loadHistory("7d", "EUR", "JPY");
        waitFor(() -> results.size() == 4);
        assertEquals("failed", results.get(3));
    }

    private String read(String path) throws Exception {
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Idles the main looper, where results arrive, until the condition holds or 10 s have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This helper returns quietly on timeout, so a wait that never succeeds shows up in the
        // next get or assert.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs the tasks posted to the main looper, where the callbacks are delivered,
            // and the sleep gives the background request time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
