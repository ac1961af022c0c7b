/*
 * Assigns the input box's eight view fields from an inflated tree by id and clears them again in
 * unbind, which can run only once.
 */
package com.velreria.xcurrency.plus.xtransfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.ui.textview.AdjustScaleTextView;
import com.velreria.xcurrency.plus.ViewIds;

public class InputMoneyView_ViewBinding implements Unbinder {
    private InputMoneyView target;

    public InputMoneyView_ViewBinding(InputMoneyView target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'titleText'", TextView.class);
        target.inputLayout = Utils.findRequiredViewAsType(source, ViewIds.layout_input, "field 'inputLayout'", RelativeLayout.class);
        target.inputText = Utils.findRequiredViewAsType(source, ViewIds.input, "field 'inputText'", AdjustScaleTextView.class);
        target.inputHintText = Utils.findRequiredViewAsType(source, ViewIds.input_hint, "field 'inputHintText'", TextView.class);
        // cursor is fetched with findRequiredView, which only checks that the view exists, since
        // its field is a plain View. The other lookups also require the declared type and throw on
        // a mismatch.
        target.cursor = Utils.findRequiredView(source, ViewIds.cursor, "field 'cursor'");
        target.symbolLayout = Utils.findRequiredViewAsType(source, ViewIds.symbol_layout, "field 'symbolLayout'", RelativeLayout.class);
        target.symbolText = Utils.findRequiredViewAsType(source, ViewIds.symbol, "field 'symbolText'", TextView.class);
        target.iconImage = Utils.findRequiredViewAsType(source, ViewIds.icon, "field 'iconImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        InputMoneyView target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every view field of the box is null, so calls such as setInputTextValue or
        // configure throw NullPointerException.
        target.titleText = null;
        target.inputLayout = null;
        target.inputText = null;
        target.inputHintText = null;
        target.cursor = null;
        target.symbolLayout = null;
        target.symbolText = null;
        target.iconImage = null;
    }
}
