package com.velreria.xcurrency.plus.kyc;

import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.xcurrency.plus.kyc.entity.response.KycResponse;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sends an identity check (name, ID number, document kind and the photos' download paths) to the
 * app server and tells the callback whether it was taken.
 */
public class KycApi {

    interface Service {
        @POST("/api/client/kyc/submit")
        Observable<Response<String>> submit(@Body String body);
    }

    /**
     * Told on the main thread: onKycSuccess when the server took the submission, onUploadFailed
     * when it refused it or could not be reached.
     */
    public interface KycApiCallback {
        void onKycSuccess();

        void onUploadFailed();
    }

    private final Service service;
    private KycApiCallback callback;
    private BaseClient client;

    /**
     * host and headers are the app server's; the headers carry the session token.
     */
    public KycApi(String host, Map<String, String> headers) {
        service = new RetrofitClient(host, headers).create(Service.class);
    }

    public void setCallback(KycApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Submits one check; img1 to img3 are download paths, empty where the kind has no such photo.
     */
    public void submitKyc(String name, String idNo, String kind, String img1, String img2, String img3) {
        JSONObject body = new JSONObject();
        try {
            body.put("name", name).put("idNo", idNo).put("kind", kind)
                    .put("img1", img1).put("img2", img2).put("img3", img3);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final String json = body.toString();
        client = new BaseClient(() -> service.submit(json), new SubmitCallback(this), new KycResponse());
        client.start();
    }

    /**
     * Passes the server's answer on to the KycApi's callback.
     */
    static class SubmitCallback implements RequestCallback {
        private final KycApi api;

        SubmitCallback(KycApi api) {
            this.api = api;
        }

        @Override
        public void onSuccess(Object data) {
            if (api.callback == null) {
                return;
            }
            if (((KycResponse) data).isUploadSuccess()) {
                api.callback.onKycSuccess();
            } else {
                api.callback.onUploadFailed();
            }
        }

        @Override
        public void onFailure(String errorMessage) {
            if (api.callback != null) {
                api.callback.onUploadFailed();
            }
        }
    }
}
