package com.velreria.xcurrency.plus.kyc_real.ui.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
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

import velreria.base.feature.util.KycUploader;

/**
 * Uploads a certificate's photos through the app's Qiniu uploader, then submits the certificate
 * with the uploaded photos' urls to the server, which keeps it for review.
 */
public class PhotoPresenterImpl implements PhotoPresenter {

    interface Service {
        @POST("/api/client/kyc/submit")
        Observable<Response<String>> submit(@Body String body);
    }

    private final PhotoLifecycle view;
    private KycUploader uploader;
    private BaseClient client;

    public PhotoPresenterImpl(PhotoLifecycle view) {
        this.view = view;
    }

    @Override
    public void submit(final CertificateData certificateData, final String type, final LinkedHashMap<String, String> photos,
                       final String orderNo, final String channel, final String transferSymbol, final String receiveSymbol) {
        final Context context = view.getContext();
        final ArrayList<String> names = new ArrayList<>(photos.keySet());
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (String path : photos.values()) {
            bitmaps.add(BitmapFactory.decodeFile(path));
        }
        if (uploader != null) {
            uploader.release();
        }
        uploader = new KycUploader(ApiUtils.getBaseUrl(), ApiUtils.buildParams(context, AccountUtils.getToken(context)));
        uploader.uploadImages(context, type, bitmaps, new KycUploader.UploadListener() {
            @Override
            public void onSuccess(List<String> urlList, List<Bitmap> thumbnailList) throws JSONException {
                JSONObject images = new JSONObject();
                for (int i = 0; i < names.size() && i < urlList.size(); i++) {
                    images.put(names.get(i), urlList.get(i));
                }
                JSONObject body = new JSONObject();
                body.put("type", type);
                body.put("images", images);
                body.put("orderNo", orderNo);
                body.put("channel", channel);
                body.put("transferSymbol", transferSymbol);
                body.put("receiveSymbol", receiveSymbol);
                if (certificateData != null) {
                    certificateData.writeTo(body);
                }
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
        client = new BaseClient(() -> service.submit(body), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                view.finishLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showNetworkError();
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
