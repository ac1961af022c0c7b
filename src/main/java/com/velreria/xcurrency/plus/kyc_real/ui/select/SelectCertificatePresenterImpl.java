/*
 * Gets the verification token from the server and passes it to the view. Each reload first cancels
 * any request still held in client. It then builds a Retrofit service from the base URL and the
 * signed-in user's params, and starts a BaseClient whose answer is read as an AliyunTokenResponse.
 * On success the token goes to view.onCountrySelected; on failure view.showNetworkError is called.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.select;

import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.xcurrency.plus.kyc.entity.response.AliyunTokenResponse;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;

/**
 * Asks the server for the token the ID card's cloud verification is opened with, and hands it
 * to the view.
 */
public class SelectCertificatePresenterImpl implements CertificatePresenter {

    interface Service {
        @GET("/api/client/kyc/verify/token")
        Observable<Response<String>> token();
    }

    private final ISelectCertificateView view;
    /**
     * Holds only the latest request, so a later reload can cancel it.
     */
    private BaseClient client;

    public SelectCertificatePresenterImpl(ISelectCertificateView view) {
        this.view = view;
    }

    @Override
    public void reload() {
        // Any earlier request still held is cancelled before the field is replaced by the new one.
        if (client != null) {
            client.cancel();
        }
        final Service service = new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(view.getContext(), AccountUtils.getToken(view.getContext()))).create(Service.class);
        client = new BaseClient(service::token, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Only the answer's token field reaches the view.
                view.onCountrySelected(((AliyunTokenResponse) data).token);
            }

            @Override
            public void onFailure(String errorMessage) {
                // The error message is dropped, so every failure looks the same to the view.
                view.showNetworkError();
            }
        }, new AliyunTokenResponse());
        client.start();
    }
}
