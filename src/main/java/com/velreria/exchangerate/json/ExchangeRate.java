/*
 * Holds one fiat rate, with a general price, buy and sell quotes, a timestamp and a percent
 * change, parsed from {"resource":{"fields":{...}}} JSON. Unlike CryptoRate, only name and symbol
 * are required, and every other field defaults to 0 when absent. getValue picks one quote by a
 * source string whose values match the JSON field names.
 */
package com.velreria.exchangerate.json;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRate {

    public String symbol;

    public double xchBuy;

    public double xchSell;

    public double curBuy;

    public double curSell;

    public double price;

    public long timestamp;

    // percent change (%)
    public double percentChange;

    /**
     * Maps "cur-buy", "cur-sell", "xch-buy" and "xch-sell" to the matching field; any other string
     * returns price. A null source throws NullPointerException.
     */
    public double getValue(String source) {

        if (source.equals("cur-buy")) {
            return curBuy;
        } else if (source.equals("cur-sell")) {
            return curSell;
        } else if (source.equals("xch-buy")) {
            return xchBuy;
        } else if (source.equals("xch-sell")) {
            return xchSell;
        }
        return price;
    }

    public static class ExchangeRateReader {
        public ExchangeRate fromJson( JSONObject root ) throws Exception {
            JSONObject metaRoot = root.getJSONObject("resource");
            if ( metaRoot == null ) {
                throw new JSONException("missing field 'resource'");
            }
            JSONObject fields = metaRoot.getJSONObject("fields");
            if ( fields == null ) {
                throw new JSONException("missing field 'fields'");
            }

            // name must be present but is not stored; a missing name or symbol makes getString
            // throw JSONException.
            String name = fields.getString("name");
            String symbol = fields.getString("symbol");
            // Each optional quote is read only when its key is present, so an absent one stays
            // 0.0. A present but non-numeric value still throws.
            Double price = 0.0;
            if (fields.has("price")) {
                price = fields.getDouble("price");
            }
            Double xchBuy = 0.0;
            if (fields.has("xch-buy")) {
                xchBuy = fields.getDouble("xch-buy");
            }
            Double xchSell = 0.0 ;
            if (fields.has("xch-sell")) {
                xchSell = fields.getDouble("xch-sell");
            }
            Double curBuy = 0.0;
            if (fields.has("cur-buy")) {
                curBuy = fields.getDouble("cur-buy");
            }
            Double curSell = 0.0;
            if (fields.has("cur-sell")) {
                curSell = fields.getDouble("cur-sell");
            }
            Double percentChangeDouble = 0.00;
            // Only a number or a non-empty string is read, otherwise 0.0.
            if (fields.has("percent_change") && fields.get("percent_change") != null) {
                if (fields.get("percent_change") instanceof String) {
                    if (TextUtils.isEmpty(fields.getString("percent_change"))) {
                        percentChangeDouble = 0.00;
                        fields.toString();
                    } else {
                        percentChangeDouble = fields.getDouble("percent_change");
                    }
                } else {
                     if (fields.get("percent_change") instanceof Number) {
                        percentChangeDouble = fields.getDouble("percent_change");
                    }
                }
            }
            // ts is read as a double and truncated by longValue, so a value of 1234.9 is stored as
            // 1234.
            Double timeStamp = 0.0;
            if (fields.has("ts")) {
                timeStamp = fields.getDouble("ts");
            }

            if ( name == null || symbol == null ) {
                throw new JSONException("invalid data");
            }

            ExchangeRate rate = new ExchangeRate();
            rate.symbol = symbol;
            rate.percentChange = percentChangeDouble;
            rate.price = price;
            rate.xchBuy = xchBuy;
            rate.xchSell = xchSell;
            rate.curBuy = curBuy;
            rate.curSell = curSell;
            rate.timestamp = timeStamp.longValue();

            return rate;
        }


    }
}
