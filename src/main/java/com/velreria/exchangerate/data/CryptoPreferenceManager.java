/*
 * Stores the crypto manifest and rate lists as JSON strings in the private "crypto_adapters"
 * shared preferences: the manifest under key "manifest" and each list under its own key. Loads
 * return null for a missing, empty or unparseable entry and print parse errors. Writes use commit,
 * so they finish before returning.
 */
package com.velreria.exchangerate.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velreria.exchangerate.json.Manifest;
import com.velreria.exchangerate.json.ResourceList;

import org.json.JSONObject;

public class CryptoPreferenceManager {
    private SharedPreferences prefs;

    public CryptoPreferenceManager(Context context) {
        prefs = context.getSharedPreferences("crypto_adapters", Context.MODE_PRIVATE);
    }

    /**
     * Exposed so CryptoCurrencyRateManager can store raw bundled JSON text without parsing it
     * first.
     */
    public SharedPreferences getPreferences() {
        return prefs;
    }

    public Manifest loadManifest() {
        Manifest manifest = null;

        String json = prefs.getString("manifest", null);
        if ( !TextUtils.isEmpty(json)) {
            try {
                manifest = new Manifest.ManifestReader().fromJson(new JSONObject(json));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return manifest;
    }

    public void saveManifest( Manifest manifest ) {
        try {
            JSONObject root = new Manifest.ManifestWriter().toJson(manifest);
            String json = root.toString();

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("manifest", json);
            editor.commit();
        }  catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * key is a platform key from the manifest; the same null-on-failure rule as loadManifest
     * applies.
     */
    public ResourceList loadResourceList(String key) {
        ResourceList resourceList = null;

        String json = prefs.getString(key, null);
        if ( !TextUtils.isEmpty(json)) {
            try {
                resourceList = new ResourceList.ResourceListReader().fromJson(new JSONObject(json));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return resourceList;
    }

    /**
     * The storage key is the list's own code field. Unlike saveManifest, serialization errors
     * propagate to the caller.
     */
    public void saveResourceList( ResourceList resourceList) throws Exception {
        JSONObject root = new ResourceList.ResourceListWriter().toJson(resourceList);
        String json = root.toString();

        saveString(resourceList.code, json);
    }

    public void saveString(String key, String json) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, json);
        editor.commit();
    }
}
