/*
 * Writes a CurrencyRate under the server's field names, so CurrencyRateDeserializer and the
 * server's data read the same way.
 */
package com.velreria.xcurrency.entity.platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes a rate as the server's fields: {"name","symbol","price","ts","percent_change"}.
 */
public class CurrencyRateSerializer implements JsonSerializer<CurrencyRate> {
    @Override
    public JsonElement serialize(CurrencyRate rate, Type type, JsonSerializationContext context) {
        JsonObject fields = new JsonObject();
        fields.addProperty("name", rate.name);
        fields.addProperty("symbol", rate.symbol);
        fields.addProperty("price", rate.price);
        // timestamp goes out as "ts" and changePercent as "percent_change", the keys the
        // deserializer reads back.
        fields.addProperty("ts", rate.timestamp);
        fields.addProperty("percent_change", rate.changePercent);
        return fields;
    }
}
