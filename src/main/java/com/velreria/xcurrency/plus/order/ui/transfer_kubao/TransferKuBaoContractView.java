package com.velreria.xcurrency.plus.order.ui.transfer_kubao;

/**
 * The bank-card payment page as its presenter drives it.
 */
public interface TransferKuBaoContractView {

    /**
     * The code could not be sent; content is the server's reason ("F0702": the bank is not
     * supported).
     */
    void onVerifyFailed(String content);

    void onTransferSucceeded();

    void onTransferFailed(String error);
}
