/*
 * Reads one platform entry, {"file":..,"version":..}, into a ManifestEntry. platformId is left
 * null here, because ManifestDeserializer takes it from the entry's key.
 */
package com.velreria.xcurrency.entity.platform;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads {"file":..,"version":..}; ManifestDeserializer sets the platform id from the key.
 */
public class ManifestEntryDeserializer implements JsonDeserializer<ManifestEntry> {
    @Override
    public ManifestEntry deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        ManifestEntry entry = new ManifestEntry();
        // "file" is required, and a missing one throws. A missing "version" gives 0, so
        // {"file":"a.json"} yields version 0.
        entry.fileName = object.get("file").getAsString();
        entry.version = object.has("version") ? object.get("version").getAsInt() : 0;
        return entry;
    }
}
