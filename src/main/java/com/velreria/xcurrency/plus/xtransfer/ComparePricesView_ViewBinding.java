/*
 * Fills the panel's view fields from an inflated view tree and clears them again. The constructor
 * looks each field up by id and type, and unbind sets all of them to null and can run only once.
 */
package com.velreria.xcurrency.plus.xtransfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.compare_price.CompareListView;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class ComparePricesView_ViewBinding implements Unbinder {
    private ComparePricesView target;

    public ComparePricesView_ViewBinding(ComparePricesView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.content = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'content'", LinearLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, ViewIds.title_bar, "field 'titleView'", StandardTitleView.class);
        target.list = Utils.findRequiredViewAsType(source, ViewIds.price_list, "field 'list'", CompareListView.class);
        target.xtransferSpeed = Utils.findRequiredViewAsType(source, ViewIds.xtransfer_speed, "field 'xtransferSpeed'", TextView.class);
        target.vs = Utils.findRequiredViewAsType(source, ViewIds.vs, "field 'vs'", TextView.class);
        target.bankTransfer = Utils.findRequiredViewAsType(source, ViewIds.bank_transfer, "field 'bankTransfer'", TextView.class);
        target.economy = Utils.findRequiredViewAsType(source, ViewIds.economy, "field 'economy'", TextView.class);
        target.economyMoney = Utils.findRequiredViewAsType(source, ViewIds.economy_money, "field 'economyMoney'", TextView.class);
        target.economyPrompt = Utils.findRequiredViewAsType(source, ViewIds.economy_prompt, "field 'economyPrompt'", TextView.class);
        target.iKnow = Utils.findRequiredViewAsType(source, ViewIds.i_know, "field 'iKnow'", TextView.class);
    }

    @Override
    public void unbind() {
        ComparePricesView target = this.target;
        // target is cleared before the fields, so a second unbind fails the null check and throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every view field of the panel is null, so setUp, setData or the animations
        // would throw NullPointerException.
        target.content = null;
        target.titleView = null;
        target.list = null;
        target.xtransferSpeed = null;
        target.vs = null;
        target.bankTransfer = null;
        target.economy = null;
        target.economyMoney = null;
        target.economyPrompt = null;
        target.iKnow = null;
    }
}
