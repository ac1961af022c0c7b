package com.velreria.xcurrency.plus.verify;

import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.xcurrency.plus.kyc.entity.response.VerifyKycResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches the signed-in user's KYC status from the server and hands it to its callback.
 */
public class IdentityVerifier {

    /**
     * Gets the status on the main thread; a failed fetch is not reported.
     */
    public interface Callback {
        void onVerifyResult(VerifyKycResponse response);
    }

    interface Service {
        @GET("/api/client/kyc/status")
        Observable<Response<String>> getStatus(@Query("type") String type);
    }

    private final Service service;
    private Callback callback;
    private BaseClient client;

    public IdentityVerifier(String host, Map<String, String> headers) {
        service = new RetrofitClient(host, headers).create(Service.class);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Fetches the status of the given KYC type ("normal" for the user's own); a fetch still running
     * is dropped.
     */
    public void start(final String type) {
        if (client != null) {
            client.destroy();
        }
        client = new BaseClient(() -> service.getStatus(type), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    callback.onVerifyResult((VerifyKycResponse) data);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        }, new VerifyKycResponse());
        client.start();
    }

    /**
     * Stops a running fetch and drops the callback.
     */
    public void release() {
        if (client != null) {
            client.destroy();
            client = null;
        }
        callback = null;
    }
}
