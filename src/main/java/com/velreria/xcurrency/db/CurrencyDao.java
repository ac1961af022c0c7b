package com.velreria.xcurrency.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velreria.currency.CurrencyManager;
import com.velreria.xcurrency.entity.Currency;

import java.util.Locale;

/**
 * The oldest generation's currency lookups. The currencies come from the app's currency data
 * (com.velreria.currency.CurrencyManager, read from currencies.json), not from a database table.
 */
public class CurrencyDao {
    private CurrencyManager dataSource;

    public CurrencyDao(Context context) {
        dataSource = CurrencyManager.getInstance();
    }

    /**
     * The app's database; the currencies are not kept there, so nothing changes.
     */
    public void setDatabase(SQLiteDatabase database) {
    }

    public void setDataSource(CurrencyManager dataSource) {
        if (dataSource != null) {
            this.dataSource = dataSource;
        }
    }

    /**
     * The currency with this symbol, or null.
     */
    public Currency findBySymbol(String symbol) {
        com.velreria.currency.Currency data = dataSource.getCurrency(symbol);
        return data != null ? new Currency(data) : null;
    }

    public Currency getBySymbol(String symbol) {
        return findBySymbol(symbol);
    }

    /**
     * The currency of a country (ISO 3166 alpha-2, e.g. "JP"), or null.
     */
    public Currency getByCountry(String country) {
        String iso3;
        try {
            iso3 = new Locale("", country).getISO3Country();
        } catch (Exception e) {
            return null;
        }
        com.velreria.currency.Currency data = dataSource.findCurrency(iso3);
        return data != null ? new Currency(data) : null;
    }
}
