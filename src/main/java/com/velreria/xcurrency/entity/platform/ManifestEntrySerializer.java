/*
 * Writes one ManifestEntry as {"file":..,"version":..}, the form ManifestEntryDeserializer reads.
 */
package com.velreria.xcurrency.entity.platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * {"file":..,"version":..}; the platform id is the entry's key in the manifest.
 */
public class ManifestEntrySerializer implements JsonSerializer<ManifestEntry> {
    @Override
    public JsonElement serialize(ManifestEntry entry, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("file", entry.fileName);
        // platformId is left out, since ManifestSerializer writes it as the key of this object.
        object.addProperty("version", entry.version);
        return object;
    }
}
