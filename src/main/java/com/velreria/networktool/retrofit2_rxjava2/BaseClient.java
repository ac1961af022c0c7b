package com.velreria.networktool.retrofit2_rxjava2;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Runs one request: the source's call and the converter run on an IO thread, and the callback
 * gets the converter's result, or a message for a non-2xx status, an IO error or a converter
 * exception, on the main thread.
 */
public class BaseClient {

    private final RequestSource source;
    private RequestCallback callback;
    private JsonConverter<?> converter;
    private Disposable disposable;

    public BaseClient(RequestSource source, RequestCallback callback, JsonConverter<?> converter) {
        this.source = source;
        this.callback = callback;
        this.converter = converter;
    }

    /**
     * Cancels a call still running, then starts a new one.
     */
    public void start() {
        cancel();
        final JsonConverter<?> converter = this.converter;
        disposable = Observable.defer(source::getObservable)
                .subscribeOn(Schedulers.io())
                .map(response -> convert(converter, response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliver, this::fail);
    }

    /**
     * Stops the call; its callback is not called.
     */
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Cancels and lets go of the callback and converter; the client is not started again.
     */
    public void destroy() {
        cancel();
        callback = null;
        converter = null;
    }

    private static Object convert(JsonConverter<?> converter, Response<String> response) throws Exception {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        return converter.deserialize(response.body());
    }

    private void deliver(Object data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    private void fail(Throwable error) {
        if (callback != null) {
            callback.onFailure(error.getMessage() != null ? error.getMessage() : error.toString());
        }
    }
}
