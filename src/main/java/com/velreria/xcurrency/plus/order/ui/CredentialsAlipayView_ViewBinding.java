/*
 * Binds CredentialsAlipayView's title, how and input fields by id from the source view, and unbind
 * clears them again. The binding throws while it is built if any view is missing or not of the
 * expected type.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class CredentialsAlipayView_ViewBinding implements Unbinder {
    private CredentialsAlipayView target;

    public CredentialsAlipayView_ViewBinding(CredentialsAlipayView target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.how = Utils.findRequiredViewAsType(source, ViewIds.how, "field 'how'", ImageView.class);
        // input must be an EditText because the view adds text watchers to it.
        target.input = Utils.findRequiredViewAsType(source, ViewIds.input, "field 'input'", EditText.class);
    }

    @Override
    public void unbind() {
        CredentialsAlipayView target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.how = null;
        target.input = null;
    }
}
