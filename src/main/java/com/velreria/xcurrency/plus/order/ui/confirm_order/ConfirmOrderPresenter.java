package com.velreria.xcurrency.plus.order.ui.confirm_order;

import com.velreria.xcurrency.plus.order.entity.confirm_order.ConfirmOrderState;

/**
 * Submits the confirmed order to the server.
 */
public interface ConfirmOrderPresenter {

    /**
     * Whether the user may trade at all; when not, a submit shows the ban dialog instead.
     */
    void setCanTrade(boolean canTrade);

    void submitOrder(ConfirmOrderState state);
}
