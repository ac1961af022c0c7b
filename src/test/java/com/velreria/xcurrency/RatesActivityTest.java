/*
 * Exercises the older rate screen, opened by long-pressing the EUR amount on the home, with a
 * local BackendServer answering rate, crypto rate and history calls. Each test builds the screen
 * from the intent the home started. It then drives the swap button, the period tabs and the
 * keypad, and reads the rate line, the returned result or the home's amounts. The server URL goes
 * into a system property before the app reset and is cleared after the server stops.
 */
package com.velreria.xcurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.velreria.stub.BackendServer;
import com.velreria.stub.CryptoRateEndpoints;
import com.velreria.stub.HistoryEndpoints;
import com.velreria.stub.RateEndpoints;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The oldest generation's older rate screen, opened by holding a home row's amount.
 */
@RunWith(RobolectricTestRunner.class)
public class RatesActivityTest {

    private final BackendServer server = new BackendServer();
    private ActivityController<MainActivity> home;
    private ActivityController<RatesActivity> controller;

    @Before
    public void start() throws Exception {
        HistoryEndpoints.register(server);
        RateEndpoints.register(server);
        CryptoRateEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        MainActivityTest.freshApp();
    }

    @After
    public void stop() {
        controller.destroy();
        // Every test goes through holdEurOnTheHome, so home is set by teardown.
        home.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    /** Starts the home and holds the EUR row's amount; the intent that opens this screen. */
    private Intent holdEurOnTheHome() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = home.get();
        MainActivityTest.waitFor(() -> MainActivityTest.row(main, "EUR") != null);
        MainActivityTest.row(main, "EUR").findViewById(R.id.currency_amount).performLongClick();
        // The long press starts the screen for a result. The intent is returned so the test can
        // build the screen and later hand the result back to this home.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void swapsThePairWithItsHistoryAndReturnsATypedRate() throws Exception {
        Intent opened = holdEurOnTheHome();
        controller = Robolectric.buildActivity(RatesActivity.class, opened).setup();
        RatesActivity rates = controller.get();
        TextView rate = rates.findViewById(R.id.txtRate);
        // The first line reads from USD, the home's base, to EUR at 0.92.
        assertEquals("1 USD = 0.92 EUR", rate.getText().toString());

        // the history of a month, from the chart call the stand-in answers
        ((TabLayout) rates.findViewById(R.id.tabLayout)).getTabAt(1).select();
        LineChart chart = rates.findViewById(R.id.chart);
        // Tab 1 asks for a month of history; the wait holds until the first data set has 30
        // entries.
        MainActivityTest.waitFor(() -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() == 30);

        // swapped: the rate and the history both go from EUR
        rates.findViewById(R.id.btn_swap).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Swapping inverts the rate: 1 / 0.92 = 1.0869565..., shown here to seven decimals.
        assertEquals("1 EUR = 1.0869565 USD", rate.getText().toString());
        assertEquals("EUR", ((TextView) rates.findViewById(R.id.txtBaseSymbol)).getText().toString());

        // a rate of one's own, typed after clearing the shown one
        rates.findViewById(R.id.btn_number_16).performLongClick();
        for (String key : new String[]{"1", "15", "2"}) {
            // Keys are found by resource name, "btn_number_" plus the key, through getIdentifier.
            rates.findViewById(rates.getResources().getIdentifier("btn_number_" + key, "id", rates.getPackageName())).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 EUR = 1.2 USD", rate.getText().toString());
        rates.finish();
        assertEquals(4, shadowOf(rates).getResultCode());
        JSONObject changed = new JSONObject(shadowOf(rates).getResultIntent().getStringExtra("onChangeRate"));
        // The result JSON carries the rate both ways under concatenated codes: EURUSD as typed
        // (1.2) and USDEUR as its inverse (1 / 1.2 ≈ 0.8333).
        assertEquals(1.2, changed.getDouble("EURUSD"), 1e-6);
        assertEquals(1 / 1.2, changed.getDouble("USDEUR"), 1e-6);
    }

    @Test
    public void aDigitTypedFirstReplacesTheShownRate() throws Exception {
        controller = Robolectric.buildActivity(RatesActivity.class, holdEurOnTheHome()).setup();
        RatesActivity rates = controller.get();
        // With no clearing first, the first digit replaces the shown 0.92 rather than appending to
        // it.
        rates.findViewById(R.id.btn_number_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 USD = 2 EUR", ((TextView) rates.findViewById(R.id.txtRate)).getText().toString());
    }

    @Test
    public void aTypedRateReachesTheHomeAndOpensTheScreenAgain() throws Exception {
        Intent opened = holdEurOnTheHome();
        MainActivity main = home.get();
        controller = Robolectric.buildActivity(RatesActivity.class, opened).setup();
        RatesActivity rates = controller.get();
        rates.findViewById(R.id.btn_number_16).performLongClick();
        for (String key : new String[]{"1", "15", "1"}) {
            rates.findViewById(rates.getResources().getIdentifier("btn_number_" + key, "id", rates.getPackageName())).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        rates.finish();
        // The home receives the screen's code and intent as the activity result for the same
        // intent it started.
        shadowOf(main).receiveResult(opened, shadowOf(rates).getResultCode(), shadowOf(rates).getResultIntent());
        // The typed USD-to-EUR rate of 1.1 makes the EUR amount 110, that is 100 USD × 1.1.
        assertEquals("110", MainActivityTest.amount(main, "EUR"));

        MainActivityTest.row(main, "EUR").findViewById(R.id.currency_amount).performLongClick();
        Intent again = shadowOf(main).getNextStartedActivityForResult().intent;
        // Long-pressing again passes the custom flag and the typed rate as extras, so the screen
        // reopens on 1.1 instead of the server rate.
        assertTrue(again.getBooleanExtra("RatesActivity.IS_CUSTOM_RATE", false));
        assertEquals(1.1f, again.getFloatExtra("RatesActivity.RATE", 0), 1e-6);
    }
}
