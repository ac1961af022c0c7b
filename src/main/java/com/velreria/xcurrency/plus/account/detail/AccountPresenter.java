package com.velreria.xcurrency.plus.account.detail;

import android.content.Context;
import android.text.TextUtils;

import com.velreria.account.entity.account.Account;
import com.velreria.account.entity.account.bank.CardInfo;
import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.xcurrency.plus.account.ui.AccountContract;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Saves, deletes and looks up the account of an AccountView, through the form presenter for saves
 * and lookups, and tells the view the outcome.
 */
public class AccountPresenter implements AccountContract {

    interface Service {
        @POST("/api/client/payee/account/delete")
        Observable<Response<String>> delete(@Body String body);
    }

    private final Context context;
    private AccountView view;
    private final com.velreria.xcurrency.plus.account.ui.AccountPresenter formPresenter;
    private boolean isSaving;
    private BaseClient deleteClient;

    public AccountPresenter(Context context, AccountView view) {
        this.context = context;
        this.view = view;
        this.formPresenter = new com.velreria.xcurrency.plus.account.ui.AccountPresenter(context, this);
    }

    /**
     * Adds the account when it has no id yet, otherwise edits it; the list is reloaded after.
     */
    public void save(Account account) {
        formPresenter.setBankMode(false);
        formPresenter.setSupplyMode(TextUtils.isEmpty(account.getId()));
        formPresenter.submitAccount(account);
    }

    /**
     * Saves the refund account of the order; the screen then closes with it as its result. The
     * server keeps no link to the order, so the id only marks the refund route.
     */
    public void save(Account account, String refundOrderId) {
        formPresenter.setBankMode(true);
        formPresenter.setSupplyMode(TextUtils.isEmpty(account.getId()));
        formPresenter.submitAccount(account);
    }

    public void delete(String accountId) {
        if (deleteClient != null) {
            deleteClient.cancel();
        }
        final String body = "{\"id\":" + JSONObject.quote(accountId) + "}";
        Service service = new RetrofitClient(ApiUtils.getBaseUrl(), ApiUtils.buildParams(context, AccountUtils.getToken(context)))
                .create(Service.class);
        deleteClient = new BaseClient(() -> service.delete(body), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                view.onDeleteSucceeded();
            }

            @Override
            public void onFailure(String errorMessage) {
                view.onDeleteFailed();
            }
        }, new JsonConverter<String>() {
            @Override
            public String deserialize(String str) {
                return str;
            }

            @Override
            public JSONObject serialize(String item) {
                return new JSONObject();
            }
        });
        deleteClient.start();
    }

    /**
     * Looks up the card of the number; isSaving goes back to the view with the card.
     */
    public void checkBankNumber(String number, boolean isSaving) {
        this.isSaving = isSaving;
        formPresenter.submitBankNumber(number);
    }

    /**
     * Drops the requests under way, so their answers reach no view.
     */
    public void hide() {
        formPresenter.handleExit();
        if (deleteClient != null) {
            deleteClient.cancel();
            deleteClient = null;
        }
    }

    @Override
    public void notifyCancel() {
        view.onSaveError();
    }

    @Override
    public void notifyAccountSubmitted(Account account) {
        view.onSaveResult(account);
    }

    @Override
    public void notifyAccountAdded(Account account) {
        view.onAddSucceeded(account);
    }

    @Override
    public void onBankNumberInvalid() {
        view.onBankNumberInvalid();
    }

    @Override
    public void onCardInfoSelected(CardInfo cardInfo) {
        view.onBankCardSelected(cardInfo, isSaving);
    }
}
