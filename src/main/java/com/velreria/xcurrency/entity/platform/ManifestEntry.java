package com.velreria.xcurrency.entity.platform;

/**
 * A platform's entry in the manifest: the file its rates come in and their version.
 */
public class ManifestEntry {
    public String platformId;
    public String fileName;
    public int version;
}
