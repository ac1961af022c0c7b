/*
 * Fetches an owner's payee accounts from the server and hands them to an AccountListCallback. Each
 * requestAccounts call builds a service with the current token and wraps the list request in a
 * BaseClient. Its converter turns the response's data array into Account objects. Success goes to
 * showAccounts and failure to onLoadComplete. A new call cancels the client it still holds before
 * starting its own.
 */
package com.velreria.xcurrency.plus.account.list;

import android.content.Context;

import com.velreria.account.entity.account.Account;
import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Loads the user's payee accounts from the server for the account list.
 */
public class AccountListPresenter {

    interface Service {
        @GET("/api/client/payee/account/list")
        Observable<Response<String>> list(@Query("ownerId") String ownerId, @Query("ownerType") String ownerType);
    }

    private final Context context;
    private AccountListCallback view;
    private BaseClient client;

    public AccountListPresenter(Context context, AccountListCallback view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Asks for the accounts of the owner ("" for the user's own) and hands them to the list, or
     * tells it the request failed.
     */
    public void requestAccounts(String ownerId, String ownerType) {
        // A repeated call first cancels the earlier request, so two list loads are not kept in
        // flight by this presenter.
        if (client != null) {
            client.cancel();
        }
        // Built on every call, so the request carries the token read at that moment.
        final Service service = new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(context, AccountUtils.getToken(context))).create(Service.class);
        client = new BaseClient(() -> service.list(ownerId, ownerType), new RequestCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                view.showAccounts((List<Account>) data);
            }

            @Override
            public void onFailure(String errorMessage) {
                view.onLoadComplete();
            }
        }, new JsonConverter<List<Account>>() {
            @Override
            public List<Account> deserialize(String str) throws Exception {
                // An empty data array gives an empty list; a body without a data array throws here
                // instead of returning.
                JSONArray array = new JSONObject(str).getJSONArray("data");
                List<Account> accounts = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // Each element goes back to text because Account.deserialize takes a string.
                    accounts.add(new Account().deserialize(array.getJSONObject(i).toString()));
                }
                return accounts;
            }

            @Override
            public JSONObject serialize(List<Account> item) {
                return new JSONObject();
            }
        });
        client.start();
    }
}
