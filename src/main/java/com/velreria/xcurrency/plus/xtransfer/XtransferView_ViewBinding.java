/*
 * Fills the fifteen view fields of an XtransferView by id from the source view and sets them all
 * back to null on unbind. The lookups run in the constructor through Butter Knife's required-view
 * helpers. These throw when an id is missing from the source or, for typed lookups, when the view
 * has another class.
 */
package com.velreria.xcurrency.plus.xtransfer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.keyboard.KeyboardView;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.RotateImage;

public class XtransferView_ViewBinding implements Unbinder {
    private XtransferView target;

    public XtransferView_ViewBinding(XtransferView target, View source) {
        this.target = target;

        target.xtransferScrollView = Utils.findRequiredViewAsType(source, ViewIds.xtransfer_scroll_view, "field 'xtransferScrollView'", ScrollView.class);
        // paddingTop is looked up without a type, so a view of any class under this id is
        // accepted.
        target.paddingTop = Utils.findRequiredView(source, ViewIds.xtransfer_padding_top, "field 'paddingTop'");
        // Both amount fields share the InputMoneyView class, and the fee, amount and rate rows
        // share MoneyProcessView; only their ids tell them apart.
        target.transferView = Utils.findRequiredViewAsType(source, ViewIds.view_transfer_input_money, "field 'transferView'", InputMoneyView.class);
        target.transferFee = Utils.findRequiredViewAsType(source, ViewIds.view_transfer_fee, "field 'transferFee'", MoneyProcessView.class);
        target.transferMoney = Utils.findRequiredViewAsType(source, ViewIds.view_transfer_money, "field 'transferMoney'", MoneyProcessView.class);
        target.referenceRate = Utils.findRequiredViewAsType(source, ViewIds.view_reference_rate, "field 'referenceRate'", MoneyProcessView.class);
        target.receiveView = Utils.findRequiredViewAsType(source, ViewIds.view_receive_input_money, "field 'receiveView'", InputMoneyView.class);

        target.preferential = Utils.findRequiredViewAsType(source, ViewIds.preferential, "field 'preferential'", TextView.class);
        target.startTransferLayout = Utils.findRequiredViewAsType(source, ViewIds.layout_start_transfer, "field 'startTransferLayout'", RelativeLayout.class);
        // This lookup searches only this source view; the guide page's binding uses an id of the
        // same name for its own start button.
        target.startTransferText = Utils.findRequiredViewAsType(source, ViewIds.start_transfer, "field 'startTransferText'", TextView.class);

        target.refreshImage = Utils.findRequiredViewAsType(source, ViewIds.refresh_image, "field 'refreshImage'", RotateImage.class);
        target.jpBankLimit = Utils.findRequiredViewAsType(source, ViewIds.jp_bank_limit, "field 'jpBankLimit'", TextView.class);

        target.keyboardView = Utils.findRequiredViewAsType(source, ViewIds.transfer_keyboard_view, "field 'keyboardView'", KeyboardView.class);
        target.prompt = Utils.findRequiredViewAsType(source, ViewIds.prompt, "field 'prompt'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, ViewIds.loading_layout, "field 'loadingLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        XtransferView target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target dropped first, the binding keeps no reference to the view once unbind
        // returns.
        this.target = null;

        target.xtransferScrollView = null;
        target.paddingTop = null;
        target.transferView = null;
        target.transferFee = null;
        target.transferMoney = null;
        target.referenceRate = null;
        target.receiveView = null;
        target.preferential = null;
        target.startTransferLayout = null;
        target.startTransferText = null;
        target.refreshImage = null;
        target.jpBankLimit = null;
        target.keyboardView = null;
        target.prompt = null;
        target.loadingLayout = null;
    }
}
