/*
 * Builds the rate engine as the app does, from the bundled rate database and currency list, then
 * checks RateCalculator's results. The tests cover fiat cross rates, crypto through fiat, gold in
 * trade units, table-based rates under a Chinese locale, the day's percent change, and the cases
 * that give one or zero. table builds a RateTable from field JSON with USD as its base, so a test
 * can supply prices directly instead of reading them from the database.
 */
package velreria.base.feature.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.currency.CurrencyManager;
import com.velreria.exchangerate.data.CryptoCurrencyRateManager;
import com.velreria.exchangerate.data.CryptoPreferenceManager;
import com.velreria.exchangerate.data.ExchangeRateManager;
import com.velreria.exchangerate.data.RateSQLiteHelper;
import com.velreria.exchangerate.json.RateTable;
import com.velreria.exchangerate.json.ResourceList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rate engine as the app joins it (AppFeatureManager.init), read from the shipped rate
 * database, crypto lists and currencies: USD 1, EUR 0.92 (-0.21%), JPY 150 (+0.34%),
 * XAU 1/2600 an ounce per USD, BTC 90000 USD.
 */
@RunWith(RobolectricTestRunner.class)
public class RateCalculatorTest {
    /**
     * Grams in a troy ounce: an empty unit prices gold per ounce, and the gram unit divides by
     * this value.
     */
    private static final double GRAMS_PER_OUNCE = 31.1034768;

    private Application app;

    @Before
    public void startEngine() {
        app = RuntimeEnvironment.getApplication();
        RateSQLiteHelper rateHelper = new RateSQLiteHelper(app);
        // The database must be initialized before it is opened and handed to ExchangeRateManager;
        // the currencies are loaded afterwards.
        rateHelper.initDatabase();
        ExchangeRateManager.getInstance().init(app, rateHelper.openDatabase());
        CurrencyManager.init(app, "", false);
        CurrencyManager.getInstance().loadCurrencies();
    }

    @Test
    public void fiatCrossRate() {
        // At 0.92 EUR and 150 JPY per USD, one EUR buys 150 / 0.92 ≈ 163.04 JPY.
        assertEquals(150 / 0.92, RateCalculator.INSTANCE.getSymbolRate(app, "EUR", "JPY", ""), 1e-9);
    }

    @Test
    public void cryptoConversionGoesThroughTheFiatRates() {
        // One BTC is 90000 USD and each USD is 0.92 EUR, giving 82800 EUR.
        assertEquals(0.92 * 90000, RateCalculator.INSTANCE.getSymbolRate(app, "BTC", "EUR", ""), 1e-6);
    }

    @Test
    public void preciousMetalTradeUnits() {
        String gram = "plus_m_preciousmetals_unit";
        // 2600 USD an ounce divided by 31.1034768 g gives about 83.59 USD a gram.
        assertEquals(2600 / GRAMS_PER_OUNCE, RateCalculator.INSTANCE.getSymbolRate(app, "XAU", "USD", gram), 1e-9);
        // gold against crypto falls back to the crypto list, still by the gram
        assertEquals(2600 / (90000 * GRAMS_PER_OUNCE), RateCalculator.INSTANCE.getSymbolRate(app, "XAU", "BTC", gram), 1e-12);
    }

    @Test
    public void rateByTypeAdjustsForLocaleThenTradeUnit() throws Exception {
        // The zh-CN locale is saved and applied before any rate is read, because the empty-unit
        // result below depends on it.
        AppSettings.saveLanguage(app, "zh-CN");
        AppSettings.applySavedLanguage(app);
        RateTable table = table("{\"name\":\"XAU\",\"symbol\":\"XAU=X\",\"price\":0.0005}",
                "{\"name\":\"CNY\",\"symbol\":\"CNY=X\",\"price\":7.2}");

        // Under zh-CN an empty unit yields a per-gram price: 7.2 / 0.0005 = 14400 CNY an ounce,
        // and 14400 / 31.1034768 ≈ 462.97.
        assertEquals(7.2 / 0.0005 / GRAMS_PER_OUNCE, RateCalculator.INSTANCE.getRateByType("XAU", "CNY", "price", table, app, ""), 1e-9);
        // The tola unit instead multiplies the 14400 by 0.37499988, giving about 5400.
        assertEquals(7.2 / 0.0005 * 0.37499988, RateCalculator.INSTANCE.getRateByType("XAU", "CNY", "price", table, app, "plus_tola"), 1e-9);
    }

    @Test
    public void percentChangeSinceYesterday() {
        // The change is the ratio of today's quotes over yesterday's: (1.0034 / 0.9979 − 1) × 100
        // ≈ 0.551.
        assertEquals((1.0034 / 0.9979 - 1) * 100, RateCalculator.INSTANCE.getDefaultRate("EUR", "JPY"), 1e-9);
    }

    @Test
    public void aWholePercentChangeSurvivesTheStoredCryptoList() throws Exception {
        CryptoPreferenceManager store = new CryptoPreferenceManager(app);
        ResourceList list = new CryptoCurrencyRateManager(app).getResourceList();
        String name = list.rates.keySet().iterator().next();
        // A whole-number change of 2 is set, and it must come back from save and load as 2.0.
        list.rates.get(name).percentChange = 2;
        store.saveResourceList(list);
        assertEquals(2.0, store.loadResourceList(list.code).rates.get(name).percentChange, 0);
    }

    @Test
    public void sameUnknownMissingAndZeroRates() throws Exception {
        // A currency against itself is 1, while an unknown code, a zero price or a currency absent
        // from the table (EUR below) gives 0.
        assertEquals(1.0, RateCalculator.INSTANCE.getSymbolRate(app, "EUR", "EUR", ""), 0);
        assertEquals(0.0, RateCalculator.INSTANCE.getSymbolRate(app, "ABC", "USD", ""), 0);
        assertEquals(0.0, RateCalculator.INSTANCE.getDefaultRate("USD", "ABC"), 0);

        RateTable table = table("{\"name\":\"CNY\",\"symbol\":\"CNY=X\",\"price\":0}",
                "{\"name\":\"JPY\",\"symbol\":\"JPY=X\",\"price\":150}");
        assertEquals(0.0, RateCalculator.INSTANCE.getRateByType("JPY", "CNY", "price", table, app, ""), 0);
        assertEquals(0.0, RateCalculator.INSTANCE.getRateByType("JPY", "EUR", "price", table, app, ""), 0);
    }

    private static RateTable table(String... fields) throws Exception {
        StringBuilder resources = new StringBuilder();
        for (String field : fields) {
            // A comma goes before every entry but the first, so each field becomes a
            // {"resource":{"fields":…}} object in the resources array.
            resources.append(resources.length() == 0 ? "" : ",")
                    .append("{\"resource\":{\"fields\":").append(field).append("}}");
        }
        return RateTable.fromJson(new JSONObject(
                "{\"meta\":{\"base-cur\":\"USD\"},\"resources\":[" + resources + "]}"));
    }
}
