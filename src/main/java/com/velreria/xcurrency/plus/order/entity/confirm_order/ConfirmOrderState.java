package com.velreria.xcurrency.plus.order.entity.confirm_order;

import android.content.Context;

import com.velreria.xcurrency.plus.order.entity.ConfirmOrderRequestData;

/**
 * What the confirm-order page is about to submit: the request data with the chosen transfer cause.
 */
public class ConfirmOrderState {

    public final Context context;
    public ConfirmOrderRequestData requestData;

    public ConfirmOrderState(Context context) {
        this.context = context;
    }
}
