package com.velreria.xcurrency.plus.custom_service.ui;

import android.content.Context;

import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.xcurrency.plus.custom_service.entity.CustomServiceResponse;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;

/**
 * Loads the support contacts, work time and links from the server for the contact-support view.
 */
public class CustomServicePresenter {

    interface Service {
        @GET("/api/client/custom/service")
        Observable<Response<String>> customService();
    }

    private final Context context;
    private final CustomServiceContract view;
    private BaseClient client;

    public CustomServicePresenter(Context context, CustomServiceContract view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Requests the support information while the view shows its loading state; the view gets it,
     * or a network error when the request fails or the answer carries no data.
     */
    public void hide() {
        final Service service = new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(context, AccountUtils.getToken(context))).create(Service.class);
        client = new BaseClient(service::customService, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                CustomServiceResponse response = (CustomServiceResponse) data;
                if (response.getCustomService() == null) {
                    view.showNetworkError();
                } else {
                    view.bindService(response.getCustomService());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showNetworkError();
            }
        }, new CustomServiceResponse());
        client.start();
    }
}
