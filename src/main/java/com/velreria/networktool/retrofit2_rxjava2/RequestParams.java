/*
 * A GET of a full URL. setUrl and setHeaders come before getObservable, and each getObservable
 * call builds a fresh RetrofitClient rooted at the URL's origin.
 */
package com.velreria.networktool.retrofit2_rxjava2;

import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * What a RequestTask calls: a GET of the url with the headers. Subclasses that call otherwise
 * override getObservable.
 */
public class RequestParams implements RequestSource {

    private String url;
    private Map<String, String> headers;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Observable<Response<String>> getObservable() {
        // Resolving "/" keeps the scheme, host and port and drops the path and query, giving
        // Retrofit the base URL it requires. A malformed url throws here.
        String root = HttpUrl.get(url).resolve("/").toString();
        // Because @Url takes the whole url, the request still goes to the full address, not to the
        // root.
        return new RetrofitClient(root, headers).create(UrlApi.class).get(url);
    }

    interface UrlApi {
        @GET
        Observable<Response<String>> get(@Url String url);
    }
}
