package com.velreria.xcurrency.plus.order.ui.confirm_order;

import com.velreria.xcurrency.plus.order.entity.confirm_order.ConfirmOrderResponse;

/**
 * The confirm-order page as its presenter drives it while an order is submitted.
 */
public interface ConfirmOrderContract {

    void showLoading();

    void onOrderSubmitted(ConfirmOrderResponse data);

    void resetSubmitState();

    void showBanTradeDialog();

    void showSubmitErrorDialog();

    void showLargestTransferError(int largestNumber);
}
