/*
 * Declares Retrofit GET endpoints that emit the raw body of a public or private upload-token
 * request.
 */
package com.velreria.qiniu.api;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;

public interface QiniuTokenApi {

    @GET("/api/client/qiniu/token")
    Observable<Response<String>> fetchToken();

    @GET("/api/client/qiniu/private/token")
    Observable<Response<String>> fetchPrivateToken();
}
