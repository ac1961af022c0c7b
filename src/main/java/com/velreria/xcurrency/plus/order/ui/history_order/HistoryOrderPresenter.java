/*
 * Requests the user's orders in pages of PAGE_SIZE and hands each page's list to the view, or
 * tells it to stop refreshing when a request fails. nextPage is the only paging state: it moves
 * only when a page arrives, and a refresh starts again from page 1. Each call cancels the previous
 * client before replacing it with a new one.
 */
package com.velreria.xcurrency.plus.order.ui.history_order;

import android.content.Context;

import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.xcurrency.plus.order.entity.history_order.OneOrdersQueryResponse;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Loads the user's orders from the server a page at a time, newest first.
 */
public class HistoryOrderPresenter {

    static final int PAGE_SIZE = 10;

    interface Service {
        @GET("/api/client/order/list")
        Observable<Response<String>> list(@Query("page") int page, @Query("size") int size);
    }

    private final Context context;
    private final HistoryOrderContract view;
    private BaseClient client;
    /** The next page to ask for, from 1. */
    private int nextPage = 1;

    public HistoryOrderPresenter(Context context, HistoryOrderContract view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Asks for the first page when refresh is true, else for the page after the last one loaded.
     */
    public void loadOrders(boolean refresh) {
        // Example: a refresh that succeeds sets nextPage to 2, so loadOrders(false) asks for page
        // 2; if that request fails, nextPage stays 2 and the next call asks for the same page
        // again.
        final int page = refresh ? 1 : nextPage;
        // The service is built again on every call, so each request carries the token stored at
        // that moment.
        final Service service = new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(context, AccountUtils.getToken(context))).create(Service.class);
        if (client != null) {
            client.cancel();
        }
        client = new BaseClient(() -> service.list(page, PAGE_SIZE), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                nextPage = page + 1;
                view.showOrders(((OneOrdersQueryResponse) data).getOneOrders());
            }

            @Override
            public void onFailure(String errorMessage) {
                view.stopRefreshing();
            }
        }, new OneOrdersQueryResponse());
        client.start();
    }
}
