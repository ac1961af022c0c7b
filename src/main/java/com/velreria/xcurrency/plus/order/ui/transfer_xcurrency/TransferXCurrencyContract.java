package com.velreria.xcurrency.plus.order.ui.transfer_xcurrency;

import com.velreria.account.entity.account.xaccount.XAccountsQueryResponse;

import java.util.List;

/**
 * The page that pays an order into the platform's account, as its presenter drives it.
 */
public interface TransferXCurrencyContract {

    void showAccounts(XAccountsQueryResponse response);

    void onNoAccount();

    void showNetworkError();

    void onCredentialsConfirmed();

    void showAddPictureFailed();

    void setPictureList(List<String> pictureList);
}
