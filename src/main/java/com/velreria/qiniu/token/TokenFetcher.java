/*
 * Builds the network request for an upload token, choosing the private or public endpoint by the
 * mode fixed at construction. Each getObservable call creates a new RetrofitClient from the base
 * URL and headers supplied by BaseRequest. toJsonObject returns null, and the GET requests send no
 * body.
 */
package com.velreria.qiniu.token;

import com.velreria.networktool.retrofit2_rxjava2.BaseRequest;
import com.velreria.qiniu.api.QiniuTokenApi;

import io.reactivex.Observable;
import retrofit2.Response;

import org.json.JSONObject;

public class TokenFetcher extends BaseRequest {

    private boolean privateMode;

    public TokenFetcher(boolean privateMode) {
        this.privateMode = privateMode;
    }

    @Override
    public Observable<Response<String>> getObservable() {
        com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient client = new com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient(getBaseUrl(), getHeaders());

        if (privateMode) {
           return client.create(QiniuTokenApi.class).fetchPrivateToken();
        } else {
            return client.create(QiniuTokenApi.class).fetchToken();
        }
    }

    @Override
    public JSONObject toJsonObject() {
        return null;
    }
}
