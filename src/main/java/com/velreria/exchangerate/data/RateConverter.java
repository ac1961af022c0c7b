/*
 * Converts between currencies and derives daily percent changes from a RateTable whose entries
 * give each symbol's price and percent change against the table's base currency. A private cache
 * is filled from RateDao at construction and can be replaced wholesale by saveRates; the public
 * methods either use that cache or take a RateTable from the caller. Conversion picks one of four
 * routes (same currency, from base, to base, or cross via base), then applies a unit or locale
 * factor when exactly one side is a precious metal code. Failure paths return 0 rather than
 * throwing, so callers treat 0 as no rate.
 */
package com.velreria.exchangerate.data;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velreria.exchangerate.json.ExchangeRate;
import com.velreria.exchangerate.json.RateTable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RateConverter {
    /**
     * Holds the database handle, which the constructor sets before loadRates queries.
     */
    private RateDao dao = new RateDao();
    /**
     * Shared by convertPrice, quotePrice, getRateWithChange, getTimestamp and getPercentChange;
     * saveRates swaps in a new map and base currency.
     */
    private RateTable rateCache;

    public RateConverter(SQLiteDatabase database) {
        dao.setDatabase(database);
        rateCache = new RateTable();
        // Runs synchronously, so constructing the converter costs a full table read.
        loadRates();
    }

    /**
     * Rows are keyed by symbol, and a later duplicate symbol overwrites an earlier one. The base
     * is set to USD only when rows exist; an empty or failed query leaves the table untouched, and
     * lookups then return 0.
     */
    public void loadRates() {
        final List<ExchangeRate> list = dao.queryRates();
        if (list != null && list.size() > 0) {
            rateCache.setBaseCurrency("USD");
            final HashMap<String, ExchangeRate> data = new HashMap<>();
            for (ExchangeRate rate : list) {
                data.put(rate.symbol, rate);
            }
            rateCache.setRates(data);
        }
    }

    public double convertPrice(String from, String to, String unit) {
        return convertPriceWithUnit(from, to, "price", rateCache, unit);
    }

    /**
     * With base USD, EUR price 0.9 and JPY price 150: USD to JPY returns 150 directly, EUR to USD
     * returns 1/0.9 ≈ 1.111, and EUR to JPY returns (1/0.9)/(1/150) ≈ 166.67. The same currency on
     * both sides gives 1.0 even when it is absent from the table.
     */
    public double convertPriceWith(String from, String to, String field, RateTable cache, String locale) {
        final String base = cache.getBaseCurrency();
        double price = 0;
        if (from.equals(to)) {
            price = 1.0;
        } else if (from.equals(base)) {
            price = rateOf(field, to, true, cache);
        } else if (to.equals(base)) {
            price = rateOf(field, from, false, cache);
        } else {
            double rateA = rateOf(field, from, false, cache);
            double rateB = rateOf(field, to, false, cache);
            // Guards the division when the target is missing; a missing source makes rateA 0, so
            // the result is 0 anyway.
            if (rateB > 0) {
                price = rateA / rateB;
            }
        }
        price = adjustForLocale(from, to, price, locale);
        return price;
    }

    /**
     * Each element must carry resource.fields, or getJSONObject throws JSONException. Because the
     * new map is only installed at the end, a failure part-way through leaves the previous rates
     * in the cache.
     */
    public void saveRates(JSONArray list, String base) throws Exception {
        rateCache.setBaseCurrency(base);

        HashMap<String, ExchangeRate> data = new HashMap<>();
        for (int i = 0, n = list.length(); i < n; i++) {
            JSONObject obj = list.getJSONObject(i);
            JSONObject resource = obj.getJSONObject("resource");
            if (resource == null) {
                throw new JSONException("missing field 'resource'");
            }
            JSONObject fields = resource.getJSONObject("fields");
            if (fields == null) {
                throw new JSONException("missing field 'fields'");
            }

            ExchangeRate rate = new ExchangeRate();

            if (fields.has("name")) {
                fields.getString("name");
            }

            // Price is accepted as a String or a Double. An empty string gives 0, and a
            // non-numeric string throws NumberFormatException out of saveRates.
            if (fields.has("price") && fields.get("price") != null) {
                if (fields.get("price") instanceof String) {
                    if (TextUtils.isEmpty(fields.getString("price"))) {
                        fields.toString();
                        rate.price = 0;
                    } else {
                        rate.price = Double.parseDouble(fields.getString("price"));
                    }
                } else if (fields.get("price") instanceof Double) {
                    rate.price = fields.getDouble("price");
                }
            }

            if (fields.has("symbol")) {
                rate.symbol = fields.getString("symbol");
            }

            // Besides strings, percent_change accepts any Number, such as 2 or 2.5; an empty
            // string gives 0.
            if (fields.has("percent_change") && fields.get("percent_change") != null) {
                if (fields.get("percent_change") instanceof String) {
                    if (TextUtils.isEmpty(fields.getString("percent_change"))) {
                        fields.toString();
                        rate.percentChange = 0;
                    } else {
                        rate.percentChange = Double.parseDouble(fields.getString("percent_change"));
                    }
                } else if (fields.get("percent_change") instanceof Number) {
                    rate.percentChange = fields.getDouble("percent_change");
                }
            }
            // When symbols repeat, the last entry is kept.
            data.put(rate.symbol, rate);
        }

        rateCache.setRates(data);
    }

    /**
     * Rescales a converted price by a fixed locale-chosen factor when exactly one side is XAU, XAG
     * or XPT. A factor applied in one direction is inverted in the other, so the two directions
     * stay reciprocal. Non-positive prices, same-currency pairs, metal-to-metal pairs, non-metal
     * pairs and unlisted locales pass through unchanged.
     */
    public static double adjustForLocale(String from, String to, double price, String locale) {
        if (price <= 0.0 || from.equals(to)) {
            return price;
        }

        boolean isFromMetal = preciousMetalCodes.contains(from);
        boolean isToMetal = preciousMetalCodes.contains(to);

        if (isFromMetal && !isToMetal) {
            // locale must not be null once this switch is reached, because switching on a null
            // String throws NullPointerException.
            switch (locale) {
                case "zh-CN":
                case "ja":
                case "ko":
                    price /= 31.1034768;
                    break;
                case "zh-HK":
                    price *= 1.203354;
                    break;
            }
        } else if (!isFromMetal && isToMetal) {
            switch (locale) {
                case "zh-CN":
                case "ja":
                case "ko":
                    price *= 31.1034768;
                    break;
                case "zh-HK":
                    price /= 1.203354;
                    break;
            }
        }
        return price;
    }

    /**
     * Same shape as adjustForLocale but keyed by a unit name, and plus_ounce_troy and unknown
     * units leave the price as is. For example, XAU to USD at 2000 with plus_m_preciousmetals_unit
     * becomes 2000 / 31.1034768 ≈ 64.30, and USD to XAU at 0.0005 becomes 0.0005 × 31.1034768 ≈
     * 0.01555.
     */
    public static double adjustForTradeUnit(String from, String to, double price, String unit) {
        if (price <= 0.0 || from.equals(to)) {
            return price;
        }

        boolean isFromMetal = preciousMetalCodes.contains(from);
        boolean isToMetal = preciousMetalCodes.contains(to);

        if (isFromMetal && !isToMetal) {
            // unit must be non-null here for the same reason as locale in adjustForLocale.
            switch (unit) {
                case "plus_ounce_troy":
                    break;
                case "plus_m_preciousmetals_unit":
                    price /= 31.1034768;
                    break;
                case "plus_tael_hk":
                    price *= 1.21526607;
                    break;
                case "plus_tola":
                    price *= 0.37499988;
                    break;
                case "plus_taels_troy":
                    price *= 1.203354;
                    break;
                case "plus_tael_tw":
                    price *= 1.205653;
                    break;
                case "plus_tael_jp":
                    price *= 0.1205653;
                    break;
            }
        } else if (!isFromMetal && isToMetal) {
            switch (unit) {
                case "plus_ounce_troy":
                    break;
                case "plus_m_preciousmetals_unit":
                    price *= 31.1034768;
                    break;
                case "plus_tael_hk":
                    price /= 1.21526607;
                    break;
                case "plus_tola":
                    price /= 0.37499988;
                    break;
                case "plus_taels_troy":
                    price /= 1.203354;
                    break;
                case "plus_tael_tw":
                    price /= 1.205653;
                    break;
                case "plus_tael_jp":
                    price /= 0.1205653;
                    break;
            }
        }
        return price;
    }

    public double[] getRateWithChange(String from, String to) {
        return computeRateAndChange(from, to, rateCache);
    }

    /**
     * Returns {rate, percent change} for start to end. Yesterday's value is recovered as price /
     * (1 + change/100) before inverting. USD is matched literally here, not through
     * cache.getBaseCurrency.
     */
    public double[] computeRateAndChange(String start, String end, RateTable cache) {
        if (start.equals(end)) {
            return new double[]{1.0, 0.0};
        }

        double startPrice, startChange, endPrice, endChange;

        // Starting from USD, the stored price and percent are returned unchanged.
        if (start.equals("USD")) {
            return lookupRateAndChange(end, cache);
        } else if (end.equals("USD")) {
            double[] rinfo = lookupRateAndChange(start, cache);
            // A missing row or a non-positive price gives {0, 0}. For example, price 7 with change
            // 2 gives yesterday = 1/(7/1.02) ≈ 0.14571 and today = 1/7 ≈ 0.14286, so the returned
            // change is about -1.96%, the inverse move.
            if (rinfo[0] > 0) {
                //In the current table, the price shown is based on 1 USD.  We use that information to back out
                //yesterday's price, based on knowing what today's price is and the percent change.
                double yesterday = 1.0 / (rinfo[0] / (rinfo[1] / 100.0 + 1.0));
                double today = 1.0 / rinfo[0];
                return new double[]{today, (today - yesterday) / yesterday * 100};
            }
            return new double[]{0, 0};
        } else {
            //Only compute if both currencies are in our table.
            double[] startRinfo = lookupRateAndChange(start, cache);
            // Despite its name, defaultStartChange holds yesterday's USD value of one unit of
            // start, not a percentage; it feeds the ratio at the end.
            double defaultStartPrice = 0.0, defaultStartChange = 0.0;
            if (startRinfo[0] > 0) {
                //In the current table, the price shown is based on 1 USD.  We use that information to back out
                //yesterday's price, based on knowing what today's price is and the percent change.
                defaultStartChange = 1.0 / (startRinfo[0] / (startRinfo[1] / 100.0 + 1.0));
                defaultStartPrice = 1.0 / startRinfo[0];
            }

            startPrice = defaultStartPrice;
            startChange = defaultStartChange;

            double[] endRinfo = lookupRateAndChange(end, cache);
            double defaultEndPrice = 0.0, defaultEndChange = 0.0;
            if (endRinfo[0] > 0) {
                //In the current table, the price shown is based on 1 USD.  We use that information to back out
                //yesterday's price, based on knowing what today's price is and the percent change.
                defaultEndChange = 1.0 / (endRinfo[0] / (endRinfo[1] / 100.0 + 1.0));
                defaultEndPrice = 1.0 / endRinfo[0];
            }
            endPrice = defaultEndPrice;
            endChange = defaultEndChange;
        }

        // Reached only from the cross branch. A missing end currency leaves both end values at 0,
        // and a missing start makes yesterday 0; either way the result is {0, 0}. For example,
        // start price 7 at +2% and end price 0.9 at 0% give today = 0.9/7 ≈ 0.12857 and yesterday
        // ≈ 0.14571/1.1111 ≈ 0.13114, a change near -1.96%.
        if (endChange > 0.0 && endPrice > 0.0) {
            double yesterday = startChange / endChange;
            double today = startPrice / endPrice;
            if (yesterday == 0) {
                return new double[]{0, 0};
            }
            double percentChange = (today - yesterday) / yesterday * 100;
            return new double[]{today, percentChange};
        }
        else {
            return new double[]{0, 0};
        }
    }

    /**
     * Missing symbols yield {0, 0}, which the callers above treat as no data.
     */
    private double[] lookupRateAndChange(String currencyCode, RateTable cache) {
        double[] rinfo = new double[2];
        ExchangeRate rate = cache.getRate(currencyCode);
        if (rate != null) {
            rinfo[0] = rate.price;
            rinfo[1] = rate.percentChange;
        } else {
            rinfo[0] = 0.0;
            rinfo[1] = 0.0;
        }
        return rinfo;
    }

    public double quotePrice(String srcCurrency, String destCurrency, String price) {
        return convertPriceWith(srcCurrency, destCurrency, "price", rateCache, price);
    }

    /**
     * Same routing as convertPriceWith but finishes with adjustForTradeUnit, so the last argument
     * selects a trade-unit factor; field names the ExchangeRate value read through getValue.
     */
    public double convertPriceWithUnit(String from, String to, String field, RateTable cache, String unit) {
        final String base = cache.getBaseCurrency();
        double price = 0;
        if (from.equals(to)) {
            price = 1.0;
        } else if (from.equals(base)) {
            price = rateOf(field, to, true, cache);
        } else if (to.equals(base)) {
            price = rateOf(field, from, false, cache);
        } else {
            double rateA = rateOf(field, from, false, cache);
            double rateB = rateOf(field, to, false, cache);
            if (rateB > 0) {
                price = rateA / rateB;
            }
        }
        price = adjustForTradeUnit(from, to, price, unit);
        return price;
    }

    /**
     * Returns 0 when the currency is not cached.
     */
    public long getTimestamp(String currency) {
        ExchangeRate rate = rateCache.getRate(currency);
        if (rate != null) {
            return rate.timestamp;
        }
        return 0;
    }

    /**
     * Returns the field's value as stored when inverse is true and its reciprocal otherwise.
     * Missing entries and non-positive values give 0, so the reciprocal never divides by zero.
     */
    public double rateOf(String field, String curency, boolean inverse, RateTable cache) {
        ExchangeRate rate = cache.getRate(curency);
        if (rate != null) {
            double price = rate.getValue(field);
            if (price > 0) {
                if (!inverse) {
                    price = 1.0 / price;
                }
                return price;
            }
        }
        return 0.0;
    }

    /**
     * Membership decides whether the adjustment methods apply any factor; the set is filled once
     * in the static block below.
     */
    private static Set<String> preciousMetalCodes = new HashSet<String>();

    static {
        preciousMetalCodes.add("XAU");
        preciousMetalCodes.add("XAG");
        preciousMetalCodes.add("XPT");
    }

    /**
     * Recomputes the whole pair on each call and keeps only the percent, discarding the rate.
     */
    public double getPercentChange(String startCurrency, String endCurrency) {
        double [] rinfo = computeRateAndChange(startCurrency, endCurrency, rateCache);
        return rinfo[1];
    }
}
