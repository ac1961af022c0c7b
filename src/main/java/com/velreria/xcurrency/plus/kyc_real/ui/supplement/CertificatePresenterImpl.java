package com.velreria.xcurrency.plus.kyc_real.ui.supplement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velreria.account.entity.account.Account;
import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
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

import velreria.base.feature.util.KycUploader;

/**
 * Uploads a payee's identity photos through the app's Qiniu uploader, then stores the payee's
 * identity with the photos' urls on the server.
 */
public class CertificatePresenterImpl implements CertificatePresenter {

    interface Service {
        @POST("/api/client/payee/identity/add")
        Observable<Response<String>> add(@Body String body);
    }

    private final ISupplementCertificateView view;
    private KycUploader uploader;
    private BaseClient client;

    public CertificatePresenterImpl(ISupplementCertificateView view) {
        this.view = view;
    }

    @Override
    public void submitAccount(Account account, LinkedHashMap<String, String> images) {
        JSONObject body = new JSONObject();
        try {
            body.put("accountId", account.getId());
            body.put("account", account.getAccount());
            body.put("name", account.getName());
            body.put("icNo", account.getICNo());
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
            body.put("certType", certType);
            body.put("certNumber", certNumber);
        } catch (JSONException e) {
            view.showSubmitError();
            return;
        }
        upload(body, images);
    }

    /**
     * Uploads the photos in the map's order, then sends the body with "images" naming each url.
     */
    private void upload(final JSONObject body, LinkedHashMap<String, String> images) {
        final Context context = view.getContext();
        final ArrayList<String> names = new ArrayList<>(images.keySet());
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (String path : images.values()) {
            bitmaps.add(BitmapFactory.decodeFile(path));
        }
        if (uploader != null) {
            uploader.release();
        }
        uploader = new KycUploader(ApiUtils.getBaseUrl(), ApiUtils.buildParams(context, AccountUtils.getToken(context)));
        uploader.uploadImages(context, "payee", bitmaps, new KycUploader.UploadListener() {
            @Override
            public void onSuccess(List<String> urlList, List<Bitmap> thumbnailList) throws JSONException {
                JSONObject urls = new JSONObject();
                for (int i = 0; i < names.size() && i < urlList.size(); i++) {
                    urls.put(names.get(i), urlList.get(i));
                }
                body.put("images", urls);
                send(context, body.toString());
            }

            @Override
            public void onFailure(String msg) {
                view.showNetworkError();
            }
        });
    }

    private void send(Context context, final String body) {
        final Service service = new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(context, AccountUtils.getToken(context))).create(Service.class);
        client = new BaseClient(() -> service.add(body), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                view.notifySuccess();
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showSubmitError();
            }
        }, new JsonConverter<String>() {
            @Override
            public String deserialize(String str) {
                return str;
            }

            @Override
            public JSONObject serialize(String item) {
                return new JSONObject();
            }
        });
        client.start();
    }
}
