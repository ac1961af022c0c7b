/*
 * Converts a SourceQuote to a JSON tree of source, price and changePercent and back, using field
 * reflection. A fresh Gson with no adapters is built on every call.
 */
package com.velreria.xcurrency.entity;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads and writes a SourceQuote with its fields as they are named.
 */
public class SourceQuoteAdapter implements JsonSerializer<SourceQuote>, JsonDeserializer<SourceQuote> {
    @Override
    public JsonElement serialize(SourceQuote value, Type type, JsonSerializationContext context) {
        return new Gson().toJsonTree(value);
    }

    @Override
    public SourceQuote deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        // The keys must match the Java names exactly: a key such as "change_percent" would be
        // ignored and leave changePercent at 0.
        return new Gson().fromJson(json, SourceQuote.class);
    }
}
