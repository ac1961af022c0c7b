/*
 * Checks AmountUtils against the rate database and currency list that startEngine loads before
 * each test. The tests cover the cross rate between two fiat currencies, the gold rate before and
 * after the precious-metal unit is switched to grams, and the decimals and unit amount for crypto,
 * metal and fiat codes. Both tests depend on the database being initialised and the currencies
 * being loaded first.
 */
package com.velreria.xcurrency.plus.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velreria.currency.CurrencyManager;
import com.velreria.exchangerate.data.ExchangeRateManager;
import com.velreria.exchangerate.data.RateSQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rates, units and decimals as the rate screens show them, over the shipped rates (EUR 0.92,
 * JPY 150, XAU 1/2600 per USD, BTC 90000 USD).
 */
@RunWith(RobolectricTestRunner.class)
public class AmountUtilsTest {

    private Application app;

    @Before
    public void startEngine() {
        app = RuntimeEnvironment.getApplication();
        RateSQLiteHelper rateHelper = new RateSQLiteHelper(app);
        // initDatabase runs before openDatabase, so the rate manager is handed a database that
        // already holds the shipped rates.
        rateHelper.initDatabase();
        ExchangeRateManager.getInstance().init(app, rateHelper.openDatabase());
        // Currencies are loaded here because the decimal places and unit amounts asserted below
        // are looked up from them.
        CurrencyManager.init(app, "", false);
        CurrencyManager.getInstance().loadCurrencies();
    }

    @Test
    public void ratesFollowTheChosenMetalUnit() {
        // The cross rate goes through USD: 1 EUR is 1/0.92 USD, which buys 150/0.92 ≈ 163.04 JPY.
        assertEquals(150 / 0.92, AmountUtils.getRate(app, "EUR", "JPY"), 1e-9);
        // Before any unit is chosen, gold is priced per ounce, so 1 XAU is 2600 USD.
        assertEquals(2600, AmountUtils.getRate(app, "XAU", "USD"), 1e-9);

        // After choosing the gram unit, XAU is priced per gram: 2600 USD divided by 31.1034768,
        // the grams in a troy ounce, gives ≈ 83.59 USD.
        AmountUtils.setPreciousMetal(app, "plus_m_preciousmetals_unit");
        assertEquals(2600 / 31.1034768, AmountUtils.getRate(app, "XAU", "USD"), 1e-9);
        // The unit just stored is read back and mapped to its display name.
        assertEquals("Gram", AmountUtils.getPreciousMetalName(AmountUtils.getPreciousMetal(app), app));
    }

    @Test
    public void cryptoAndMetalsAreQuotedPerUnitWithTheirOwnDecimals() {
        // Fiat JPY reports 2 decimal places here, while BTC uses 8.
        assertEquals(2, AmountUtils.getDecimalPlaces(app, "JPY"));
        assertEquals(8, AmountUtils.getDecimalPlaces(app, "BTC"));
        // A unit amount of 1 means crypto, metal and fiat codes are all quoted per single unit.
        assertEquals(1, AmountUtils.getUnitAmount(app, "BTC"));
        assertEquals(1, AmountUtils.getUnitAmount(app, "XAU"));
        assertEquals(1, AmountUtils.getUnitAmount(app, "JPY"));
    }
}
