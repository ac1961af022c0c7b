/*
 * Exercises the calculator panel on the shipped rate database, built in setUp together with the
 * currency list, an AppCompat activity and a drawer whose callbacks do nothing. Tests press keypad
 * keys found by their tags, let the main looper run for 200 ms, and read each row's amount by
 * matching its code text. Expected values are checked both as literals and as 15 × rate(code)
 * formatted to the current decimals, so a rate change shows up in both.
 */
package com.velreria.xcurrency.plus.calculator.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velreria.currency.CurrencyManager;
import com.velreria.exchangerate.data.ExchangeRateManager;
import com.velreria.exchangerate.data.RateSQLiteHelper;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.realrate.drawer.DrawerManager;
import com.velreria.xcurrency.plus.realrate.main.RealRateCallback;
import com.velreria.xcurrency.plus.util.AccountStore;
import com.velreria.xcurrency.plus.util.AmountUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import tools.calculator.core.NumberFormatter;
import velreria.base.feature.util.RateCalculator;

/**
 * The calculator panel on the shipped rates (USD 1, EUR 0.92, JPY 150 per USD), its rows the
 * default ones: USD (selected), EUR, CNY, JPY, ...
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainViewTest {

    private AppCompatActivity activity;
    private MainView view;

    @Before
    public void openPanel() {
        Application app = RuntimeEnvironment.getApplication();
        RateSQLiteHelper rateHelper = new RateSQLiteHelper(app);
        // The rate database must be initialised and opened before ExchangeRateManager can read
        // rates from it.
        rateHelper.initDatabase();
        ExchangeRateManager.getInstance().init(app, rateHelper.openDatabase());
        CurrencyManager.init(app, "", false);
        CurrencyManager.getInstance().loadCurrencies();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
        view = (MainView) LayoutInflater.from(activity).inflate(LayoutIds.plus_view_calculator_main, null);
        activity.setContentView(view);
        view.initWithDrawer(new DrawerManager(activity, null, new RealRateCallback() {
            @Override
            public void onShowLogin() {
            }

            @Override
            public void onRealRateShown() {
            }
        }));
        settle();
    }

    @Test
    public void typedExpressionConvertsIntoEveryRowAtItsRateAndDecimals() {
        view.selectCurrencyCode("USD");
        // 12 + 3 gives 15, shown in USD to two decimals as "15.00"; EUR is 15 × 0.92 = 13.80.
        type("1", "2", "+", "3");
        assertEquals("15.00", amount("USD"));
        assertEquals(NumberFormatter.format(15 * rate("EUR"), 2), amount("EUR"));
        assertEquals("13.80", amount("EUR"));

        // the EUR row takes JPY, keeps the expression and is stored
        view.updateItem(CurrencyManager.getInstance().getCurrency("JPY"), 1);
        settle();
        assertEquals(NumberFormatter.format(15 * rate("JPY"), 2), amount("JPY"));
        assertEquals("JPY", AccountStore.getCurrencies(activity).get(1).getCode());

        // With four fiat decimals, a refresh renders the same amounts as "15.0000" and
        // "2250.0000".
        AmountUtils.setFiatDecimal(activity, 4);
        view.refreshListView();
        settle();
        assertEquals("15.0000", amount("USD"));
        assertEquals(NumberFormatter.format(15 * rate("JPY"), 4), amount("JPY"));
    }

    @Test
    public void onlyMinusStartsAnAmountAndLongDeleteClears() {
        // "x" has nothing to act on, "-" is a sign; a second dot is ignored
        type("x", "-", "5", "del", "0", ".", ".", "5");
        assertEquals("-0.5", amount("USD"));
        assertEquals("-0.46", amount("EUR"));

        // A long press on delete clears the input, and the rows fall back to an amount of 1 (EUR
        // 0.92).
        view.keyboardView.findViewWithTag("del").performLongClick();
        settle();
        assertEquals("1", amount("USD"));
        assertEquals("0.92", amount("EUR"));
    }

    private double rate(String code) {
        // USD is the base in every conversion here, and the precious-metal setting is passed as
        // the app passes it.
        return RateCalculator.INSTANCE.getSymbolRate(activity, "USD", code, AmountUtils.getPreciousMetal(activity));
    }

    private void type(String... keys) {
        for (String key : keys) {
            // All keys are clicked first, and the looper is settled once at the end.
            view.keyboardView.findViewWithTag(key).performClick();
        }
        settle();
    }

    private String amount(String code) {
        for (int i = 0; i < view.currencyListView.getChildCount(); i++) {
            View row = view.currencyListView.getChildAt(i);
            if (code.equals(((TextView) row.findViewById(ViewIds.currency_code)).getText().toString())) {
                return ((TextView) row.findViewById(ViewIds.currency_amount)).getText().toString();
            }
        }
        // A missing row fails the test instead of returning an empty amount.
        throw new AssertionError("no row of " + code);
    }

    private static void settle() {
        // 200 ms of looper time is enough for posted list updates here, without waiting on real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
