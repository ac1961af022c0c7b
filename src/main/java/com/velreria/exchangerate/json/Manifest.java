/*
 * Lists the rate-list platforms by id, with their versions and file names, plus the default
 * platform id. ManifestReader takes each PlatformMeta's key from its JSON property name and sets
 * file to the key when no file is given. PlatformMetaWriter leaves out file when it equals the
 * key, so writing and then reading restores the same key, file and version.
 * CryptoCurrencyRateManager compares version values to decide between install, merge and skip.
 */
package com.velreria.exchangerate.json;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Manifest {

    // default platform id
    public String defaultPlatform;

    // platforms from manifest.json
    public HashMap<String, PlatformMeta> platforms = new HashMap<>();

    public static class PlatformMeta {
        // resource id
        public String key;

        // resource file name, if not identical to id
        public String file;

        // resource version code
        public int version;

        /**
         * Reads only version, which is required and must be an int, and the optional file; key is
         * filled in by ManifestReader.
         */
        public static class PlatformMetaReader {
            public PlatformMeta fromJson( JSONObject root) throws Exception {
                // version is required
                if ( !root.has("version") ) {
                    throw new JSONException("invalid platformMeta");
                }

                PlatformMeta info = new PlatformMeta();
                info.version = root.getInt("version");
                if ( root.has("file")) {
                    info.file = root.getString("file");
                }
                return info;
            }
        }

        public static class PlatformMetaWriter {
            public JSONObject toJson( PlatformMeta meta ) throws Exception {
                JSONObject json = new JSONObject();
                json.put("version", meta.version);
                // A file equal to the key is not written, since ManifestReader sets file to the
                // key when it is absent.
                if ( !TextUtils.isEmpty(meta.file) ) {
                    if ( !meta.file.equals(meta.key) ) {
                        json.put("file", meta.file);
                    }
                }
                return json;
            }
        }
    }

    public static class ManifestReader {
        public Manifest fromJson( JSONObject root ) throws Exception {
            // Both top-level keys are required, but platforms may be an empty object, which gives
            // an empty map.
            if ( !root.has("defaultPlatform") || !root.has("platforms") ) {
                throw new JSONException("invalid manifest");
            }

            Manifest manifest = new Manifest();
            manifest.defaultPlatform = root.getString("defaultPlatform");
            JSONObject platformRoot = root.getJSONObject("platforms");
            Iterator<String> it = platformRoot.keys();
            while ( it.hasNext() ) {
                String key = it.next();
                // Each platform value must itself be an object, or getJSONObject throws and the
                // whole manifest is rejected.
                JSONObject metaValue = platformRoot.getJSONObject(key);
                PlatformMeta meta = new PlatformMeta.PlatformMetaReader().fromJson(metaValue);
                meta.key = key;
                if ( TextUtils.isEmpty(meta.file) ) {
                    meta.file = meta.key;
                }
                manifest.platforms.put(meta.key, meta);
            }
            return manifest;
        }
    }

    public static class ManifestWriter {
        public JSONObject toJson( Manifest manifest ) throws Exception {
            JSONObject platformRoot = new JSONObject();
            // Properties are named by the map key, which ManifestReader later uses as each meta's
            // key.
            for(String key : manifest.platforms.keySet() ) {
                PlatformMeta meta = manifest.platforms.get(key);
                JSONObject metaValue = new PlatformMeta.PlatformMetaWriter().toJson(meta);
                platformRoot.put(key, metaValue);
            }

            JSONObject root = new JSONObject();
            root.put("defaultPlatform", manifest.defaultPlatform);
            root.put("platforms", platformRoot);

            return root;
        }
    }
}
