/*
 * Requests one order's detail by id, using the signed-in user's params. It hands the parsed
 * OrderDetailResponse to the view, or tells the view that the load failed. Each call cancels the
 * request still held from the previous call before starting a new one.
 */
package com.velreria.xcurrency.plus.order.ui.detail;

import android.content.Context;
import android.view.View;

import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.xcurrency.plus.order.entity.detail.OrderDetailResponse;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Asks the server for an order's full detail.
 */
public class OrderDetailPresenterImpl implements OrderDetailPresenter {

    interface Service {
        @GET("/api/client/order/detail")
        Observable<Response<String>> detail(@Query("id") String orderId);
    }

    private final OrderDetailContract view;
    private BaseClient client;

    public OrderDetailPresenterImpl(OrderDetailContract view) {
        this.view = view;
    }

    @Override
    public void loadOrderDetail(String orderId) {
        // The context is taken by casting the view to View, so the contract must be implemented by
        // an Android View or this throws ClassCastException.
        Context context = ((View) view).getContext();
        final Service service = new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(context, AccountUtils.getToken(context))).create(Service.class);
        // The previous load, if still held, is cancelled so only the new request's answer is
        // started after it.
        if (client != null) {
            client.cancel();
        }
        // The lambda captures orderId, which is sent as the id query parameter.
        client = new BaseClient(() -> service.detail(orderId), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                view.bindDetail((OrderDetailResponse) data);
            }

            @Override
            public void onFailure(String errorMessage) {
                // Every failure reaches the view the same way, and its message is dropped.
                view.notifyLoadStart();
            }
        }, new OrderDetailResponse());
        client.start();
    }
}
