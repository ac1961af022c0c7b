/*
 * Asks the server to cancel an order and reports the answer to the Cancellable view. It builds a
 * JSON body with the order id and reason and posts it with the signed-in user's params. A
 * CancelTransferResponse that reports success gives notifyCancelSuccess. A reply reporting no
 * success, or a failed request, gives notifyCancelFailed.
 */
package com.velreria.xcurrency.plus.order.cancel_transfer;

import android.content.Context;

import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Asks the server to cancel an order, giving the user's reason.
 */
public class CancelTransferPresenter {

    interface Service {
        @POST("/api/client/order/cancel")
        Observable<Response<String>> cancel(@Body String body);
    }

    private final Context context;
    private final Cancellable view;
    /**
     * Holds only the most recent request.
     */
    private BaseClient client;

    public CancelTransferPresenter(Context context, Cancellable view) {
        this.context = context;
        this.view = view;
    }

    public void cancel(String orderId, String reason) {
        final String body;
        try {
            // The keys are fixed strings, so no JSONException is expected; if one is thrown, it is
            // rethrown unchecked rather than reported to the view.
            body = new JSONObject().put("id", orderId).put("reason", reason).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final Service service = new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(context, AccountUtils.getToken(context))).create(Service.class);
        // The lambda captures the body built once above, so the request sends that text.
        client = new BaseClient(() -> service.cancel(body), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // A reply the server rejects ends, like a failed request, in notifyCancelFailed,
                // so the view sees only two outcomes.
                if (((CancelTransferResponse) data).isSuccess()) {
                    view.notifyCancelSuccess();
                } else {
                    view.notifyCancelFailed();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.notifyCancelFailed();
            }
        }, new CancelTransferResponse());
        client.start();
    }
}
