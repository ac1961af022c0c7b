package com.velreria.networktool.retrofit2_rxjava2;

import java.util.Map;

import org.json.JSONObject;

/**
 * A request on a Retrofit API: holds the host and headers; subclasses give the call in
 * getObservable and, when they send a JSON body, the body in toJsonObject.
 */
public abstract class BaseRequest implements RequestSource {

    private String host;
    private Map<String, String> headers;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * The host under its other name.
     */
    public String getBaseUrl() {
        return host;
    }

    public void setBaseUrl(String baseUrl) {
        this.host = baseUrl;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * The JSON body; null when the request sends none.
     */
    public JSONObject toJsonObject() {
        return null;
    }

    public String toJsonStr() {
        JSONObject json = toJsonObject();
        return json != null ? json.toString() : null;
    }
}
