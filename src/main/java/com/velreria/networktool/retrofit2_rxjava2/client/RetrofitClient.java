package com.velreria.networktool.retrofit2_rxjava2.client;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit on OkHttp for one base URL. Every call carries the given headers, String bodies are read
 * as text, and API methods return Observable<Response<T>>: the call runs on subscribe and is
 * cancelled on dispose.
 */
public class RetrofitClient {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private final Retrofit retrofit;

    public RetrofitClient(String baseUrl, final Map<String, String> headers) {
        OkHttpClient client = HTTP.newBuilder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            request.header(header.getKey(), header.getValue());
                        }
                    }
                    return chain.proceed(request.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
