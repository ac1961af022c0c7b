/*
 * Connects a FirstCnyAccountView to its child views. The constructor looks each one up in source
 * by id and stores it in the matching package-private field, and unbind clears those fields again.
 * Between the two calls, the view's bound fields are usable.
 */
package com.velreria.xcurrency.plus.account.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.AccountItemView;
import com.velreria.xcurrency.plus.ui.button.SubmitButton;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class FirstCnyAccountView_ViewBinding implements Unbinder {
    private FirstCnyAccountView target;

    public FirstCnyAccountView_ViewBinding(FirstCnyAccountView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or the view has another type; the
        // quoted field name goes into that message.
        target.titleView = Utils.findRequiredViewAsType(source, ViewIds.standard_title_view, "field 'titleView'", StandardTitleView.class);
        target.title = Utils.findRequiredViewAsType(source, ViewIds.text1, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, ViewIds.text2, "field 'subTitle'", TextView.class);
        target.payeeWayItem = Utils.findRequiredViewAsType(source, ViewIds.item1, "field 'payeeWayItem'", AccountItemView.class);
        target.nameItem = Utils.findRequiredViewAsType(source, ViewIds.item2, "field 'nameItem'", AccountItemView.class);
        target.icNoItem = Utils.findRequiredViewAsType(source, ViewIds.item3, "field 'icNoItem'", AccountItemView.class);
        target.accountNumItem = Utils.findRequiredViewAsType(source, ViewIds.item4, "field 'accountNumItem'", AccountItemView.class);
        target.supportBank = Utils.findRequiredViewAsType(source, ViewIds.support_bank, "field 'supportBank'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, ViewIds.submit_button, "field 'submit'", SubmitButton.class);
        target.firstSupplyBankInfoView = Utils.findRequiredViewAsType(source, ViewIds.first_supply_bak_info_view, "field 'firstSupplyBankInfoView'", FirstSupplyBankInfoView.class);
    }

    @Override
    public void unbind() {
        FirstCnyAccountView target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the view's release and layout callbacks find null fields, which their null
        // checks allow for.
        target.titleView = null;
        target.title = null;
        target.subTitle = null;
        target.payeeWayItem = null;
        target.nameItem = null;
        target.icNoItem = null;
        target.accountNumItem = null;
        target.supportBank = null;
        target.submit = null;
        target.firstSupplyBankInfoView = null;
    }
}
