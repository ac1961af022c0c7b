package com.velreria.xcurrency.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velreria.xcurrency.db.CurrencyDao;
import com.velreria.xcurrency.entity.Currency;

import java.util.HashMap;

/**
 * Process-wide cache of currencies keyed by symbol, backed by CurrencyDao. init must run before
 * getCurrencyBySymbol, or the DAO and map are still null; calling init again starts an empty map.
 */
public class CurrencyManager {

    private static CurrencyManager instance = null;
    private CurrencyDao currencyDao;
    private HashMap<String, Currency> currencyMap;

    public static CurrencyManager getInstance() {
        if(instance == null) {
            synchronized (CurrencyManager.class) {
                if(instance == null) {
                    instance = new CurrencyManager();
                }
            }
        }

        return instance;
    }

    public void init(Context context, SQLiteDatabase database) {
        this.currencyDao = new CurrencyDao(context);
        this.currencyDao.setDatabase(database);

        this.currencyMap = new HashMap<String, Currency>();
    }

    /**
     * A symbol missing from the map is read from the DAO and stored even when the result is null,
     * so a null entry is looked up again on the next call.
     */
    public Currency getCurrencyBySymbol(String symbol) {
        Currency currency = this.currencyMap.get(symbol);
        if(currency == null) {
            currency = this.currencyDao.findBySymbol(symbol);
            this.currencyMap.put(symbol, currency);
        }
        return currency;
    }

    /**
     * The next getCurrencyBySymbol for this symbol reads the DAO again.
     */
    public void removeCachedCurrencyBySymbol(String symbol) {
        this.currencyMap.remove(symbol);
    }
}
