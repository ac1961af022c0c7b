package com.velreria.xcurrency.plus.order.ui.detail;

import com.velreria.xcurrency.plus.order.entity.detail.OrderDetailResponse;

/**
 * The order detail page as its presenter drives it.
 */
public interface OrderDetailContract {

    void bindDetail(OrderDetailResponse response);

    /**
     * The detail could not be loaded; the host offers to load it again.
     */
    void notifyLoadStart();
}
