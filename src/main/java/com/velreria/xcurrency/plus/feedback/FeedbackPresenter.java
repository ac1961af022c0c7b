package com.velreria.xcurrency.plus.feedback;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Keeps the pictures attached to a feedback and sends the feedback, its contact and the pictures
 * to the server in one multipart request.
 */
public class FeedbackPresenter {

    /**
     * The request code of a result from the picture browser, which hands back the whole list.
     */
    static final int REQUEST_BROWSE = 1007;

    interface Service {
        @Multipart
        @POST("/api/client/feedback")
        Observable<Response<String>> submit(@Part("content") RequestBody content,
                                            @Part("contact") RequestBody contact,
                                            @Part List<MultipartBody.Part> pictures);
    }

    private final Context context;
    private final FeedbackContract view;
    private final ArrayList<String> pictures = new ArrayList<>();

    public FeedbackPresenter(Context context, FeedbackContract view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Sends the feedback; the view is told of success (status "1") or of a failure.
     */
    public void submitFeedback(String content, String contact) {
        MediaType text = MediaType.parse("text/plain; charset=utf-8");
        List<MultipartBody.Part> parts = pictureParts(pictures);
        Service service = new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(context, AccountUtils.getToken(context))).create(Service.class);
        new BaseClient(() -> service.submit(RequestBody.create(text, content), RequestBody.create(text, contact), parts),
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if ("1".equals(data)) {
                            view.showSuccessDialog();
                        } else {
                            view.showNetworkError();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        view.showNetworkError();
                    }
                }, new StatusConverter()).start();
    }

    /**
     * Takes a picked picture into the list: the browser's list replaces it, a camera result (-1)
     * adds the photo at currentPath, a gallery result adds the picked image's file.
     */
    public void handlePickResult(int requestCode, Intent data, String currentPath) {
        if (requestCode == REQUEST_BROWSE) {
            if (data != null && data.getStringArrayListExtra("IMAGE_LIST") != null) {
                pictures.clear();
                pictures.addAll(data.getStringArrayListExtra("IMAGE_LIST"));
            }
        } else if (requestCode == -1) {
            if (currentPath != null) {
                pictures.add(currentPath);
            }
        } else if (data != null && data.getData() != null) {
            String path = getPath(context, data.getData());
            if (path != null) {
                pictures.add(path);
            }
        }
        view.setPictures(pictures);
    }

    public void removePicture(int position) {
        pictures.remove(position);
        view.setPictures(pictures);
    }

    /**
     * The pictures as the "pictures" parts of a multipart request.
     */
    public static List<MultipartBody.Part> pictureParts(List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData("pictures", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        return parts;
    }

    /**
     * The file path of a picked image: a file URI's own path, or the media store's for a content URI.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Reads the "status" of the server's answer.
     */
    public static class StatusConverter extends JsonConverter<String> {
        @Override
        public String deserialize(String str) throws Exception {
            return new JSONObject(str).optString("status");
        }

        @Override
        public JSONObject serialize(String item) throws Exception {
            return new JSONObject().put("status", item);
        }
    }
}
