package com.velreria.networktool.retrofit2_rxjava2;

import org.json.JSONObject;

/**
 * Turns a response body into an entity and an entity into JSON. A request task hands the body to
 * deserialize on a background thread; what it returns is the request's result.
 */
public abstract class JsonConverter<T> {

    public abstract T deserialize(String str) throws Exception;

    public abstract JSONObject serialize(T item) throws Exception;
}
