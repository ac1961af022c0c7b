package com.velreria.xcurrency.plus.order.ui.status;

import com.velreria.account.entity.account.Account;

/**
 * Loads an order's status and changes its receiving account.
 */
public interface OrderStatusPresenter {

    void requestOrderStatus(String orderId);

    void editReceiveAccount(String orderId, Account account);
}
