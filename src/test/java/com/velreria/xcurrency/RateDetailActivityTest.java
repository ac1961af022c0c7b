/*
 * Drives the rate detail screen under Robolectric against a local BackendServer that answers the
 * history, rate and crypto rate calls. Each test opens the screen either from a tapped home row or
 * from a hand-built intent. It then checks what the screen shows (price, chart, source list,
 * keypad input) and what it writes to RateManager or returns to the home. Setup registers the
 * endpoints, starts the server and points the app at it through the xcurrency.server property
 * before freshApp runs. Teardown destroys the activities, drains the main looper and stops the
 * server. Server answers arrive asynchronously, so every check that depends on them goes through a
 * polling wait.
 */
package com.velreria.xcurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.velreria.stub.BackendServer;
import com.velreria.stub.CryptoRateEndpoints;
import com.velreria.stub.HistoryEndpoints;
import com.velreria.stub.RateEndpoints;
import com.velreria.xcurrency.entity.CustomSourcePrice;
import com.velreria.xcurrency.helper.RateManager;
import com.velreria.xcurrency.util.PriceFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The oldest generation's rate detail, opened for a row as the home opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class RateDetailActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server. Overrides such
     * as the failing history route in one test do not leak into another.
     */
    private final BackendServer server = new BackendServer();
    private ActivityController<RateDetailActivity> controller;
    /**
     * Only tests that go through the home set this. Tests that use open() leave it null, which is
     * why stop() checks it.
     */
    private ActivityController<MainActivity> home;

    @Before
    public void start() throws Exception {
        HistoryEndpoints.register(server);
        RateEndpoints.register(server);
        CryptoRateEndpoints.register(server);
        server.start();
        // The URL with its port is known only once the server runs, so this comes after start()
        // and before freshApp.
        System.setProperty("xcurrency.server", server.url());
        MainActivityTest.freshApp();
    }

    @After
    public void stop() {
        controller.destroy();
        if (home != null) {
            home.destroy();
        }
        // Idling after destroy runs any callbacks posted during teardown before the server they
        // might call is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void showsTheRateAndHistoryAndReturnsAChosenOrTypedPrice() throws Exception {
        // the home's euro amount tapped: the detail of USD, its selected row, against the other rows
        home = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = home.get();
        // The home fills its rows from server answers asynchronously, so the EUR row may not exist
        // right after setup.
        MainActivityTest.waitFor(() -> MainActivityTest.row(main, "EUR") != null);
        MainActivityTest.row(main, "EUR").findViewById(R.id.currency_amount).performClick();
        // Clicking the amount starts the detail for a result. The test builds the detail from that
        // same intent, so the screen reads exactly what the home put in it.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RateDetailActivity.class.getName(), opened.intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(RateDetailActivity.class, opened.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RateDetailActivity activity = controller.get();
        // This is the home row index of EUR, read back from the screen. RateManager keys custom
        // prices by base, quote and this row.
        int row = activity.quotePositions.get("EUR");
        // The expected price is the EUR amount per USD taken straight from the bundled rate table
        // and formatted the way the screen formats it.
        assertEquals(PriceFormatter.formatPrice("EUR", bundled("EUR")), text(activity, R.id.price_text));

        LineChart chart = activity.findViewById(R.id.chart);
        waitFor(() -> chart.getData() != null && chart.getData().getDataSetCount() == 1);
        // The default period tab yields 7 × 24 = 168 points. Selecting tab 1 reloads the chart,
        // and the wait below holds until it has 30.
        assertEquals(7 * 24, chart.getData().getDataSetByIndex(0).getEntryCount());
        ((TabLayout) activity.findViewById(R.id.time_period_tab_layout)).getTabAt(1).select();
        waitFor(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == 30);

        // the latest rates of every source, then the bank's middle price picked
        activity.findViewById(R.id.refresh_image).performClick();
        // Tab 1 of chartTabLayout is selected before the source list is read.
        activity.chartTabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ListView sources = activity.findViewById(R.id.all_source_list_view);
        // The wait holds until both sources are in the adapter.
        waitFor(() -> sources.getAdapter().getCount() == 2);
        // A ListView creates its child views only once laid out; without this, getChildAt would
        // return null.
        layout(sources);
        // Source order is not fixed, so the bank row index comes from the first child's text: 0 if
        // it reads bank, otherwise 1.
        int bank = text(sources.getChildAt(0), android.R.id.text1).equals("bank") ? 0 : 1;
        sources.performItemClick(sources.getChildAt(bank), bank, bank);
        shadowOf(Looper.getMainLooper()).idle();
        CustomSourcePrice chosen = RateManager.getInstance().getCustomSourcePrice("USD", "EUR", row);
        assertEquals("bank", chosen.sourceValue);
        // The chosen source changes the pair's price to the bundled EUR amount times 1.001; for a
        // bundled 0.92 this expects 0.92092.
        assertEquals(bundled("EUR") * 1.001, RateManager.getInstance().getPrice("USD", "EUR", row), 1e-9);

        // a typed price: the keypad shows it and the pair converts with it
        ((TabLayout) activity.findViewById(R.id.source_tab_layout)).getTabAt(1).select();
        // Tab 1 of the source tabs holds the typed-price keypad.
        shadowOf(Looper.getMainLooper()).idle();
        // A long click on key 16 clears the field. Keys 1, 2, 15 and 5 then give "12.5", so key 15
        // enters the decimal point.
        activity.findViewById(R.id.btn_number_16).performLongClick();
        activity.findViewById(R.id.btn_number_1).performClick();
        activity.findViewById(R.id.btn_number_2).performClick();
        activity.findViewById(R.id.btn_number_15).performClick();
        activity.findViewById(R.id.btn_number_5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12.5", text(activity, R.id.input_price_text));

        activity.finish();
        // Finishing leaves result code 4, which is handed to the home below together with the
        // result intent.
        assertEquals(4, shadowOf(activity).getResultCode());
        // back home: 100 USD at the typed price
        shadowOf(main).receiveResult(opened.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // 100 USD at the typed 12.5 gives 1250, shown with a grouping separator as "1,250".
        assertEquals("1,250", MainActivityTest.amount(main, "EUR"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theEighthHomeRowOpensOnItsPair() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = home.get();
        MainActivityTest.waitFor(() -> MainActivityTest.row(main, "CAD") != null);
        MainActivityTest.row(main, "CAD").findViewById(R.id.currency_amount).performClick();
        controller = Robolectric.buildActivity(RateDetailActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail opens on the quote of the tapped row, not on the first quote of the list.
        assertEquals("CAD", controller.get().getSelectedQuote());
        assertEquals(PriceFormatter.formatPrice("CAD", bundled("CAD")), text(controller.get(), R.id.price_text));
    }

    @Test
    public void anEmptyTypedPriceIsRefused() throws Exception {
        // USD against EUR alone, so EUR sits at row 3, the first position open() assigns.
        RateDetailActivity activity = open("USD", "EUR");
        activity.chartTabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) activity.findViewById(R.id.source_tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_number_16).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing with nothing typed leaves the field empty.
        assertEquals("", text(activity, R.id.input_price_text));
        // No custom price is stored for row 3, so getPrice below still gives the bundled amount.
        assertNull(RateManager.getInstance().getCustomSourcePrice("USD", "EUR", 3));
        assertEquals(bundled("EUR"), RateManager.getInstance().getPrice("USD", "EUR", 3), 1e-9);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void metalsArePricedPerGramInSimplifiedChinese() throws Exception {
        RateDetailActivity activity = open("XAU", "CNY");
        // CNY per XAU is the CNY amount per USD divided by the XAU amount per USD: 7 CNY and
        // 0.0005 XAU per USD give 14000 CNY.
        double perOunce = bundled("CNY") / bundled("XAU");
        // The divisor is a float literal; it is widened to double for the division, and the
        // expected string is built from that result.
        assertEquals(PriceFormatter.formatPrice("CNY", perOunce / 31.103477f), text(activity, R.id.price_text));
    }

    @Test
    public void aFailedHistoryShowsReloadWhichLoadsIt() throws Exception {
        // Every history call answers 500, so the chart load fails and the failure layout appears.
        server.handle("/api/ver2/exchange/yahoo/history", exchange -> BackendServer.reply(exchange, 500, "{}"));
        RateDetailActivity activity = open("USD", "EUR");
        View failed = activity.findViewById(R.id.load_failed_layout);
        waitFor(() -> failed.getVisibility() == View.VISIBLE);

        // Registering the history endpoints again replaces the failing handler, so the reload
        // below gets a chart.
        HistoryEndpoints.register(server);
        activity.findViewById(R.id.reload_chart_button).performClick();
        LineChart chart = activity.findViewById(R.id.chart);
        waitFor(() -> chart.getData() != null && chart.getData().getDataSetCount() == 1);
        // Once the chart loads, the failure layout becomes INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, failed.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.price_chart_layout).getVisibility());
    }

    /**
     * The detail of base against the quotes, the first chosen, each at its home row (3, 4, ...).
     */
    private RateDetailActivity open(String base, String... quotes) {
        // The extras use the literal key strings the screen reads; the first quote is the selected
        // one.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RateDetailActivity.class)
                .putExtra("ExtraKeys.BASE_CURRENCY", base)
                .putExtra("ExtraKeys.QUOTE_CURRENCY", quotes[0])
                .putStringArrayListExtra("ExtraKeys.QUOTE_CURRENCY_LIST", new ArrayList<>(Arrays.asList(quotes)));
        ArrayList<Integer> positions = new ArrayList<>();
        // Positions start at 3, so the quotes get rows 3, 4, ... in order.
        // anEmptyTypedPriceIsRefused relies on EUR being at 3.
        for (int i = 0; i < quotes.length; i++) {
            positions.add(3 + i);
        }
        intent.putIntegerArrayListExtra("ExtraKeys.QUOTE_CURRENCY_POSITION_LIST", positions);
        controller = Robolectric.buildActivity(RateDetailActivity.class, intent).setup();
        // Idling lets the screen's posted setup work run before the caller reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * The bundled amount of the currency per 1 USD.
     */
    private static double bundled(String code) {
        // Symbols in the rate table carry an "=X" suffix, so EUR is looked up as "EUR=X". The
        // try-with-resources closes the cursor.
        try (Cursor cursor = BaseApplication.getInstance().database.rawQuery(
                "SELECT price FROM rate WHERE symbol = ?", new String[]{code + "=X"})) {
            // A missing symbol fails the test here instead of reading from an empty cursor.
            assertTrue(cursor.moveToFirst());
            return cursor.getDouble(0);
        }
    }

    private static String text(Object parent, int id) {
        // Accepts a View, whose descendants are searched, or an Activity. Anything else throws
        // ClassCastException, as does an id whose view is not a TextView.
        View view = parent instanceof View ? ((View) parent).findViewById(id)
                : ((android.app.Activity) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 pixel specs give the list a full screen's size, so it creates rows
        // for its adapter items.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Idles the main looper, where results arrive, until the condition holds or 10 s have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time, since the server answers on other threads whatever
        // the looper's clock says.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass runs what has been posted to the main looper, then sleeps 10 ms to let
            // server threads deliver more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so one met right at the deadline
        // still passes; otherwise the test fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
