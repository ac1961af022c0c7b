/*
 * Stores platform data and user-set prices as JSON strings in three private SharedPreferences
 * files, using the shared Gson from GsonFactory for both reading and writing. The platforms file
 * holds the manifest under one fixed key and each platform under its id, and the two custom-price
 * files hold entries under keys built by makeCustomPriceKey. Reads return null when a key is
 * missing, empty or fails to parse, and bulk reads skip entries that fail. Each write commits
 * synchronously on the calling thread.
 */
package com.velreria.xcurrency.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velreria.xcurrency.entity.platform.CustomPlatformPrice;
import com.velreria.xcurrency.entity.platform.Platform;
import com.velreria.xcurrency.entity.platform.Manifest;
import com.velreria.xcurrency.entity.CustomSourcePrice;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PreferenceManager {
    private static final String PLATFORM_SHARED_PREF_NAME = "platforms";
    private static final String CUSTOM_PLATFORM_PRICE_PREF_NAME = "customPlatformPrice";
    private static final String CUSTOM_SOURCE_PRICE_PREF_NAME = "customSourcePrice";
    private static final String MANIFEST_PREF_KEY = "manifest";

    /**
     * Also holds the manifest entry, which getAllPlatformRawData strips out.
     */
    private SharedPreferences platformPref;
    private SharedPreferences customPlatformPricePref;
    private SharedPreferences customSourcePricePref;

    private Gson gson;

    public PreferenceManager(Context context) {
        platformPref = context.getSharedPreferences(PLATFORM_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        customPlatformPricePref = context.getSharedPreferences(CUSTOM_PLATFORM_PRICE_PREF_NAME, Context.MODE_PRIVATE);
        customSourcePricePref = context.getSharedPreferences(CUSTOM_SOURCE_PRICE_PREF_NAME, Context.MODE_PRIVATE);

        gson = GsonFactory.getInstance().getGson();
    }

    /**
     * Exposes the platforms file itself, including the manifest key.
     */
    public SharedPreferences get() {
        return platformPref;
    }

    public Manifest getManifest() {
        Manifest manifest = null;
        String manifestStr = platformPref.getString(MANIFEST_PREF_KEY, null);

        // TextUtils.isEmpty covers both an absent key and an empty string; a parse failure is
        // printed and null is returned.
        if(!TextUtils.isEmpty(manifestStr)) {
            try {
                manifest = gson.fromJson(manifestStr, Manifest.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return manifest;
    }

    public void putManifest(Manifest manifest) {
        String manifestStr = gson.toJson(manifest);
        SharedPreferences.Editor editor = platformPref.edit();
        editor.putString(MANIFEST_PREF_KEY, manifestStr);
        // commit writes to disk synchronously, so this blocks the calling thread until the file is
        // saved.
        editor.commit();
    }

    public Platform getPlatform(String platformId) {
        Platform platform = null;
        String platformStr = platformPref.getString(platformId, null);

        if(!TextUtils.isEmpty(platformStr)) {
            try {
                platform = gson.fromJson(platformStr, Platform.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return platform;
    }

    /**
     * The platform's id becomes its preference key, so getPlatform with that id reads it back, and
     * saving it again replaces the earlier entry.
     */
    public void putPlatform(Platform platform) {
        String platformStr = gson.toJson(platform);
        putPlatform(platform.id, platformStr);
    }

    public void putPlatform(String platformId, String platformStr) {
        SharedPreferences.Editor editor = platformPref.edit();
        editor.putString(platformId, platformStr);
        editor.commit();
    }

    /**
     * Leaves only the platform entries, keyed by id with raw JSON string values, by dropping the
     * manifest key from the map getAll returned.
     */
    public Map<String, ?> getAllPlatformRawData() {
        Map<String, ?> data = platformPref.getAll();
        if(data != null) {
            data.remove(MANIFEST_PREF_KEY);
        }
        return data;
    }

    /**
     * Keys in the result are the stored composite keys from makeCustomPriceKey, not platform ids.
     * An entry that fails to parse is left out, so the map can be smaller than the file.
     */
    public HashMap<String, CustomPlatformPrice> getAllCustomPlatformPrice() {
        Map<String, ?> priceStrMap = customPlatformPricePref.getAll();
        HashMap<String, CustomPlatformPrice> priceMap = new HashMap<>(priceStrMap.size());

        String priceStr;

        for(Map.Entry<String, ?> entry : priceStrMap.entrySet()) {
            priceStr = entry.getValue().toString();

            try {
                CustomPlatformPrice price = gson.fromJson(priceStr, CustomPlatformPrice.class);
                priceMap.put(entry.getKey(), price);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return priceMap;
    }

    /**
     * platformId, symbol and freq must match the three values the price was saved with; see
     * putCustomPlatformPrice.
     */
    public CustomPlatformPrice getCustomPlatformPrice(String platformId, String symbol, int freq) {
        String key = makeCustomPriceKey(platformId, symbol, freq);

        String priceStr = customPlatformPricePref.getString(key, null);
        CustomPlatformPrice price = null;

        if(!TextUtils.isEmpty(priceStr)) {
            try {
                price = gson.fromJson(priceStr, CustomPlatformPrice.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return price;
    }

    /**
     * The key comes from the object's own fromSymbol, toSymbol and seqId, the values
     * getCustomPlatformPrice is asked with, so saving again with the same three replaces the
     * earlier entry.
     */
    public void putCustomPlatformPrice(CustomPlatformPrice customPlatformPrice) {
        SharedPreferences.Editor editor = customPlatformPricePref.edit();
        String key = makeCustomPriceKey(customPlatformPrice.fromSymbol, customPlatformPrice.toSymbol, customPlatformPrice.seqId);
        String priceStr = gson.toJson(customPlatformPrice);

        editor.putString(key, priceStr);
        editor.commit();
    }

    /**
     * Removing a key that is not there changes nothing, and the commit still runs.
     */
    public void removeCustomPlatformPrice(String platformId, String symbol, int freq) {
        SharedPreferences.Editor editor = customPlatformPricePref.edit();
        String key = makeCustomPriceKey(platformId, symbol, freq);
        editor.remove(key);
        editor.commit();
    }

    /**
     * Works like getAllCustomPlatformPrice but reads the source-price file; entries that fail to
     * parse are skipped.
     */
    public HashMap<String, CustomSourcePrice> getAllCustomSourcePrice() {
        Map<String, ?> priceStrMap = customSourcePricePref.getAll();
        HashMap<String, CustomSourcePrice> priceMap = new HashMap<>(priceStrMap.size());

        String priceStr;

        for(Map.Entry<String, ?> entry : priceStrMap.entrySet()) {
            priceStr = entry.getValue().toString();

            try {
                CustomSourcePrice price = gson.fromJson(priceStr, CustomSourcePrice.class);
                priceMap.put(entry.getKey(), price);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return priceMap;
    }

    /**
     * Returns null when no entry exists for this source, symbol and freq, or when its JSON cannot
     * be parsed.
     */
    public CustomSourcePrice getCustomSourcePrice(String source, String symbol, int freq) {
        String key = makeCustomPriceKey(source, symbol, freq);

        String priceStr = customSourcePricePref.getString(key, null);
        CustomSourcePrice price = null;

        if(!TextUtils.isEmpty(priceStr)) {
            try {
                price = gson.fromJson(priceStr, CustomSourcePrice.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return price;
    }

    /**
     * The key comes from currency1Code, currency2Code and sourceType, the values
     * getCustomSourcePrice is asked with, so a second save with the same three replaces the first.
     */
    public void putCustomSourcePrice(CustomSourcePrice customSourcePrice) {
        SharedPreferences.Editor editor = customSourcePricePref.edit();
        String key = makeCustomPriceKey(customSourcePrice.currency1Code, customSourcePrice.currency2Code, customSourcePrice.sourceType);
        String priceStr = gson.toJson(customSourcePrice);

        editor.putString(key, priceStr);
        editor.commit();
    }

    /**
     * Uses the same key rule as getCustomSourcePrice, so the arguments must match the ones the
     * entry was stored under.
     */
    public void removeCustomSourcePrice(String source, String symbol, int freq) {
        SharedPreferences.Editor editor = customSourcePricePref.edit();
        String key = makeCustomPriceKey(source, symbol, freq);
        editor.remove(key);
        editor.commit();
    }

    /**
     * Joins the three parts as source/symbol|freq, so ("src", "BTC", 3) gives "src/BTC|3". Both
     * custom-price files use this key, so their put, get and remove paths all agree on its shape.
     */
    public static String makeCustomPriceKey(String source, String symbol, int freq) {
        return String.format(Locale.getDefault(),"%s/%s|%d", source, symbol, freq);
    }
}
