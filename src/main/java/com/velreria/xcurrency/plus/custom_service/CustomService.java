/*
 * Reads a custom-service JSON object into a work string and three LinkedHashMaps. Each support
 * entry is parsed into a Support through that object's own deserialize, while helper and service
 * entries are kept only when their value is a string. deserialize fills the maps the instance
 * already holds, so a second call on the same object adds to the earlier entries and overwrites
 * any key that repeats. A key missing from the JSON leaves the matching field unchanged.
 */
package com.velreria.xcurrency.plus.custom_service;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class CustomService extends JsonConverter<CustomService> {

    private LinkedHashMap<String, Support> supports = new LinkedHashMap<>();

    private LinkedHashMap<String, String> helpers = new LinkedHashMap<>();

    private LinkedHashMap<String, String> services = new LinkedHashMap<>();

    private String work;

    /**
     * Values of any other type, such as numbers, nested objects or JSON null, are skipped without
     * an error.
     */
    private LinkedHashMap<String, String> getStringMap(LinkedHashMap<String, String> map, JSONObject jsonObject) throws Exception {

        Iterator entries = jsonObject.keys();
        while (entries.hasNext()) {
            String key = (String) entries.next();
            Object value = jsonObject.get(key);
            if(value instanceof String) {
                map.put(key, (String)value);
            }
        }
        return map;
    }

    /**
     * Every value must be a JSON object. Any other value makes getJSONObject throw, which stops
     * deserialize after some entries may already have been added.
     */
    private LinkedHashMap<String, Support> getSupportMap(LinkedHashMap<String, Support> map, JSONObject jsonObject) throws Exception {

        Iterator entries = jsonObject.keys();
        while (entries.hasNext()) {
            String key = (String) entries.next();
            JSONObject value = jsonObject.getJSONObject(key);
            Support support = new Support();
            // Support.deserialize takes a string, so each entry is written back to JSON text
            // first.
            support.deserialize(value.toString());
            map.put(key, support);
        }
        return map;
    }

    public LinkedHashMap<String, String> getHelpers() {
        return helpers;
    }

    public LinkedHashMap<String, String> getServices() {
        return services;
    }

    public LinkedHashMap<String, Support> getSupports() {
        return supports;
    }

    public String getWork() {
        return work;
    }

    /**
     * The setters replace the map reference, and a later deserialize then adds its entries into
     * the map passed here.
     */
    public void setHelpers(LinkedHashMap<String, String> helpers) {
        this.helpers = helpers;
    }

    public void setServices(LinkedHashMap<String, String> services) {
        this.services = services;
    }

    public void setSupports(LinkedHashMap<String, Support> supports) {
        this.supports = supports;
    }

    public void setWork(String work) {
        this.work = work;
    }

    @Override
    public CustomService deserialize(String s) throws Exception {
        JSONObject json = new JSONObject(s);
        if(json.has("work")) {
            setWork(json.getString("work"));
        }

        if(json.has("support")) {
            JSONObject jsonObject = json.getJSONObject("support");
            // getSupportMap returns the same map it was given, so the setSupports call below keeps
            // the existing reference.
            LinkedHashMap<String, Support> map = getSupports();
            map = getSupportMap(map, jsonObject);
            setSupports(map);
        }

        if(json.has("helper")) {
            JSONObject jsonObject = json.getJSONObject("helper");
            LinkedHashMap<String, String> map = getHelpers();
            map = getStringMap(map, jsonObject);
            setHelpers(map);
        }
        if(json.has("service")) {
            JSONObject jsonObject = json.getJSONObject("service");
            LinkedHashMap<String, String> map = getServices();
            map = getStringMap(map, jsonObject);
            setServices(map);
        }

        return this;
    }

    @Override
    public JSONObject serialize(CustomService customService) throws Exception {
        return null;
    }
}
