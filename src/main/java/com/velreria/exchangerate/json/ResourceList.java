/*
 * Holds one platform's crypto rate list: metadata about the list plus rates keyed by rate name.
 * The reader requires every meta field and rejects the whole list if any rate fails to parse. The
 * writer emits the same meta keys and a resources array, so a saved list reads back.
 * CryptoPreferenceManager stores lists in this form, and CryptoCurrencyRateManager merges and
 * converts with them.
 */
package com.velreria.exchangerate.json;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceList {

    public String updatedAt;

    public String listName;

    /**
     * Used by CryptoPreferenceManager.saveResourceList as the preferences key for this list.
     */
    public String code;

    /**
     * Every rate name starts with this code; conversions route through it.
     */
    public String baseCurrency;

    public String icon;

    public String description;

    public HashMap<String,CryptoRate> rates = new HashMap<>();

    public static class ResourceListReader {
        public ResourceList fromJson( JSONObject root) throws Exception {
            JSONObject metaRoot = root.getJSONObject("meta");
            // Read as text and parsed again below as a JSONArray.
            String rateRoot = root.getString("resources");
            if ( metaRoot == null || rateRoot == null ) {
                throw new JSONException("missing fields 'meta' or 'resources'");
            }

            // A missing meta key makes getString throw JSONException, so all six fields must be
            // present.
            String updatedAt = metaRoot.getString("at");
            String listName = metaRoot.getString("name");
            String code = metaRoot.getString("code");
            String baseCode = metaRoot.getString("base-cur");
            String icon = metaRoot.getString("icon");
            String desc = metaRoot.getString("desc");

            if ( updatedAt == null || listName == null || code == null  || baseCode == null || icon == null || desc == null) {
                throw new JSONException("invalid meta");
            }

            ResourceList dataSet = new ResourceList();
            dataSet.updatedAt = updatedAt;
            dataSet.listName = listName;
            dataSet.code = code;
            dataSet.baseCurrency = baseCode;
            dataSet.icon = icon;
            dataSet.description = desc;
            JSONArray jsonArray = new JSONArray(rateRoot);
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                CryptoRate rate = new CryptoRate.CryptoRateReader().fromJson(obj);
                // Keyed by name, so a duplicate name keeps the later rate.
                dataSet.rates.put(rate.name, rate);
            }


            return dataSet;
        }
    }

    public static class ResourceListWriter {
        public JSONObject toJson( ResourceList dataSet ) throws Exception {
            JSONObject meta = new JSONObject();
            // "type" is written but ResourceListReader does not read it.
            meta.put("type", "resoure-list");
            meta.put("at", dataSet.updatedAt);
            meta.put("name", dataSet.listName);
            meta.put("code", dataSet.code);
            meta.put("base-cur", dataSet.baseCurrency);
            meta.put("icon", dataSet.icon);
            meta.put("desc", dataSet.description);

            JSONArray resources = new JSONArray();
            // Iterates a HashMap, so the array order can differ from the order in which the rates
            // were read.
            for (String name : dataSet.rates.keySet()){
                JSONObject jsonObject = new CryptoRate.CryptoRateWriter().toJson(dataSet.rates.get(name));
                resources.put(jsonObject);
            }

            JSONObject root = new JSONObject();
            root.put("meta", meta);
            root.put("resources", resources);

            return root;
        }
    }
}
