/*
 * Parses a fiat rate table from JSON with a "meta" object holding "base-cur" and a "resources"
 * array of ExchangeRate entries, storing the rates by symbol. getRate appends "=X" to the
 * requested code, so entries are expected to carry symbols of that form.
 */
package com.velreria.exchangerate.json;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RateTable {
    // base currency code
    private String baseCurrency;

    private HashMap<String, ExchangeRate> rates = new HashMap<>();

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    /**
     * For example, getRate("EUR") looks up the symbol "EUR=X"; it returns null when there is none.
     */
    public ExchangeRate getRate(String symbol) {
        String key = String.format("%s=X", symbol);
        return rates.get(key);
    }

    public void setRates( HashMap<String, ExchangeRate> rates ) {
        this.rates = rates;
    }

    public static RateTable fromJson( JSONObject root) throws Exception {
        JSONObject metaRoot = root.getJSONObject("meta");
        // Read as text and parsed again below as a JSONArray.
        String rateRoot = root.getString("resources");
        if ( metaRoot == null || rateRoot == null ) {
            throw new JSONException("missing field 'meta' or field 'resources'");
        }

        String baseCode = metaRoot.getString("base-cur");
        if ( baseCode == null) {
            throw new JSONException("missing field 'base-cur'");
        }

        RateTable dataSet = new RateTable();
        dataSet.baseCurrency = baseCode;

        JSONArray jsonArray = new JSONArray(rateRoot);
        int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            ExchangeRate rate = new ExchangeRate.ExchangeRateReader().fromJson(obj);
            // A duplicate symbol keeps the later entry; one bad entry makes the whole parse throw.
            dataSet.rates.put(rate.symbol, rate);
        }
        return dataSet;
    }

}
