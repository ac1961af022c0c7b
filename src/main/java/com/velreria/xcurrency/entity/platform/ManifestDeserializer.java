/*
 * Reads a manifest of the form {"defaultPlatform":..,"platforms":{id:{..}}}. It copies the default
 * into both default fields, then turns each platforms entry into a ManifestEntry through the
 * context, keyed and identified by its JSON key.
 */
package com.velreria.xcurrency.entity.platform;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Reads the form ManifestSerializer writes; the default goes into both default fields.
 */
public class ManifestDeserializer implements JsonDeserializer<Manifest> {
    @Override
    public Manifest deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        Manifest manifest = new Manifest();
        // The keys "defaultPlatform" and "platforms" are both required: a missing one makes get
        // return null, and the call on it throws.
        manifest.defaultPlatformId = object.get("defaultPlatform").getAsString();
        manifest.defaultPlatform = manifest.defaultPlatformId;
        for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("platforms").entrySet()) {
            ManifestEntry manifestEntry = context.deserialize(entry.getValue(), ManifestEntry.class);
            // The entry's JSON holds no id, so the key supplies it. For example,
            // "coinmarket":{"file":"cm.json"} gives platformId "coinmarket".
            manifestEntry.platformId = entry.getKey();
            manifest.platforms.put(entry.getKey(), manifestEntry);
        }
        return manifest;
    }
}
