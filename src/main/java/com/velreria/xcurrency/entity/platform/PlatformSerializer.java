/*
 * Writes a Platform in the server's form, a meta object of code, name and base-cur plus one nested
 * resource per rate. Each rate is delegated to the context's CurrencyRate serializer, so
 * PlatformDeserializer can read stored platforms the same way as fetched ones.
 */
package com.velreria.xcurrency.entity.platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes a platform in the server's form, so stored and fetched platforms read alike:
 * {"meta":{"code","name","base-cur"},"resources":[{"resource":{"fields":{...}}},...]}.
 */
public class PlatformSerializer implements JsonSerializer<Platform> {
    @Override
    public JsonElement serialize(Platform platform, Type type, JsonSerializationContext context) {
        // id is not written, because PlatformDeserializer restores it from code.
        JsonObject meta = new JsonObject();
        meta.addProperty("code", platform.code);
        meta.addProperty("name", platform.name);
        meta.addProperty("base-cur", platform.baseSymbol);
        JsonArray resources = new JsonArray();
        // Only rateList is written, in its order. rateMap is rebuilt from it on reading, so a rate
        // held only in the map is lost on a round trip.
        for (CurrencyRate rate : platform.rateList) {
            JsonObject resource = new JsonObject();
            resource.add("fields", context.serialize(rate, CurrencyRate.class));
            JsonObject entry = new JsonObject();
            entry.add("resource", resource);
            resources.add(entry);
        }
        JsonObject root = new JsonObject();
        root.add("meta", meta);
        root.add("resources", resources);
        return root;
    }
}
