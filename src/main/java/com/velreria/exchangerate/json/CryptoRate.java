/*
 * Holds one crypto rate and converts it to and from JSON shaped as {"resource":{"fields":{...}}}.
 * The reader requires name, symbol, price and ts, and treats percent_change as optional. The
 * writer emits those same fields plus a fixed type of "crypto_currency", so a rate it writes reads
 * back with the same values.
 */
package com.velreria.exchangerate.json;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CryptoRate {

    /**
     * Used as the key in ResourceList.rates, which CryptoCurrencyRateManager looks up as
     * "BASE/CODE", so names are expected in that form.
     */
    public String name;

    public String symbol;

    public double price;

    /**
     * Compared in mergePlatform, where only a larger bundled value replaces a stored rate.
     */
    public long timestamp;

    /**
     * Percent change of price; getChangePercent recovers the earlier price from it.
     */
    public double percentChange;

    public static class CryptoRateReader {
        public CryptoRate fromJson( JSONObject root ) throws Exception {
            // A missing "resource", "fields", name, symbol, price or ts key makes the org.json
            // getters throw JSONException, so callers get an exception rather than a partly filled
            // rate.
            JSONObject metaRoot = root.getJSONObject("resource");
            if ( metaRoot == null ) {
                throw new JSONException("missing field 'resource'");
            }
            JSONObject fields = metaRoot.getJSONObject("fields");
            if ( fields == null ) {
                throw new JSONException("missing field 'fields'");
            }

            String name = fields.getString("name");
            String symbol = fields.getString("symbol");
            // getDouble also accepts a numeric string such as "12.5".
            Double price = fields.getDouble("price");
            Long ts = fields.getLong("ts");
            Double percentChangeDouble = 0.00;
            // Only a number or a non-empty string is read, and getDouble parses a numeric string.
            // An empty string, a JSON null or any other type leaves 0.0.
            if (fields.has("percent_change") && fields.get("percent_change") != null) {
                if (fields.get("percent_change") != null && fields.get("percent_change") instanceof String) {
                    if (TextUtils.isEmpty(fields.getString("percent_change"))) {
                        percentChangeDouble = 0.0;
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

            if ( name == null || symbol == null || price == null || ts == null) {
                throw new JSONException("invalid data");
            }

            CryptoRate rate = new CryptoRate();
            rate.name = name;
            rate.symbol = symbol;
            rate.price = price;
            rate.timestamp = ts;
            rate.percentChange = percentChangeDouble;

            return rate;
        }

    }

    public static class CryptoRateWriter {

        public JSONObject toJson( CryptoRate rate ) throws JSONException {
            JSONObject fields = new JSONObject();
            fields.put("name", rate.name);
            fields.put("symbol", rate.symbol);
            fields.put("price", rate.price);
            fields.put("ts", rate.timestamp);
            fields.put("percent_change", rate.percentChange);
            fields.put("type", "crypto_currency");

            JSONObject resource = new JSONObject();
            resource.put("fields", fields);

            JSONObject root = new JSONObject();
            root.put("resource", resource);

            return root;
        }
    }
}
