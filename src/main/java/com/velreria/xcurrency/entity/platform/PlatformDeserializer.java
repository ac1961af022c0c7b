/*
 * Builds a Platform from the server's JSON of a "meta" object and a "resources" array. Each
 * resource's fields object is read as a CurrencyRate through the context, then added both to
 * rateList in array order and to rateMap under its name.
 */
package com.velreria.xcurrency.entity.platform;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a platform from the server's form (see PlatformSerializer); its code is also its id.
 */
public class PlatformDeserializer implements JsonDeserializer<Platform> {
    @Override
    public Platform deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject root = json.getAsJsonObject();
        // Rejects the input with a JsonParseException before any fields are read, so a partial
        // Platform is never returned for this case.
        if (!root.has("meta") || !root.has("resources")) {
            throw new JsonParseException("missing field 'meta' or field 'resources'");
        }
        JsonObject meta = root.getAsJsonObject("meta");
        Platform platform = new Platform();
        platform.code = meta.get("code").getAsString();
        platform.id = platform.code;
        // "code" and "base-cur" are required, while a missing name falls back to the code.
        platform.name = meta.has("name") ? meta.get("name").getAsString() : platform.code;
        platform.baseSymbol = meta.get("base-cur").getAsString();
        for (JsonElement entry : root.getAsJsonArray("resources")) {
            JsonElement fields = entry.getAsJsonObject().getAsJsonObject("resource").get("fields");
            CurrencyRate rate = context.deserialize(fields, CurrencyRate.class);
            platform.rateList.add(rate);
            // Rates with the same name are all kept in rateList, but the last one wins in rateMap.
            // For example, two "USD/BTC" entries give a list of 2 and a map of 1.
            platform.rateMap.put(rate.name, rate);
        }
        return platform;
    }
}
