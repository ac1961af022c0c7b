/*
 * Fills the annotated view fields of a FirstJpyAccountView from a root view and clears them again
 * on unbind, following ButterKnife's Unbinder contract. Each lookup goes by id and is checked
 * against the expected class, so a missing view or a view of the wrong type fails at bind time,
 * naming the quoted field.
 */
package com.velreria.xcurrency.plus.account.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ui.AccountItemView;
import com.velreria.xcurrency.plus.ui.button.SubmitButton;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class FirstJpyAccountView_ViewBinding implements Unbinder {
    /**
     * Holds the target until unbind; a null value marks the binding as cleared.
     */
    private FirstJpyAccountView target;

    public FirstJpyAccountView_ViewBinding(FirstJpyAccountView target, View view) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.standard_title_view, "field 'titleView'", StandardTitleView.class);
        target.title = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.text1, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.text2, "field 'subTitle'", TextView.class);
        // item1 to item5 map in order to the name, bank, subbranch, account-number and category
        // rows.
        target.nameItem = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.item1, "field 'nameItem'", AccountItemView.class);
        target.bankItem = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.item2, "field 'bankItem'", AccountItemView.class);
        target.subbranchItem = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.item3, "field 'subbranchItem'", AccountItemView.class);
        target.accountNumItem = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.item4, "field 'accountNumItem'", AccountItemView.class);
        target.categoryItem = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.item5, "field 'categoryItem'", AccountItemView.class);
        target.submit = Utils.findRequiredViewAsType(view, com.velreria.xcurrency.plus.ViewIds.submit_button, "field 'submit'", SubmitButton.class);
    }

    @Override
    public void unbind() {
        FirstJpyAccountView target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the view's bound fields are null, a state FirstJpyAccountView.resetItems
        // allows for through its null checks.
        target.titleView = null;
        target.title = null;
        target.subTitle = null;
        target.nameItem = null;
        target.bankItem = null;
        target.subbranchItem = null;
        target.accountNumItem = null;
        target.categoryItem = null;
        target.submit = null;
    }
}
