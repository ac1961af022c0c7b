/*
 * Writes a CustomSourcePrice as a JSON tree keyed by its Java field names, using a fresh Gson with
 * no adapters registered. CustomSourcePriceDeserializer reads this exact form back.
 */
package com.velreria.xcurrency.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes the custom price's fields as they are named.
 */
public class CustomSourcePriceSerializer implements JsonSerializer<CustomSourcePrice> {
    @Override
    public JsonElement serialize(CustomSourcePrice price, Type type, JsonSerializationContext context) {
        return new Gson().toJsonTree(price);
    }
}
