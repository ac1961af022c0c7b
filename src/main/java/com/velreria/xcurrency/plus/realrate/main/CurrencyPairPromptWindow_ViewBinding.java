/*
 * ButterKnife binding that fills CurrencyPairPromptWindow.textView from the view with id R.id.text
 * in the given source, and sets it back to null on unbind.
 */
package com.velreria.xcurrency.plus.realrate.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.R;

public class CurrencyPairPromptWindow_ViewBinding implements Unbinder {
    private CurrencyPairPromptWindow target;

    @UiThread
    public CurrencyPairPromptWindow_ViewBinding(CurrencyPairPromptWindow target, View source) {
        this.target = target;

        // Throws when the source has no such view or the view is not a TextView, naming the field
        // in the message.
        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurrencyPairPromptWindow target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
