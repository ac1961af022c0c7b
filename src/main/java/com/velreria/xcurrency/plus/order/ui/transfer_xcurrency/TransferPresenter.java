package com.velreria.xcurrency.plus.order.ui.transfer_xcurrency;

import android.content.Intent;

import com.velreria.xcurrency.plus.order.entity.transfer_xcurrency.TransferTradeInfo;

/**
 * Loads the platform's accounts for an order, keeps the proof pictures and submits the proof.
 */
public interface TransferPresenter {

    void loadAccounts(String fromCurrency, String dpCode, String orderStatus);

    /**
     * Takes a picked picture: requestCode 1007 is the browser's list, -1 the photo at photoName,
     * 1005 the gallery's pick.
     */
    void onPictureResult(int requestCode, Intent data, String photoName);

    void removePicture(int position);

    /**
     * Sends the proof of the order's payment: the Alipay trade number, or the pictures.
     */
    void submitCredentials(TransferTradeInfo tradeInfo, String tradeNo);
}
