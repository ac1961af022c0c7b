/*
 * Drives the converter home in Robolectric against a local stub server that quotes 160 yen per
 * dollar, pressing keypad buttons and reading each currency row's amount and expression text back
 * from the list. setUp registers the endpoints, starts the server and publishes its address before
 * the application is remade and the activity built, then waits until the yen row shows the default
 * conversion. freshApp is also called by the other test classes here, and row, amount and waitFor
 * do the reading and waiting for every test below.
 */
package com.velreria.xcurrency;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velreria.stub.BackendServer;
import com.velreria.stub.CryptoRateEndpoints;
import com.velreria.stub.RateEndpoints;
import com.velreria.xcurrency.helper.RateUpdateHelper;
import com.velreria.xcurrency.helper.cryptocurrency.PriceUpdater;

import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The oldest generation's converter home: its rows convert what the keypad types at the rates
 * the stand-in server sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainActivityTest {

    final BackendServer server = new BackendServer();
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        RateEndpoints rates = RateEndpoints.register(server);
        CryptoRateEndpoints.register(server);
        rates.perUsd.put("JPY", "160");
        server.start();
        // The stub server's address goes into the xcurrency.server system property before freshApp
        // remakes the application; tearDown clears it again after each test.
        System.setProperty("xcurrency.server", server.url());
        freshApp();
        // row() only finds rows among the list's laid-out children, so the activity is made
        // visible and not just created.
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // the default amount, 100 USD, at the server's rate
        waitFor(() -> "16,000".equals(amount(main, "JPY")));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void keypadAmountAndExpressionConvertEveryRow() {
        // The USD row keeps the operand being typed, 3, while the other rows convert the whole
        // expression: 15 x 160 = 2,400 yen and 15 x 0.92 = 13.8 euros, 0.92 being the euro rate
        // the stub serves unless a test sets one.
        press("1", "2", "+", "3");
        assertEquals("3", amount(main, "USD"));
        assertEquals("12+3", expression(main, "USD"));
        assertEquals("2,400", amount(main, "JPY"));
        assertEquals("13.8", amount(main, "EUR"));

        // a long x wraps what was typed: (12+3)*2
        main.findViewById(R.id.btn_number_13).performLongClick();
        // (12+3)*2 = 30 dollars, and 30 x 160 = 4,800 yen.
        press("2");
        assertEquals("4,800", amount(main, "JPY"));

        // one delete takes the 2 and the operator, then the parentheses
        press("删除", "删除");
        assertEquals("12+3", expression(main, "USD"));
        // a long delete clears: the default amount again
        main.findViewById(R.id.btn_number_16).performLongClick();
        assertEquals("16,000", amount(main, "JPY"));
    }

    @Test
    public void tappedRowTakesTheAmountAndDecimalsStopAtFour() {
        press("5", "0");
        // Tapping the euro row moves the typed amount there as its conversion: 50 x 0.92 = 46.
        row(main, "EUR").performClick();
        // the euro row now holds 46 and converts it
        assertEquals("46", amount(main, "EUR"));
        assertEquals("50", amount(main, "USD"));
        // The fifth decimal typed is dropped, so the row keeps 46.1234.
        press(".", "1", "2", "3", "4", "5");
        assertEquals("46.1234", amount(main, "EUR"));
        // 46.1234 + 100 = 146.1234 euros, and 146.1234 / 0.92 = 158.82978..., shown rounded to
        // 158.8298 dollars.
        press("+", "1", "0", "0");
        assertEquals("46.1234+100", expression(main, "EUR"));
        assertEquals("158.8298", amount(main, "USD"));
    }

    @Test
    public void rowsShowTheChosenDecimalPlaces() {
        // Setting KEY_NEW_DEFAULT_FIAT_VALUE to 2 makes the rows round to two decimals: 10 euros /
        // 0.92 = 10.8696 dollars shows 10.87, and times 160 gives 1,739.13 yen.
        android.support.constraint.XCurrencyHelper.putInt(main, "KEY_NEW_DEFAULT_FIAT_VALUE", 2);
        row(main, "EUR").performClick();
        press("1", "0");
        assertEquals("10.87", amount(main, "USD"));
        assertEquals("1,739.13", amount(main, "JPY"));
        // none: whole amounts, their zeros kept
        android.support.constraint.XCurrencyHelper.putInt(main, "KEY_NEW_DEFAULT_FIAT_VALUE", 0);
        main.findViewById(R.id.btn_number_16).performLongClick();
        // 46 typed into the euro row is 46 / 0.92 = 50 dollars; with no decimals the zero of 50 is
        // still shown.
        press("4", "6");
        assertEquals("50", amount(main, "USD"));
    }

    @Test
    public void aHalfCentRoundsUp() {
        android.support.constraint.XCurrencyHelper.putInt(main, "KEY_NEW_DEFAULT_FIAT_VALUE", 2);
        // The assertion below needs the half cent to round up at two places, giving 3.11 rather
        // than 3.10.
        press("3", ".", "3", "7", "5");
        // 3.375 x 0.92 = 3.105
        assertEquals("3.11", amount(main, "EUR"));
    }

    /**
     * Maps each key label to the suffix of a btn_number_ id: a digit maps to itself, + - x ÷ and
     * the point to 11 to 15, and any other label, such as the delete label used above, falls
     * through to 16, the delete button. The main looper is idled once after all clicks, so their
     * posted updates run before the caller reads the rows.
     */
    void press(String... keys) {
        String codes = "0123456789";
        for (String key : keys) {
            String code = codes.contains(key) ? key
                    : key.equals("+") ? "11" : key.equals("-") ? "12" : key.equals("x") ? "13"
                    : key.equals("÷") ? "14" : key.equals(".") ? "15" : "16";
            main.findViewById(main.getResources().getIdentifier("btn_number_" + code, "id", main.getPackageName())).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first attached list child whose symbol text equals the given symbol, or null
     * when no laid-out row shows it, for example when the row is scrolled off screen.
     */
    static View row(MainActivity main, String symbol) {
        ListView list = main.mainListFragment.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (symbol.equals(((TextView) row.findViewById(R.id.currency_symbol)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    static String amount(MainActivity main, String symbol) {
        // Idles first so conversions posted to the main thread are drawn before the text is read;
        // gives null when the row is absent.
        shadowOf(Looper.getMainLooper()).idle();
        View row = row(main, symbol);
        return row == null ? null : ((TextView) row.findViewById(R.id.currency_amount)).getText().toString();
    }

    static String expression(MainActivity main, String symbol) {
        return ((TextView) row(main, symbol).findViewById(R.id.currency_expression)).getText().toString();
    }

    /**
     * The app-wide helpers that keep the context they were made with (the crypto rates' updater,
     * the rate updater) are made again for this test's application, as at its start; the default
     * locale, which another test's language change may have left, is the device's: US English.
     */
    static void freshApp() {
        Locale.setDefault(Locale.US);
        ReflectionHelpers.setStaticField(PriceUpdater.class, "instance", null);
        ReflectionHelpers.setStaticField(RateUpdateHelper.class, "instance", null);
        // The singletons are cleared before onCreate runs, so no instance made with an earlier
        // test's application is reused.
        RuntimeEnvironment.getApplication().onCreate();
    }

    /**
     * Polls the condition for up to ten seconds of wall time; each round sleeps 50 ms so
     * background threads such as the server's can progress, then advances the main looper by 50 ms
     * to run what they posted. A final check after the loop throws an AssertionError if the
     * condition still fails.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
