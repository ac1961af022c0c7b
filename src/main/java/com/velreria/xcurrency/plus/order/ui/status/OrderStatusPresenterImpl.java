/*
 * Fetches one order's status and posts a new receiving account for it, handing each parsed answer
 * to the view. The two requests keep separate clients, so a new status request cancels only an
 * earlier status request, and a new edit cancels only an earlier edit. Either failure asks the
 * view to offer a refresh.
 */
package com.velreria.xcurrency.plus.order.ui.status;

import android.content.Context;
import android.view.View;

import com.velreria.account.entity.account.Account;
import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.xcurrency.plus.order.entity.edit_receiev_account.EditReceievAccountResponse;
import com.velreria.xcurrency.plus.order.entity.status.OrderStatusResponse;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Asks the server for an order's status, and sends a new receiving account for it.
 */
public class OrderStatusPresenterImpl implements OrderStatusPresenter {

    interface Service {
        @GET("/api/client/order/status")
        Observable<Response<String>> status(@Query("id") String orderId);

        @POST("/api/client/order/account/edit")
        Observable<Response<String>> editAccount(@Body String body);
    }

    private final OrderStatusContractView view;
    private BaseClient statusClient;
    private BaseClient editClient;

    public OrderStatusPresenterImpl(OrderStatusContractView view) {
        this.view = view;
    }

    private Service service() {
        // The view must be an Android View; any other implementation fails here with a
        // ClassCastException. The service is rebuilt for each request so that it carries the
        // current token.
        Context context = ((View) view).getContext();
        return new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(context, AccountUtils.getToken(context))).create(Service.class);
    }

    @Override
    public void requestOrderStatus(String orderId) {
        // The service is built before the old client is cancelled, so an exception while building
        // it leaves the earlier request untouched.
        final Service service = service();
        if (statusClient != null) {
            statusClient.cancel();
        }
        statusClient = new BaseClient(() -> service.status(orderId), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                view.showOrderStatus((OrderStatusResponse) data);
            }

            @Override
            public void onFailure(String errorMessage) {
                view.notifyRefreshRequested();
            }
        }, new OrderStatusResponse());
        statusClient.start();
    }

    @Override
    public void editReceiveAccount(String orderId, Account account) {
        final Service service = service();
        final String body;
        try {
            // The body is {"id": orderId, "account": {...}}, with the account's serialized form
            // parsed back into a nested object. If that form is not valid JSON, the JSONException
            // becomes an IllegalStateException thrown to the caller before any request starts.
            body = new JSONObject().put("id", orderId).put("account", new JSONObject(account.serialize())).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (editClient != null) {
            editClient.cancel();
        }
        editClient = new BaseClient(() -> service.editAccount(body), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                view.onReceiveAccountEdited((EditReceievAccountResponse) data);
            }

            @Override
            public void onFailure(String errorMessage) {
                // A failed edit gets the same refresh prompt as a failed status load.
                view.notifyRefreshRequested();
            }
        }, new EditReceievAccountResponse());
        editClient.start();
    }
}
