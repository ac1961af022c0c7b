package com.velreria.xcurrency.plus.order.ui.transfer_kubao;

import com.velreria.account.entity.account.Account;

/**
 * Pays an order from the user's bank card: an SMS code to the card's phone, then the payment.
 */
public interface TransferKuBaoPresenter {

    void sendVerificationCode(String orderId, Account account, String phone);

    void transfer(String orderId, Account account, String phone, String code);
}
