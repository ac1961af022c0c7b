/*
 * Both submit paths build a JSON body of the payee's identity and pass it, with the photo map, to
 * upload. upload fetches an upload token, uploads the photos, writes each returned download path
 * into the body under that photo's name, and then posts the body through send. The uploader and
 * client fields hold the current upload and request, and a new upload cancels the previous
 * uploader first. A JSON error, a refused post or a failed post is shown as a submit error, and an
 * upload error as a network error.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.supplement;

import android.content.Context;

import com.velreria.account.entity.account.Account;
import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.qiniu.QiniuUploader;
import com.velreria.qiniu.entity.response.QiniuTokenResponse;
import com.velreria.xcurrency.plus.kyc_real.entity.response.PayeeIdentityResponse;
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
 * Uploads a payee's identity photos through the app's Qiniu uploader, then stores the payee's
 * identity with the photos' download paths on the server.
 */
public class CertificatePresenterImpl implements CertificatePresenter {

    interface Service {
        @POST("/api/client/kyc/payee/certificate")
        Observable<Response<String>> add(@Body String body);
    }

    private final ISupplementCertificateView view;
    /**
     * Replaced on every upload; the callback below reads this field, not a local copy, when it
     * calls uploadFiles.
     */
    private QiniuUploader uploader;
    private BaseClient client;

    public CertificatePresenterImpl(ISupplementCertificateView view) {
        this.view = view;
    }

    /**
     * The payee is the account's holder: its name and ID number.
     */
    @Override
    public void submitAccount(Account account, LinkedHashMap<String, String> images) {
        JSONObject body = new JSONObject();
        try {
            body.put("accountId", account.getId());
            body.put("name", account.getName());
            body.put("number", account.getICNo());
        } catch (JSONException e) {
            view.showSubmitError();
            return;
        }
        upload(body, images);
    }

    @Override
    public void submitCertificate(String certType, String certNumber, LinkedHashMap<String, String> images) {
        JSONObject body = new JSONObject();
        try {
            // For a bare certificate the body carries type and number, while submitAccount sends
            // accountId, name and number.
            body.put("type", certType);
            body.put("number", certNumber);
        } catch (JSONException e) {
            view.showSubmitError();
            return;
        }
        upload(body, images);
    }

    /**
     * Uploads the photos in the map's order, then sends the body with each photo's download path
     * under its name ("front", "reverse").
     */
    private void upload(final JSONObject body, LinkedHashMap<String, String> images) {
        final Context context = view.getContext();
        // Names and paths come from the same LinkedHashMap, so they line up by index: {front:
        // a.jpg, reverse: b.jpg} gives names [front, reverse] and paths [a.jpg, b.jpg].
        final ArrayList<String> names = new ArrayList<>(images.keySet());
        final ArrayList<String> paths = new ArrayList<>(images.values());
        // A previous upload still held is cancelled before the field points at the new uploader.
        if (uploader != null) {
            uploader.cancel();
        }
        uploader = new QiniuUploader(ApiUtils.getBaseUrl(), ApiUtils.buildParams(context, AccountUtils.getToken(context)));
        uploader.setCallback(new QiniuUploader.UploadCallback() {
            @Override
            public void onTokenReceived(QiniuTokenResponse token) {
                // The files are uploaded only after the token arrives, under the android/kyc/
                // prefix of the upload domain.
                uploader.uploadFiles(paths, token.getDecryptUptoken(), ApiUtils.getUploadDomain(), "android/kyc/");
            }

            @Override
            public void onUploadSuccess(List<String> downloadPaths) {
                try {
                    // Names and download paths are paired by index, so front takes
                    // downloadPaths[0] and reverse takes downloadPaths[1], relying on the paths
                    // coming back in the order they were given.
                    for (int i = 0; i < names.size(); i++) {
                        body.put(names.get(i), downloadPaths.get(i));
                    }
                } catch (JSONException e) {
                    view.showSubmitError();
                    return;
                }
                // The body goes to the server only after every photo's path has been written into
                // it.
                send(context, body.toString());
            }

            @Override
            public void onUploadComplete(List<String> downloadPaths) {
            }

            @Override
            public void onError() {
                view.showNetworkError();
            }

            @Override
            public void onCancel() {
            }
        });
        // The callback is set before the upload starts, and token, upload and post then follow one
        // another through it.
        uploader.startUpload(false);
    }

    /**
     * The server answers status "1" when it keeps the identity; any other answer is refused.
     */
    private void send(Context context, final String body) {
        final Service service = new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(context, AccountUtils.getToken(context))).create(Service.class);
        // The lambda captures the finished body text, so the request sends exactly what was built
        // after the upload.
        client = new BaseClient(() -> service.add(body), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // A reply the server did not accept is shown the same way as a failed request in
                // onFailure.
                if (((PayeeIdentityResponse) data).isUploadSuccess()) {
                    view.notifySuccess();
                } else {
                    view.showSubmitError();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showSubmitError();
            }
        }, new PayeeIdentityResponse());
        client.start();
    }
}
