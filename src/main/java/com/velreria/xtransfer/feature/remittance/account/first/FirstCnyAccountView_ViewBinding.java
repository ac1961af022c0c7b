/*
 * Wires up the CNY first-account form. It binds a title block, a set of AccountItemView rows for
 * payee method, name, surname, their pinyin forms, ID number, account number and bank phone, plus
 * a support-bank text, a submit button and two nested supply views for bank and address details.
 * The constructor resolves each field by id inside source. unbind nulls every field once and
 * refuses a second call.
 */
package com.velreria.xtransfer.feature.remittance.account.first;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.account.detail.AccountItemView;
import com.velreria.xtransfer.feature.ui.StandardTitleView;
import com.velreria.xtransfer.feature.ui.SubmitButton;

public class FirstCnyAccountView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; the fields below belong to this object and are
     * reached only through it.
     */
    private FirstCnyAccountView target;

    @UiThread
    public FirstCnyAccountView_ViewBinding(FirstCnyAccountView target, View source) {
        this.target = target;

        // Shared ids such as text1, text2 and item1 through item8 are resolved only inside this
        // source. In the HKD form, by contrast, item2 is the name row.
        target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.standard_title_view, "field 'titleView'", StandardTitleView.class);
        target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.text1, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.text2, "field 'subTitle'", TextView.class);
        // Rows are matched by id, not by position, so payeeWayItem is item1 and nameItem is item2.
        target.payeeWayItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item1, "field 'payeeWayItem'", AccountItemView.class);
        target.nameItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item2, "field 'nameItem'", AccountItemView.class);
        // The pinyin and surname rows use item8, item6 and item7 out of numeric order, so
        // renumbering the layout ids means updating these three lines together.
        target.namePinyinItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item8, "field 'namePinyinItem'", AccountItemView.class);
        target.surnameItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item6, "field 'surnameItem'", AccountItemView.class);
        target.surnamePinyinItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item7, "field 'surnamePinyinItem'", AccountItemView.class);
        target.icNoItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item3, "field 'icNoItem'", AccountItemView.class);
        target.accountNumItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item4, "field 'accountNumItem'", AccountItemView.class);
        target.bankPhoneItemView = Utils.findRequiredViewAsType(source, FeatureResourceIds.contact_phone, "field 'bankPhoneItemView'", AccountItemView.class);
        target.supportBank = Utils.findRequiredViewAsType(source, FeatureResourceIds.support_bank, "field 'supportBank'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, FeatureResourceIds.submit_button, "field 'submit'", SubmitButton.class);
        // The two supply views are bound as whole objects here; their inner children are bound by
        // their own bindings.
        target.firstSupplyBankInfoView = Utils.findRequiredViewAsType(source, FeatureResourceIds.first_supply_bak_info_view, "field 'firstSupplyBankInfoView'", FirstSupplyBankInfoView.class);
        target.firstSupplyAddressInfoView = Utils.findRequiredViewAsType(source, FeatureResourceIds.first_supply_address_info_view, "field 'firstSupplyAddressInfoView'", FirstSupplyAddressInfoView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_first_account_content, "field 'contentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstCnyAccountView target = this.target;
        // Reusing a binding after unbind is an error, and this throw reports it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared in the same order they were bound, so each bound view gets a
        // matching null.
        target.titleView = null;
        target.title = null;
        target.subTitle = null;
        target.payeeWayItem = null;
        target.nameItem = null;
        target.namePinyinItem = null;
        target.surnameItem = null;
        target.surnamePinyinItem = null;
        target.icNoItem = null;
        target.accountNumItem = null;
        target.bankPhoneItemView = null;
        target.supportBank = null;
        target.submit = null;
        target.firstSupplyBankInfoView = null;
        target.firstSupplyAddressInfoView = null;
        target.contentLayout = null;
    }
}
