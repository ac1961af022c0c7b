/*
 * Connects ConfirmOrderView's annotated fields to child views of a given source view and clears
 * them again. The constructor looks up each child by id and casts it to the field's type, and
 * unbind sets every field back to null. A view must be bound before its click setup in
 * onFinishInflate runs, since that code uses these fields.
 */
package com.velreria.xcurrency.plus.order.ui.confirm_order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.order.ui.ConfirmCurrencyPairMoneyMessage;
import com.velreria.xcurrency.plus.order.ui.SlideFoldingView;
import com.velreria.xtransfer.feature.remittance.order.ui.TransferCauseView;
import com.velreria.xcurrency.plus.ui.RotateImage;

public class ConfirmOrderView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the bindings as already
     * cleared.
     */
    private ConfirmOrderView target;

    public ConfirmOrderView_ViewBinding(ConfirmOrderView target, View source) {
        this.target = target;

        // Each lookup is required: if a child with the id is missing or has another type,
        // ButterKnife throws an exception that names the field.
        target.slideFoldingView = Utils.findRequiredViewAsType(source, ViewIds.scroll_view, "field 'slideFoldingView'", SlideFoldingView.class);
        target.currencyPairMoneyMessage = Utils.findRequiredViewAsType(source, ViewIds.view_currency_pair_money_message, "field 'currencyPairMoneyMessage'", ConfirmCurrencyPairMoneyMessage.class);
        target.receiveAccountMessageView = Utils.findRequiredViewAsType(source, ViewIds.view_receive_account_message, "field 'receiveAccountMessageView'", FrameLayout.class);
        target.transferCauseView = Utils.findRequiredViewAsType(source, ViewIds.view_transfer_cause, "field 'transferCauseView'", TransferCauseView.class);
        target.submitOrderLayout = Utils.findRequiredViewAsType(source, ViewIds.layout_submit_order, "field 'submitOrderLayout'", RelativeLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, ViewIds.loading, "field 'loading'", RotateImage.class);
        target.submitOrder = Utils.findRequiredViewAsType(source, ViewIds.submit_order, "field 'submitOrder'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmOrderView target = this.target;
        // A second unbind fails instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the binding counts as spent even if the
        // later steps are interrupted.
        this.target = null;

        target.slideFoldingView = null;
        target.currencyPairMoneyMessage = null;
        target.receiveAccountMessageView = null;
        target.transferCauseView = null;
        target.submitOrderLayout = null;
        target.loading = null;
        target.submitOrder = null;
    }
}
