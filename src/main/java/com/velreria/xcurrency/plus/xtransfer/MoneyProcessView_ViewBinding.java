/*
 * Looks up the row's four view fields by id when created and sets them to null in unbind; a second
 * unbind throws IllegalStateException.
 */
package com.velreria.xcurrency.plus.xtransfer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.CountDownButton;

public class MoneyProcessView_ViewBinding implements Unbinder {
    private MoneyProcessView target;

    public MoneyProcessView_ViewBinding(MoneyProcessView target, View source) {
        this.target = target;

        // dot only has to exist, since its field is a plain View; the other three must also match
        // their declared types.
        target.dot = Utils.findRequiredView(source, ViewIds.dot, "field 'dot'");
        target.moneyText = Utils.findRequiredViewAsType(source, ViewIds.money_text, "field 'moneyText'", TextView.class);
        target.countdown = Utils.findRequiredViewAsType(source, ViewIds.countdown, "field 'countdown'", CountDownButton.class);
        target.tag = Utils.findRequiredViewAsType(source, ViewIds.tag, "field 'tag'", TextView.class);
    }

    @Override
    public void unbind() {
        MoneyProcessView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // release, the countdown methods and the setters all use these fields, so they throw once
        // the fields are null.
        target.dot = null;
        target.moneyText = null;
        target.countdown = null;
        target.tag = null;
    }
}
