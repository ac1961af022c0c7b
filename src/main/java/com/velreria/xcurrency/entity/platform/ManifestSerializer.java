/*
 * Writes a Manifest as a single "defaultPlatform" value plus a "platforms" object keyed by id.
 * Each entry is delegated to the context's ManifestEntry serializer.
 */
package com.velreria.xcurrency.entity.platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * {"defaultPlatform":"coinmarket","platforms":{"coinmarket":{"file":..,"version":..}}}. A default
 * set by the rate update (defaultPlatform) wins over the one read or set before (defaultPlatformId).
 */
public class ManifestSerializer implements JsonSerializer<Manifest> {
    @Override
    public JsonElement serialize(Manifest manifest, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        // For example, defaultPlatform null with defaultPlatformId "coinmarket" writes
        // "coinmarket". Any non-null defaultPlatform is written instead of defaultPlatformId.
        object.addProperty("defaultPlatform",
                manifest.defaultPlatform != null ? manifest.defaultPlatform : manifest.defaultPlatformId);
        JsonObject platforms = new JsonObject();
        // The map key, not entry.platformId, becomes the JSON key. Entries follow HashMap
        // iteration order, not insertion order.
        for (Map.Entry<String, ManifestEntry> entry : manifest.platforms.entrySet()) {
            platforms.add(entry.getKey(), context.serialize(entry.getValue(), ManifestEntry.class));
        }
        object.add("platforms", platforms);
        return object;
    }
}
