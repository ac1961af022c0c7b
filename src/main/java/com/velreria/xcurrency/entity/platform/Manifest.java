package com.velreria.xcurrency.entity.platform;

import java.util.HashMap;

/**
 * The crypto platforms known and the default one. The price manager reads defaultPlatformId and
 * the rate update sets defaultPlatform: both stand for the one "defaultPlatform" of the JSON
 * (ManifestSerializer writes the one set last).
 */
public class Manifest {
    public String defaultPlatformId;
    public String defaultPlatform;
    public HashMap<String, ManifestEntry> platforms = new HashMap<>();
}
