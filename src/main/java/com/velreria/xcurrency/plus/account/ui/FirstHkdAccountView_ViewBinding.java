/*
 * Connects a FirstHkdAccountView to its title, text, input and submit views by id in the
 * constructor, and unbind nulls those same fields. There are no payee-way, icNo, support-bank or
 * supply-info views here, matching the HKD view's fields.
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

public class FirstHkdAccountView_ViewBinding implements Unbinder {
    private FirstHkdAccountView target;

    public FirstHkdAccountView_ViewBinding(FirstHkdAccountView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.titleView = Utils.findRequiredViewAsType(source, ViewIds.standard_title_view, "field 'titleView'", StandardTitleView.class);
        target.title = Utils.findRequiredViewAsType(source, ViewIds.text1, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, ViewIds.text2, "field 'subTitle'", TextView.class);
        target.nameItem = Utils.findRequiredViewAsType(source, ViewIds.item2, "field 'nameItem'", AccountItemView.class);
        target.bankItem = Utils.findRequiredViewAsType(source, ViewIds.item3, "field 'bankItem'", AccountItemView.class);
        target.accountNumItem = Utils.findRequiredViewAsType(source, ViewIds.item4, "field 'accountNumItem'", AccountItemView.class);
        target.submit = Utils.findRequiredViewAsType(source, ViewIds.submit_button, "field 'submit'", SubmitButton.class);
    }

    @Override
    public void unbind() {
        FirstHkdAccountView target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the view's releaseItems and onLayoutChange skip their work through
        // their null checks.
        target.titleView = null;
        target.title = null;
        target.subTitle = null;
        target.nameItem = null;
        target.bankItem = null;
        target.accountNumItem = null;
        target.submit = null;
    }
}
