/*
 * Maps a CurrencyPair to the server's field names and back. serialize writes all seven fields
 * under their hyphenated or underscored names. deserialize reads them back through number(), which
 * accepts numbers sent as JSON numbers or as numeric strings and turns a missing, null or empty
 * one into 0.
 */
package com.velreria.xcurrency.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * A currency pair in the server's fields: {"symbol","price","percent_change","xch-buy","xch-sell",
 * "cur-buy","cur-sell"} (numbers may come as strings; a missing one is 0).
 */
public class CurrencyPairAdapter implements JsonSerializer<CurrencyPair>, JsonDeserializer<CurrencyPair> {
    @Override
    public JsonElement serialize(CurrencyPair pair, Type type, JsonSerializationContext context) {
        // The JSON names differ from the Java ones, so each field is added by hand, for example
        // xchBuy as "xch-buy".
        JsonObject fields = new JsonObject();
        fields.addProperty("symbol", pair.symbol);
        fields.addProperty("price", pair.price);
        fields.addProperty("percent_change", pair.percentChange);
        fields.addProperty("xch-buy", pair.xchBuy);
        fields.addProperty("xch-sell", pair.xchSell);
        fields.addProperty("cur-buy", pair.curBuy);
        fields.addProperty("cur-sell", pair.curSell);
        return fields;
    }

    @Override
    public CurrencyPair deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject fields = json.getAsJsonObject();
        CurrencyPair pair = new CurrencyPair();
        // A missing symbol stays null, and the numbers below are read independently, so a partial
        // object still yields a pair.
        pair.symbol = fields.has("symbol") ? fields.get("symbol").getAsString() : null;
        pair.price = number(fields, "price");
        pair.percentChange = number(fields, "percent_change");
        pair.xchBuy = number(fields, "xch-buy");
        pair.xchSell = number(fields, "xch-sell");
        pair.curBuy = number(fields, "cur-buy");
        pair.curSell = number(fields, "cur-sell");
        return pair;
    }

    private static double number(JsonObject fields, String name) {
        JsonElement value = fields.get(name);
        // Each of the three empty cases gives 0 before any parse is tried. For example,
        // "price":"1.08" and "price":1.08 both give 1.08, "price":"" gives 0, and an absent key
        // gives 0. A non-numeric string such as "n/a" reaches getAsDouble and raises
        // NumberFormatException.
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? 0 : value.getAsDouble();
    }
}
