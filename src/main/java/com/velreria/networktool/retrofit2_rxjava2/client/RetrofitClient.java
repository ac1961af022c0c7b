package com.velreria.networktool.retrofit2_rxjava2.client;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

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
                .addConverterFactory(new StringConverterFactory())
                .addCallAdapterFactory(new ObservableCallAdapterFactory())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    private static final class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
        }
    }

    private static final class ObservableCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Observable.class) {
                return null;
            }
            Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) responseType);
            return new CallAdapter<Object, Observable<Response<Object>>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public Observable<Response<Object>> adapt(final Call<Object> call) {
                    return Observable.create(emitter -> {
                        Call<Object> running = call.clone();
                        emitter.setCancellable(running::cancel);
                        try {
                            emitter.onNext(running.execute());
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                        }
                    });
                }
            };
        }
    }
}
