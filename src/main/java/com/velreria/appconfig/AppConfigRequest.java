package com.velreria.appconfig;

import com.velreria.appconfig.api.AppConfigApi;
import com.velreria.appconfig.entity.response.AppConfigResponse;
import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.BaseRequest;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;

/**
 * Fetches the app config from the host's /api/client/config and gives the callback the parsed
 * AppConfigResponse, or a failure message, on the main thread.
 */
public class AppConfigRequest extends BaseRequest {

    public interface Callback {
        void onSuccess(AppConfigResponse response);

        void onFailure(String errorMessage);
    }

    private Callback callback;
    private BaseClient client;
    private boolean test;

    public AppConfigRequest(String host, Map<String, String> headers) {
        setHost(host);
        setHeaders(headers);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Fetches the config; a fetch still running is dropped.
     */
    public void request() {
        fetch(false);
    }

    /**
     * Fetches the test environment's config (the same path, by POST).
     */
    public void requestTest() {
        fetch(true);
    }

    /**
     * Stops a running fetch; the callback is not called after this.
     */
    public void release() {
        if (client != null) {
            client.destroy();
            client = null;
        }
    }

    @Override
    public Observable<Response<String>> getObservable() {
        AppConfigApi api = new RetrofitClient(getHost(), getHeaders()).create(AppConfigApi.class);
        return test ? api.fetchTestConfig() : api.fetchConfig();
    }

    private void fetch(boolean test) {
        release();
        this.test = test;
        client = new BaseClient(this, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess((AppConfigResponse) data);
            }

            @Override
            public void onFailure(String errorMessage) {
                callback.onFailure(errorMessage);
            }
        }, new AppConfigResponse());
        client.start();
    }
}
