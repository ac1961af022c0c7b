/*
 * Rebuilds a CustomPlatformPrice from a JSON object keyed by its Java field names. A fresh Gson
 * with no adapters fills the fields by reflection.
 */
package com.velreria.xcurrency.entity.platform;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads the fields CustomPlatformPriceSerializer writes.
 */
public class CustomPlatformPriceDeserializer implements JsonDeserializer<CustomPlatformPrice> {
    @Override
    public CustomPlatformPrice deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        // Keys that are absent leave their fields null, or 0 for seqId and the numbers.
        return new Gson().fromJson(json, CustomPlatformPrice.class);
    }
}
