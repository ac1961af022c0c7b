package com.velreria.xcurrency.plus.order.ui.status;

import com.velreria.xcurrency.plus.order.entity.edit_receiev_account.EditReceievAccountResponse;
import com.velreria.xcurrency.plus.order.entity.status.OrderStatusResponse;

/**
 * The order status page as its presenter drives it.
 */
public interface OrderStatusContractView {

    void showOrderStatus(OrderStatusResponse response);

    /**
     * The status could not be loaded; the host offers a pull to try again.
     */
    void notifyRefreshRequested();

    void onReceiveAccountEdited(EditReceievAccountResponse data);
}
