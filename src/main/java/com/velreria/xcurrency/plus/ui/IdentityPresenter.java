package com.velreria.xcurrency.plus.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.velreria.account.entity.login.UserInfo;
import com.velreria.account.entity.name.response.NameModifyResponse;
import com.velreria.account.entity.name.response.NameTimeResponse;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;

import core.account.api.AccountApi;

/**
 * The profile's name change: asks the server when the name may change, takes the new name from
 * the user, sends it and shows it on the view.
 */
public class IdentityPresenter {

    private final IdentityView view;
    private AccountApi api;

    public IdentityPresenter(IdentityView view) {
        this.view = view;
    }

    /**
     * While the server still bars a change, says in how many days it opens; otherwise asks for the
     * new name, starting from the current one. A failed call shows nothing.
     */
    public void editName(final String name) {
        // Built on first use; the token is read at that build.
        if (api == null) {
            Context context = view.getContext();
            api = new AccountApi(ApiUtils.getBaseUrl(), ApiUtils.buildParams(context, AccountUtils.getToken(context)));
        }
        api.getNameTime(new AccountApi.Callback<NameTimeResponse>() {
            @Override
            public void onSuccess(NameTimeResponse response) {
                if (!response.isSucceed()) {
                    return;
                }
                if (response.getDay() > 0) {
                    showWait(response.getDay());
                } else {
                    askName(name);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    private void showWait(int days) {
        Context context = view.getContext();
        ConfirmDialog dialog = new ConfirmDialog(context, context.getString(StringIds.plus_edit_name),
                context.getResources().getQuantityString(R.plurals.plus_name_change_days, days, days),
                context.getString(StringIds.plus_know), null);
        dialog.setOnConfirmListener(ConfirmDialog::dismiss);
        dialog.show();
    }

    private void askName(String name) {
        Context context = view.getContext();
        final EditText input = new EditText(context);
        input.setText(name);
        new AlertDialog.Builder(context)
                .setTitle(StringIds.plus_edit_name)
                .setView(input)
                .setPositiveButton(StringIds.plus_confirm, (dialog, which) -> sendName(input.getText().toString().trim()))
                .setNegativeButton(StringIds.plus_cancel, null)
                .show();
    }

    /**
     * Once the server takes the name (status "1"), it is stored with the session and shown.
     */
    private void sendName(final String name) {
        api.modifyName(name, new AccountApi.Callback<NameModifyResponse>() {
            @Override
            public void onSuccess(NameModifyResponse response) {
                if (!TextUtils.equals(response.getStatus(), "1")) {
                    return;
                }
                Context context = view.getContext();
                UserInfo userInfo = AccountUtils.getUserInfo(context);
                if (userInfo != null) {
                    userInfo.setName(name);
                    try {
                        AccountUtils.saveLoginState(context, true, userInfo.serialize(userInfo).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                view.setNameText(name);
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }
}
