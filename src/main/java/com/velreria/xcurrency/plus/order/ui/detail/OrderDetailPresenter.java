package com.velreria.xcurrency.plus.order.ui.detail;

/**
 * Loads the detail of one order.
 */
public interface OrderDetailPresenter {

    void loadOrderDetail(String orderId);
}
