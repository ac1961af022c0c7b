/*
 * Looks up each of ConfirmCurrencyPairMoneyMessage's eleven bound views by id in the source view
 * and stores it in the matching field; unbind then sets every one of those fields back to null.
 * The target reference is cleared before the fields, so a second unbind throws
 * IllegalStateException instead of touching the view again.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xcurrency.plus.ViewIds;

public class ConfirmCurrencyPairMoneyMessage_ViewBinding implements Unbinder {
    private ConfirmCurrencyPairMoneyMessage target;

    public ConfirmCurrencyPairMoneyMessage_ViewBinding(ConfirmCurrencyPairMoneyMessage target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the message names the quoted field. A layout change that drops or retypes one
        // of these views therefore fails here, when the binding is built.
        target.transferMoneyTitle = Utils.findRequiredViewAsType(source, ViewIds.transfer_money_title, "field 'transferMoneyTitle'", TextView.class);
        target.receiveMoneyTitle = Utils.findRequiredViewAsType(source, ViewIds.receive_money_title, "field 'receiveMoneyTitle'", TextView.class);
        target.transferSymbol = Utils.findRequiredViewAsType(source, ViewIds.transfer_symbol, "field 'transferSymbol'", TextView.class);
        target.receiveSymbol = Utils.findRequiredViewAsType(source, ViewIds.receive_symbol, "field 'receiveSymbol'", TextView.class);
        // Both icon lookups require RoundedImageView, so the layout must use that class for the
        // two currency icons.
        target.transferIcon = Utils.findRequiredViewAsType(source, ViewIds.transfer_currency_icon, "field 'transferIcon'", RoundedImageView.class);
        target.transferMoneyNumber = Utils.findRequiredViewAsType(source, ViewIds.transfer_money_number, "field 'transferMoneyNumber'", TextView.class);
        target.receiveIcon = Utils.findRequiredViewAsType(source, ViewIds.receive_currency_icon, "field 'receiveIcon'", RoundedImageView.class);
        target.receiveMoneyNumber = Utils.findRequiredViewAsType(source, ViewIds.receive_money_number, "field 'receiveMoneyNumber'", TextView.class);
        target.tableFee = Utils.findRequiredViewAsType(source, ViewIds.table_fee, "field 'tableFee'", TableItemView2.class);
        target.tableRate = Utils.findRequiredViewAsType(source, ViewIds.table_rate, "field 'tableRate'", TableItemView2.class);
        target.tableExpected = Utils.findRequiredViewAsType(source, ViewIds.table_expected, "field 'tableExpected'", TableItemView2.class);
    }

    @Override
    public void unbind() {
        ConfirmCurrencyPairMoneyMessage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent, even though the fields are nulled only
        // afterwards.
        this.target = null;

        target.transferMoneyTitle = null;
        target.receiveMoneyTitle = null;
        target.transferSymbol = null;
        target.receiveSymbol = null;
        target.transferIcon = null;
        target.transferMoneyNumber = null;
        target.receiveIcon = null;
        target.receiveMoneyNumber = null;
        target.tableFee = null;
        target.tableRate = null;
        target.tableExpected = null;
    }
}
