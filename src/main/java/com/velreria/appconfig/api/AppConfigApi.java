package com.velreria.appconfig.api;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app-config endpoint: GET for the config, POST for the test environment's config.
 */
public interface AppConfigApi {

    @GET("/api/client/config")
    Observable<Response<String>> fetchConfig();

    @POST("/api/client/config")
    Observable<Response<String>> fetchTestConfig();
}
