/*
 * Tests how Currency converts a typed expression, finding currencies by code and by country code,
 * and that every loaded currency resolves to a flag. The flag is checked both on the Currency and
 * on the xcurrency entity Currency built from it.
 */
package com.velreria.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CurrencyTest {

    @Before
    public void loadCurrencies() {
        CurrencyManager.init(RuntimeEnvironment.getApplication(), "", false);
        CurrencyManager.getInstance().loadCurrencies();
    }

    @Test
    public void typedExpressionIsEvaluatedBeforeConverting() {
        Currency yen = CurrencyManager.getInstance().getCurrency("JPY");
        // With rate 2 and "1" as the first argument, each expected result is the expression's
        // value doubled, shown to 2 decimals.
        yen.setRate(2);

        // x binds tighter than +, so 12+3x2 is 12+6 = 18, giving 36.00.
        yen.setInput("12+3x2");
        assertEquals("36.00", yen.convert("1", 2));
        // 10÷4-1 is 2.5-1 = 1.5, giving 3.00.
        yen.setInput("10÷4-1");
        assertEquals("3.00", yen.convert("1", 2));
        // A leading minus is kept: -5+1 = -4, giving -8.00.
        yen.setInput("-5+1");
        assertEquals("-8.00", yen.convert("1", 2));
        // A trailing operator is dropped, so 12+ counts as 12 and gives 24.00.
        yen.setInput("12+");
        assertEquals("24.00", yen.convert("1", 2));
        // Division by zero is expected to give 0, not an error.
        yen.setInput("5÷0");
        assertEquals("0.00", yen.convert("1", 2));
        yen.setInput("12345");
        // Results are grouped by thousands: 12345 × 2 = 24,690.00.
        assertEquals("24,690.00", yen.convert("1", 2));
        // format is expected to turn the converted 24,690.00 back into the typed 12,345, grouped
        // and without decimals.
        assertEquals("12,345", yen.format("24,690.00", 2));
    }

    @Test
    public void findsCurrenciesByCodeAndCountry() {
        CurrencyManager manager = CurrencyManager.getInstance();
        // findCurrency takes a country code: CUB gives CUC and DEU gives EUR. getCurrency takes a
        // currency code and returns null for an unknown one.
        assertEquals("CUC", manager.findCurrency("CUB").getCode());
        assertEquals("EUR", manager.findCurrency("DEU").getCode());
        assertNull(manager.getCurrency("ABC"));
        assertEquals(true, manager.getCurrency("BTC").isCrypto());
    }

    @Test
    public void everyCurrencyShowsAFlagInEachGeneration() {
        Context context = RuntimeEnvironment.getApplication();
        for (Currency currency : CurrencyManager.getInstance().getCurrencies()) {
            // The code is the assertion message, so a failure names the currency that has no flag.
            assertNotNull(currency.getCode(), currency.getDrawable2(context));
            com.velreria.xcurrency.entity.Currency oldest = new com.velreria.xcurrency.entity.Currency(currency);
            // Android resource ids are never 0, so 0 means no flag was found for this currency.
            assertNotEquals(currency.getCode(), 0, oldest.getFlagResId(context));
        }
    }
}
