/*
 * Sends the confirmed order and turns the server's reply into calls on the view. submitOrder
 * checks canTrade, shows loading, serializes the request data, cancels any earlier request and
 * starts a new one. The converter chooses the reply type by the status field. A
 * ConfirmOrderResponse goes straight to the view; an error reply resets the submit state and shows
 * the dialog that matches the ConfirmOrderResponseError.
 */
package com.velreria.xcurrency.plus.order.ui.confirm_order;

import android.content.Context;

import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.xcurrency.plus.order.entity.ConfirmOrderRequestData;
import com.velreria.xcurrency.plus.order.entity.Order;
import com.velreria.xcurrency.plus.order.entity.confirm_order.ConfirmOrderResponse;
import com.velreria.xcurrency.plus.order.entity.confirm_order.ConfirmOrderResponseError;
import com.velreria.xcurrency.plus.order.entity.confirm_order.ConfirmOrderState;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sends the order to the server's confirm path; the reply is the new order's id, or an error
 * status (blacklisted, too many orders, server trouble).
 */
public class ConfirmOrderPresenterImpl implements ConfirmOrderPresenter {

    interface Service {
        @POST("/api/client/order/confirm")
        Observable<Response<String>> confirm(@Body String body);
    }

    private final ConfirmOrderContract view;
    /**
     * Starts as true, so orders go through until setCanTrade(false) is called.
     */
    private boolean canTrade = true;
    private BaseClient client;

    public ConfirmOrderPresenterImpl(ConfirmOrderContract view) {
        this.view = view;
    }

    @Override
    public void setCanTrade(boolean canTrade) {
        this.canTrade = canTrade;
    }

    @Override
    public void submitOrder(ConfirmOrderState state) {
        // Checked before anything else, so a user who may not trade gets the ban dialog with no
        // loading state and no request.
        if (!canTrade) {
            view.showBanTradeDialog();
            return;
        }
        view.showLoading();
        Context context = state.context;
        // The body is serialized once, after showLoading, and the lambda below captures the text.
        final String body = toJson(state.requestData).toString();
        final Service service = new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(context, AccountUtils.getToken(context))).create(Service.class);
        // An earlier request still held is cancelled before client is replaced.
        if (client != null) {
            client.cancel();
        }
        client = new BaseClient(() -> service.confirm(body), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // data is whatever the converter below returned: a ConfirmOrderResponse for status
                // 1, a ConfirmOrderResponseError otherwise.
                if (data instanceof ConfirmOrderResponse) {
                    view.onOrderSubmitted((ConfirmOrderResponse) data);
                    return;
                }
                ConfirmOrderResponseError error = (ConfirmOrderResponseError) data;
                // Every error path resets the submit state before showing its dialog.
                view.resetSubmitState();
                // Blacklist is checked before the order-count limit, so a reply that reports both
                // shows only the ban dialog.
                if (error.isBlackList()) {
                    view.showBanTradeDialog();
                } else if (error.isLimitCountStatus()) {
                    // The view receives the server's limitCount to show in the message.
                    view.showLargestTransferError(error.limitCount);
                } else {
                    view.showSubmitErrorDialog();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // A failed request gets the same reset and the generic error dialog as an
                // unclassified error reply.
                view.resetSubmitState();
                view.showSubmitErrorDialog();
            }
        }, new JsonConverter<Object>() {
            @Override
            public Object deserialize(String str) throws Exception {
                // Only status 1 counts as success; optInt reads a missing status as 0, so {} and
                // {"status":2} both become a ConfirmOrderResponseError.
                if (new JSONObject(str).optInt("status") == 1) {
                    return new ConfirmOrderResponse().deserialize(str);
                }
                return new ConfirmOrderResponseError().deserialize(str);
            }

            @Override
            public JSONObject serialize(Object item) {
                // Nothing is sent through this converter, so it only returns an empty object.
                return new JSONObject();
            }
        });
        client.start();
    }

    private static JSONObject toJson(ConfirmOrderRequestData data) {
        try {
            JSONObject json = new JSONObject();
            // The account is serialized to text and parsed back so that it nests as an object, not
            // as a quoted string.
            json.put("account", new JSONObject(data.account.serialize()));
            json.put("order", new Order().serialize(data.order));
            json.put("channel", data.channel);
            json.put("version", data.version);
            json.put("actName", data.actName);
            json.put("remark", data.remark);
            return json;
        } catch (Exception e) {
            // Any failure while building the body is rethrown unchecked from submitOrder.
            throw new IllegalStateException(e);
        }
    }
}
