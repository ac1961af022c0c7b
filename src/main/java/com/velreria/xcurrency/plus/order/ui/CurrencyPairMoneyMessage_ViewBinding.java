/*
 * Binds the ten view fields of CurrencyPairMoneyMessage to child views of a source view, and
 * clears them again. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * throws if a view is missing or of the wrong type, naming the quoted field in its message. unbind
 * drops the held target first and then nulls every field, so a second call throws
 * IllegalStateException.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xcurrency.plus.ViewIds;

public class CurrencyPairMoneyMessage_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private CurrencyPairMoneyMessage target;

    public CurrencyPairMoneyMessage_ViewBinding(CurrencyPairMoneyMessage target, View source) {
        this.target = target;

        target.transferMoneyTitle = Utils.findRequiredViewAsType(source, ViewIds.transfer_money_title, "field 'transferMoneyTitle'", TextView.class);
        target.receiveMoneyTitle = Utils.findRequiredViewAsType(source, ViewIds.receive_money_title, "field 'receiveMoneyTitle'", TextView.class);
        target.transferIcon = Utils.findRequiredViewAsType(source, ViewIds.transfer_currency_icon, "field 'transferIcon'", RoundedImageView.class);
        target.transferMoneyNumber = Utils.findRequiredViewAsType(source, ViewIds.transfer_money_number, "field 'transferMoneyNumber'", TextView.class);
        target.receiveIcon = Utils.findRequiredViewAsType(source, ViewIds.receive_currency_icon, "field 'receiveIcon'", RoundedImageView.class);
        target.receiveMoneyNumber = Utils.findRequiredViewAsType(source, ViewIds.receive_money_number, "field 'receiveMoneyNumber'", TextView.class);
        target.tableFee = Utils.findRequiredViewAsType(source, ViewIds.table_fee, "field 'tableFee'", TableItemView.class);
        target.tableRate = Utils.findRequiredViewAsType(source, ViewIds.table_rate, "field 'tableRate'", TableItemView.class);
        target.tableExpected = Utils.findRequiredViewAsType(source, ViewIds.table_expected, "field 'tableExpected'", TableItemView.class);
        target.tableOrderId = Utils.findRequiredViewAsType(source, ViewIds.table_order_id, "field 'tableOrderId'", TableItemView.class);
    }

    @Override
    public void unbind() {
        CurrencyPairMoneyMessage target = this.target;
        // A repeat call finds target null and throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binding stops holding the
        // view.
        this.target = null;

        target.transferMoneyTitle = null;
        target.receiveMoneyTitle = null;
        target.transferIcon = null;
        target.transferMoneyNumber = null;
        target.receiveIcon = null;
        target.receiveMoneyNumber = null;
        target.tableFee = null;
        target.tableRate = null;
        target.tableExpected = null;
        target.tableOrderId = null;
    }
}
