/*
 * Loads the currency list through CurrencyManager before each test. It then checks values that
 * come from the data: the tiers of four codes, whether CNY and XAU have bank quotations, and the
 * localized names of the first listed currency.
 */
package com.velreria.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The per-currency rules the plus screens read from currencies.json: tier, bank quotations and the section letter.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrencyDataRulesTest {

    @Before
    public void loadCurrencies() {
        // init must come before getInstance, and loadCurrencies fills the list that the test
        // reads.
        CurrencyManager.init(RuntimeEnvironment.getApplication(), "", false);
        CurrencyManager.getInstance().loadCurrencies();
    }

    @Test
    public void tiersQuotationsAndSectionLettersComeFromTheData() {
        CurrencyManager manager = CurrencyManager.getInstance();
        assertEquals(1, manager.getCurrency("USD").getTier());
        assertEquals(2, manager.getCurrency("KRW").getTier());
        assertEquals(3, manager.getCurrency("VND").getTier());
        // BTC is expected at tier 0, outside the 1 to 3 used by the fiat codes above.
        assertEquals(0, manager.getCurrency("BTC").getTier());
        assertTrue(manager.getCurrency("CNY").hasQuotations());
        assertFalse(manager.getCurrency("XAU").hasQuotations());

        // The sectioned list takes the upper-cased first letter of getLocalizedName as its header.
        Currency dollar = manager.getCurrencies().get(0);
        assertEquals('M', dollar.getLocalizedName("zh-CN").toUpperCase().charAt(0));
        // The Japanese name is compared in full rather than by its first letter.
        assertEquals("ハ", dollar.getLocalizedName("ja"));
        assertEquals('U', dollar.getLocalizedName("en").toUpperCase().charAt(0));
    }
}
