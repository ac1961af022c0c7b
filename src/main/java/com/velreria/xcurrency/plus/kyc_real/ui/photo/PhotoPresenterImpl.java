/*
 * Submits a certificate in two steps: a QiniuUploader gets an upload token and uploads the photo
 * files, and once all are uploaded a JSON body with their download paths, the type, the order
 * values and any residence card details is posted to the certificate endpoint. A new submit
 * cancels the uploader still held in the field. The view hears finishLoading when the server keeps
 * the certificate and showNetworkError on any failure; a cancelled upload tells it nothing.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.photo;

import android.content.Context;

import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.qiniu.QiniuUploader;
import com.velreria.qiniu.entity.response.QiniuTokenResponse;
import com.velreria.xcurrency.plus.kyc.entity.response.KycResponse;
import com.velreria.xcurrency.plus.data.model.CertificateData;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Uploads a certificate's photos through the app's Qiniu uploader, then submits the certificate
 * with the photos' download paths to the server, which keeps it for review.
 */
public class PhotoPresenterImpl implements PhotoPresenter {

    interface Service {
        @POST("/api/client/kyc/certificate")
        Observable<Response<String>> submit(@Body String body);
    }

    private final PhotoLifecycle view;
    private QiniuUploader uploader;
    private BaseClient client;

    public PhotoPresenterImpl(PhotoLifecycle view) {
        this.view = view;
    }

    /**
     * The body carries the type, each photo's download path under its name ("front",
     * "reverse", "complex"), the order's four values and the residence card's details if any.
     */
    @Override
    public void submit(final CertificateData certificateData, final String type, final LinkedHashMap<String, String> photos,
                       final String orderNo, final String channel, final String transferSymbol, final String receiveSymbol) {
        final Context context = view.getContext();
        // Names and paths are copied from the same LinkedHashMap, so index i of one matches index
        // i of the other in the photos' insertion order.
        final ArrayList<String> names = new ArrayList<>(photos.keySet());
        final ArrayList<String> paths = new ArrayList<>(photos.values());
        if (uploader != null) {
            uploader.cancel();
        }
        // The uploader's headers come from the session token read at the moment of submitting.
        uploader = new QiniuUploader(ApiUtils.getBaseUrl(), ApiUtils.buildParams(context, AccountUtils.getToken(context)));
        uploader.setCallback(new QiniuUploader.UploadCallback() {
            @Override
            public void onTokenReceived(QiniuTokenResponse token) {
                uploader.uploadFiles(paths, token.getDecryptUptoken(), ApiUtils.getUploadDomain(), "android/kyc/");
            }

            @Override
            public void onUploadSuccess(List<String> downloadPaths) {
                try {
                    JSONObject body = new JSONObject();
                    body.put("type", type);
                    // Each name is paired with the download path at the same index; for photos
                    // front a.jpg and complex c.jpg, the body gets front set to download path 0
                    // and complex to path 1.
                    for (int i = 0; i < names.size(); i++) {
                        body.put(names.get(i), downloadPaths.get(i));
                    }
                    body.put("orderNo", orderNo);
                    body.put("channel", channel);
                    body.put("transferSymbol", transferSymbol);
                    body.put("receiveSymbol", receiveSymbol);
                    // A null certificateData leaves the residence card's five keys out of the
                    // body.
                    if (certificateData != null) {
                        certificateData.writeTo(body);
                    }
                    send(context, body.toString());
                } catch (JSONException e) {
                    view.showNetworkError();
                }
            }

            @Override
            public void onUploadComplete(List<String> downloadPaths) {
            }

            @Override
            public void onError() {
                view.showNetworkError();
            }

            // A cancelled upload, such as one replaced by a newer submit, ends quietly.
            @Override
            public void onCancel() {
            }
        });
        uploader.startUpload(false);
    }

    /**
     * The server answers status "1" when it keeps the certificate; any other answer fails.
     */
    private void send(Context context, final String body) {
        final Service service = new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(context, AccountUtils.getToken(context))).create(Service.class);
        // The KycResponse converter decides the type of data, so the cast in onSuccess holds.
        client = new BaseClient(() -> service.submit(body), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (((KycResponse) data).isUploadSuccess()) {
                    view.finishLoading();
                } else {
                    view.showNetworkError();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showNetworkError();
            }
        }, new KycResponse());
        client.start();
    }
}
