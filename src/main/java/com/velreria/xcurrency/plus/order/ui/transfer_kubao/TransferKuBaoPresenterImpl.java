/*
 * Drives a two-step card payment. The first request asks the server to text a code; the second
 * sends the same order, account and phone plus that code to pay. Both bodies come from one helper,
 * and StatusConverter reduces both answers to the single "status" string, where "1" means success
 * and any other value goes to the view as the reason. This class keeps no client and cancels
 * nothing.
 */
package com.velreria.xcurrency.plus.order.ui.transfer_kubao;

import android.content.Context;
import android.view.View;

import com.velreria.account.entity.account.Account;
import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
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
 * Asks the server to text a code to the card's phone, and to pay the order from the card with it;
 * the server answers status "1" or the reason it refused.
 */
public class TransferKuBaoPresenterImpl implements TransferKuBaoPresenter {

    interface Service {
        @POST("/api/client/order/kubao/code")
        Observable<Response<String>> sendCode(@Body String body);

        @POST("/api/client/order/kubao/pay")
        Observable<Response<String>> pay(@Body String body);
    }

    private final TransferKuBaoContractView view;

    public TransferKuBaoPresenterImpl(TransferKuBaoContractView view) {
        this.view = view;
    }

    private Service service() {
        Context context = ((View) view).getContext();
        return new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(context, AccountUtils.getToken(context))).create(Service.class);
    }

    /**
     * Example: orderId "A1", an account, phone "555" and a null code give
     * {"id":"A1","accountId":<the account's id>,"phone":"555"}, and a non-null code adds a "code"
     * key. Any JSONException is rethrown as an IllegalStateException.
     */
    private static String body(String orderId, Account account, String phone, String code) {
        try {
            JSONObject body = new JSONObject().put("id", orderId).put("accountId", account.getId()).put("phone", phone);
            if (code != null) {
                body.put("code", code);
            }
            return body.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void sendVerificationCode(String orderId, Account account, String phone) {
        final Service service = service();
        final String body = body(orderId, account, phone, null);
        new BaseClient(() -> service.sendCode(body), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Status "1" means the code was sent, and the view hears nothing. Any other
                // status, including the empty string for a missing field, is shown as the reason
                // for the failure.
                if (!"1".equals(data)) {
                    view.onVerifyFailed((String) data);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.onVerifyFailed(errorMessage);
            }
        }, new StatusConverter()).start();
    }

    @Override
    public void transfer(String orderId, Account account, String phone, String code) {
        final Service service = service();
        final String body = body(orderId, account, phone, code);
        new BaseClient(() -> service.pay(body), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Only the exact string "1" counts as paid; every other status is passed on as the
                // error text.
                if ("1".equals(data)) {
                    view.onTransferSucceeded();
                } else {
                    view.onTransferFailed((String) data);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.onTransferFailed(errorMessage);
            }
        }, new StatusConverter()).start();
    }

    /**
     * Reads the "status" of the server's answer.
     */
    static class StatusConverter extends JsonConverter<String> {
        @Override
        public String deserialize(String str) throws Exception {
            // optString gives "" when the answer has no "status", so callers see a value other
            // than "1" rather than null. An answer that is not a JSON object throws here.
            return new JSONObject(str).optString("status");
        }

        @Override
        public JSONObject serialize(String item) throws Exception {
            // Builds the inverse shape, {"status": item}.
            return new JSONObject().put("status", item);
        }
    }
}
