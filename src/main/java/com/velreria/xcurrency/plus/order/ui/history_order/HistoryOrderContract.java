package com.velreria.xcurrency.plus.order.ui.history_order;

import com.velreria.xcurrency.plus.order.entity.history_order.OneOrder;

import java.util.List;

/**
 * The order history as its presenter drives it.
 */
public interface HistoryOrderContract {

    /**
     * Loading failed; the list shows its error state.
     */
    void stopRefreshing();

    void showOrders(List<OneOrder> orders);
}
