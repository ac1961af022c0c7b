/*
 * Builds a CurrencyRate from the server's fields: name and symbol as strings, and price, ts and
 * percent_change as numbers that may arrive as strings. hasNumber decides whether each number is
 * read or left at 0.
 */
package com.velreria.xcurrency.entity.platform;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a rate from the server's fields (numbers may come as strings); a missing number is 0.
 */
public class CurrencyRateDeserializer implements JsonDeserializer<CurrencyRate> {
    @Override
    public CurrencyRate deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject fields = json.getAsJsonObject();
        CurrencyRate rate = new CurrencyRate();
        rate.name = fields.has("name") ? fields.get("name").getAsString() : null;
        rate.symbol = fields.has("symbol") ? fields.get("symbol").getAsString() : null;
        rate.price = hasNumber(fields, "price") ? fields.get("price").getAsDouble() : 0;
        // The server's key "ts" fills timestamp. For example, "ts":"1700000000" is parsed to the
        // long 1700000000.
        rate.timestamp = hasNumber(fields, "ts") ? fields.get("ts").getAsLong() : 0;
        rate.changePercent = hasNumber(fields, "percent_change") ? fields.get("percent_change").getAsDouble() : 0;
        return rate;
    }

    private static boolean hasNumber(JsonObject fields, String key) {
        JsonElement value = fields.get(key);
        // Only JSON primitives pass this test, because getAsString throws on arrays and objects.
        // For example, "price":"" and "price":null both give false, so price becomes 0 and no
        // parse error is raised.
        return value != null && !value.isJsonNull() && !value.getAsString().isEmpty();
    }
}
