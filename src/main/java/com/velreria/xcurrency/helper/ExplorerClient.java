/*
 * Retrofit endpoint for fetching the app configuration: each call sends the two fixed headers from
 * @Headers plus six per-call device and locale headers, and returns the raw response body as a
 * String.
 */
package com.velreria.xcurrency.helper;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.Call;

public interface ExplorerClient {

    @Headers({"appkey: YOUR_APP_KEY", "version: 1.2"})
    @GET("/api/client/config")
    public Call<String> getAppConfig(@Header("appversion") String appVersion,
                                  @Header("uuid") String uuid,
                                  @Header("device") String device,
                                  @Header("language") String language,
                                  @Header("countryCode") String countryCode,
                                  @Header("location") String location);
}
