package com.velreria.xcurrency.plus.order.cancel_transfer;

/**
 * A page that asked for an order to be cancelled, told how the server answered.
 */
public interface Cancellable {

    void notifyCancelSuccess();

    void notifyCancelFailed();
}
