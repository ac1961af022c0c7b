/*
 * Turns a certificate's photos into a server submission in two stages: a QiniuUploader fetches an
 * upload token and uploads the files, and on success the photos' download paths are written into
 * the request body, which is then posted to the plain or the payee certificate endpoint. Both
 * public methods only build the body's first keys and then share upload and submit. The latest
 * uploader is kept in a field so a new call can cancel an unfinished one, and the view hears of a
 * failed or cancelled upload, a refused submission or a finished commit.
 */
package com.velreria.xcurrency.plus.kyc.ui;

import android.content.Context;

import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.qiniu.QiniuUploader;
import com.velreria.qiniu.entity.response.QiniuTokenResponse;
import com.velreria.xcurrency.plus.kyc.entity.response.KycResponse;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Uploads the photos through QiniuUploader, then submits the certificate with their download
 * paths under the side names; the view hears of a failed upload, a refused submission or success.
 */
public class CertificatePresenterImpl implements CertificatePresenter {

    interface Service {
        @POST("/api/client/kyc/certificate")
        Observable<Response<String>> certificate(@Body String body);

        @POST("/api/client/kyc/payee/certificate")
        Observable<Response<String>> payeeCertificate(@Body String body);
    }

    /**
     * Key prefix handed to the uploader for every photo of these submissions.
     */
    private static final String KEY_PREFIX = "android/kyc/";

    private final CertificateViewListener view;
    private QiniuUploader uploader;
    private BaseClient client;

    public CertificatePresenterImpl(CertificateViewListener view) {
        this.view = view;
    }

    @Override
    public void uploadCertificate(String documentType, LinkedHashMap<String, String> images) {
        JSONObject body = new JSONObject();
        put(body, "type", documentType);
        upload(images, body, false);
    }

    @Override
    public void uploadPayeeCertificate(String name, String number, LinkedHashMap<String, String> images) {
        JSONObject body = new JSONObject();
        put(body, "name", name);
        put(body, "number", number);
        upload(images, body, true);
    }

    /**
     * images must keep its insertion order: values() feeds the uploader, and entrySet() later
     * pairs each key with the download path at the same index.
     */
    private void upload(final LinkedHashMap<String, String> images, final JSONObject body, final boolean payee) {
        Context context = view.getContext();
        // Cancelling the previous uploader lets only the newest call go on to submit; that
        // uploader's onCancel then sees that the field no longer points to it.
        if (uploader != null) {
            uploader.cancel();
        }
        final QiniuUploader current = new QiniuUploader(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(context, AccountUtils.getToken(context)));
        uploader = current;
        current.setCallback(new QiniuUploader.UploadCallback() {
            @Override
            public void onTokenReceived(QiniuTokenResponse token) {
                current.uploadFiles(new ArrayList<>(images.values()), token.getDecryptUptoken(),
                        ApiUtils.getUploadDomain(), KEY_PREFIX);
            }

            @Override
            public void onUploadSuccess(List<String> downloadPaths) {
                // Pairs keys and paths by position, so downloadPaths must follow the order of the
                // files given to uploadFiles; for front a.jpg and reverse b.jpg the body gains
                // front set to download path 0 and reverse to path 1.
                int index = 0;
                for (Map.Entry<String, String> image : images.entrySet()) {
                    put(body, image.getKey(), downloadPaths.get(index++));
                }
                submit(body, payee);
            }

            @Override
            public void onUploadComplete(List<String> downloadPaths) {
            }

            @Override
            public void onError() {
                view.showUploadNetworkError();
            }

            @Override
            public void onCancel() {
                // A cancel caused by a newer call stays silent, because uploader already holds the
                // newer one; any other cancel is reported as an upload error.
                if (uploader == current) {
                    view.showUploadNetworkError();
                }
            }
        });
        current.startUpload(true);
    }

    /**
     * Sends the certificate; the server's status "1" is success, anything else a refusal.
     */
    private void submit(JSONObject body, boolean payee) {
        Context context = view.getContext();
        Service service = new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(context, AccountUtils.getToken(context))).create(Service.class);
        final String json = body.toString();
        // The converter is a KycResponse, which is why onSuccess can cast data to that type.
        client = new BaseClient(() -> payee ? service.payeeCertificate(json) : service.certificate(json),
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (((KycResponse) data).isUploadSuccess()) {
                            view.notifyCommitDone();
                        } else {
                            view.showRequestNetworkError();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        view.showRequestNetworkError();
                    }
                }, new KycResponse());
        client.start();
    }

    /**
     * Turns the checked JSONException into an unchecked exception so the callers above need no try
     * block.
     */
    private static void put(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
