/*
 * Turns one rate source's JSON into a lookup of currency pairs keyed by currency code, so
 * RateManager can ask it for the source's base currency and for the pair of a given code. The
 * constructor reads the source's meta and every resource once; after that the object only answers
 * lookups.
 */
package com.velreria.xcurrency.ui.fragment;

import com.velreria.xcurrency.entity.CurrencyPair;
import com.velreria.xcurrency.helper.RateManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One rate source's latest rates, as the server lists them: each currency from the source's base
 * (base-cur), with its price, change and bank prices.
 */
class SourceRates implements RateManager.CurrencyPairAdapter {
    final String code;
    private final String baseCurrency;
    private final HashMap<String, CurrencyPair> pairs = new HashMap<>();

    SourceRates(JSONObject source) throws JSONException {
        JSONObject meta = source.getJSONObject("meta");
        code = meta.getString("code");
        // A source whose meta has no "base-cur" is treated as quoted from
        // RateManager.DEFAULT_BASE_CURRENCY.
        baseCurrency = meta.optString("base-cur", RateManager.DEFAULT_BASE_CURRENCY);
        JSONArray resources = source.getJSONArray("resources");
        for (int i = 0; i < resources.length(); i++) {
            JSONObject fields = resources.getJSONObject(i).getJSONObject("resource").getJSONObject("fields");
            CurrencyPair pair = new CurrencyPair();
            pair.symbol = fields.getString("symbol");
            // The numeric fields fall back to 0 when absent, but a missing "meta", "code",
            // "resources" or "symbol" throws JSONException and no SourceRates is built.
            pair.price = fields.optDouble("price", 0);
            pair.percentChange = fields.optDouble("percent_change", 0);
            pair.xchBuy = fields.optDouble("xch-buy", 0);
            pair.xchSell = fields.optDouble("xch-sell", 0);
            pair.curBuy = fields.optDouble("cur-buy", 0);
            pair.curSell = fields.optDouble("cur-sell", 0);
            // The key drops "=X" from the symbol, so "CNY=X" is found as "CNY"; a later resource
            // with the same key replaces the earlier one.
            pairs.put(pair.symbol.replace("=X", ""), pair);
        }
    }

    @Override
    public String getSourceBaseCurrency() {
        return baseCurrency;
    }

    @Override
    public CurrencyPair getCurrencyPair(String currencyCode) {
        // Returns null for a code this source does not list.
        return pairs.get(currencyCode);
    }
}
