/*
 * Connects OrderDetailView's annotated fields to child views of a given source view and clears
 * them again. The constructor looks up each container and message view by id and casts it to the
 * field's type, and unbind sets every field back to null. bindDetail and the show methods depend
 * on these fields, so binding must come before any data is shown.
 */
package com.velreria.xcurrency.plus.order.ui.detail;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.order.ui.CurrencyPairMoneyMessage;
import com.velreria.xcurrency.plus.order.ui.OrderTitleMessageView;
import com.velreria.xcurrency.plus.order.ui.PayMessageView;
import com.velreria.xtransfer.feature.remittance.order.ui.TransferCauseView;

public class OrderDetailView_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; a null value means the bindings were already
     * cleared.
     */
    private OrderDetailView target;

    public OrderDetailView_ViewBinding(OrderDetailView target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a wrong view type makes ButterKnife throw an
        // exception that names the field.
        target.orderTitleMessageView = Utils.findRequiredViewAsType(source, ViewIds.view_order_title_message, "field 'orderTitleMessageView'", OrderTitleMessageView.class);
        target.currencyPairMoneyMessage = Utils.findRequiredViewAsType(source, ViewIds.view_currency_pair_money_message, "field 'currencyPairMoneyMessage'", CurrencyPairMoneyMessage.class);
        target.refundAccountMessageView = Utils.findRequiredViewAsType(source, ViewIds.view_refund_account_message, "field 'refundAccountMessageView'", FrameLayout.class);
        target.receiveAccountMessageView = Utils.findRequiredViewAsType(source, ViewIds.view_receive_account_message, "field 'receiveAccountMessageView'", FrameLayout.class);
        target.xcurrencyAccount = Utils.findRequiredViewAsType(source, ViewIds.layout_xcurrency_account, "field 'xcurrencyAccount'", FrameLayout.class);
        target.credentials = Utils.findRequiredViewAsType(source, ViewIds.layout_credentials, "field 'credentials'", FrameLayout.class);
        target.payMessageView = Utils.findRequiredViewAsType(source, ViewIds.view_pay_message, "field 'payMessageView'", PayMessageView.class);
        target.transferCauseView = Utils.findRequiredViewAsType(source, ViewIds.view_transfer_cause, "field 'transferCauseView'", TransferCauseView.class);
    }

    @Override
    public void unbind() {
        OrderDetailView target = this.target;
        // Calling unbind twice throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are reset, so the binding counts as spent even
        // if clearing stops partway.
        this.target = null;

        target.orderTitleMessageView = null;
        target.currencyPairMoneyMessage = null;
        target.refundAccountMessageView = null;
        target.receiveAccountMessageView = null;
        target.xcurrencyAccount = null;
        target.credentials = null;
        target.payMessageView = null;
        target.transferCauseView = null;
    }
}
