/*
 * Binds the title, subtitle, bank and subbranch rows, the tips text and the submit button of a
 * FirstSupplyBankInfoView by id, with type checks, and sets them to null on unbind. A lookup that
 * finds no view, or a view of another class, fails at construction and reports the quoted field
 * name.
 */
package com.velreria.xcurrency.plus.account.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ui.AccountItemView;
import com.velreria.xcurrency.plus.ui.button.SubmitButton;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class FirstSupplyBankInfoView_ViewBinding implements Unbinder {
    /**
     * Non-null while the view is bound; unbind sets it to null.
     */
    private FirstSupplyBankInfoView target;

    public FirstSupplyBankInfoView_ViewBinding(FirstSupplyBankInfoView target, View view) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.standard_title_view, "field 'titleView'", StandardTitleView.class);
        target.title = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.text1, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.text2, "field 'subTitle'", TextView.class);
        // Here item1 and item2 are the bank and subbranch rows, whereas in the JPY form they are
        // the name and bank rows.
        target.bankItem = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.item1, "field 'bankItem'", AccountItemView.class);
        target.subbranchItem = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.item2, "field 'subbranchItem'", AccountItemView.class);
        target.tips = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.tips, "field 'tips'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.submit_button, "field 'submit'", SubmitButton.class);
    }

    @Override
    public void unbind() {
        FirstSupplyBankInfoView target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the view's fields are null, so methods that use them, such as onClick or
        // showBankInfo, must not run.
        target.titleView = null;
        target.title = null;
        target.subTitle = null;
        target.bankItem = null;
        target.subbranchItem = null;
        target.tips = null;
        target.submit = null;
    }
}
