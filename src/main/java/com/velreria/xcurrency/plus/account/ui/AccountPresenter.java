package com.velreria.xcurrency.plus.account.ui;

import android.content.Context;

import com.velreria.account.entity.account.Account;
import com.velreria.account.entity.account.bank.CardInfo;
import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.RequestSource;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Saves a first-account form's account on the server (a new one, or an edit of the one given) and
 * looks up card numbers, telling the form the outcome.
 */
public class AccountPresenter {

    interface Service {
        @POST("/api/client/payee/account/add")
        Observable<Response<String>> add(@Body String body);

        @POST("/api/client/payee/account/edit")
        Observable<Response<String>> edit(@Body String body);

        @GET("/api/client/payee/card")
        Observable<Response<String>> card(@Query("number") String number);
    }

    private final Context context;
    private AccountContract view;
    private boolean bankMode;
    private boolean supplyMode;
    private BaseClient client;

    public AccountPresenter(Context context, AccountContract view) {
        this.context = context;
        this.view = view;
    }

    /**
     * In bank mode (a real transfer) a saved account still needs the payee's identity, so the
     * form is told it was added; otherwise that it was submitted.
     */
    public void setBankMode(boolean bankMode) {
        this.bankMode = bankMode;
    }

    /**
     * True when a new account is added; false when the form edits an existing one.
     */
    public void setSupplyMode(boolean supplyMode) {
        this.supplyMode = supplyMode;
    }

    /**
     * Drops the request under way, so its answer reaches no form.
     */
    public void handleExit() {
        if (client != null) {
            client.cancel();
            client = null;
        }
    }

    public void submitAccount(final Account account) {
        final String body = account.serialize();
        send(() -> supplyMode ? service().add(body) : service().edit(body), new JsonConverter<Account>() {
            @Override
            public Account deserialize(String str) throws Exception {
                return new Account().deserialize(new JSONObject(str).getJSONObject("data").toString());
            }

            @Override
            public JSONObject serialize(Account item) throws Exception {
                return new JSONObject(item.serialize());
            }
        }, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (bankMode) {
                    view.notifyAccountAdded((Account) data);
                } else {
                    view.notifyAccountSubmitted((Account) data);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.notifyCancel();
            }
        });
    }

    /**
     * Asks the server which card the number is; a number it does not know is invalid.
     */
    public void submitBankNumber(final String number) {
        send(() -> service().card(number), new JsonConverter<CardInfo>() {
            @Override
            public CardInfo deserialize(String str) throws Exception {
                return new CardInfo(new JSONObject(str).getJSONObject("data"));
            }

            @Override
            public JSONObject serialize(CardInfo item) {
                return new JSONObject();
            }
        }, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                view.onCardInfoSelected((CardInfo) data);
            }

            @Override
            public void onFailure(String errorMessage) {
                view.onBankNumberInvalid();
            }
        });
    }

    private Service service() {
        return new RetrofitClient(ApiUtils.getBaseUrl(), ApiUtils.buildParams(context, AccountUtils.getToken(context)))
                .create(Service.class);
    }

    private void send(RequestSource source, JsonConverter<?> converter, RequestCallback callback) {
        handleExit();
        client = new BaseClient(source, callback, converter);
        client.start();
    }
}
