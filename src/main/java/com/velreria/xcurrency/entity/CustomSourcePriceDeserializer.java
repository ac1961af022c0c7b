/*
 * Rebuilds a CustomSourcePrice from a JSON object whose keys match its Java field names. A fresh,
 * unconfigured Gson fills the fields by reflection.
 */
package com.velreria.xcurrency.entity;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads the fields CustomSourcePriceSerializer writes.
 */
public class CustomSourcePriceDeserializer implements JsonDeserializer<CustomSourcePrice> {
    @Override
    public CustomSourcePrice deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        // Keys absent from the JSON leave their fields at their defaults, null or 0.
        return new Gson().fromJson(json, CustomSourcePrice.class);
    }
}
