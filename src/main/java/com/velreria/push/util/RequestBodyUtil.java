/*
 * Wraps a JSON string as an OkHttp request body of type application/json in UTF-8.
 */
package com.velreria.push.util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies of the app's JSON calls.
 */
public class RequestBodyUtil {

    /**
     * Parsed once and shared by every body.
     */
    private static final MediaType APP_JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody getRequestBodyFromAppJson(String json) {
        return RequestBody.create(APP_JSON, json);
    }
}
