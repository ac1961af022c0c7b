/*
 * Gives one shared access point to currency records: symbol lookups go through an in-memory map in
 * front of the database DAO, and a separate search list, built from the currencies of
 * com.velreria.currency.CurrencyManager, is filtered by caller-supplied predicates. init must run
 * before any symbol lookup, since the DAO and the map stay null until then. The search list starts
 * empty, so searches made before buildSearchData return nothing.
 */
package com.velreria.xcurrency.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velreria.xcurrency.db.CurrencyDao;
import com.velreria.xcurrency.entity.Currency;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CurrencyManager {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile CurrencyManager instance = null;
    private CurrencyDao currencyDao;
    private HashMap<String, Currency> currencyMap;
    private List<Currency> searchData = new ArrayList<>();

    /**
     * Which currencies a search keeps.
     */
    public interface SearchFilter {
        boolean accept(Currency currency);
    }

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
     * A miss queries the DAO and stores the answer, even a null one; a stored null still reads as
     * a miss, so that symbol goes back to the DAO on each call.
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
     * Every currency of the app's currency data, for searchCurrency.
     */
    public void buildSearchData() {
        searchData = new ArrayList<>();
        for (com.velreria.currency.Currency data : com.velreria.currency.CurrencyManager.getInstance().getCurrencies()) {
            searchData.add(new Currency(data));
        }
    }

    /**
     * The currencies the filter keeps, in a new list of their own.
     */
    public List<Currency> searchCurrency(SearchFilter filter) {
        List<Currency> results = new ArrayList<>();
        for (Currency currency : searchData) {
            if (filter.accept(currency)) {
                results.add(currency);
            }
        }
        return results;
    }

    public void removeCachedCurrencyBySymbol(String symbol) {
        this.currencyMap.remove(symbol);
    }
}
