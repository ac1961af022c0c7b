/*
 * Binds the title text and right-arrow image of a settings row holder to their views in the row
 * layout, and clears both fields on unbind. The constructor fails if either view is missing or of
 * the wrong type. Once unbind has run, target is null, so a second unbind call throws instead of
 * clearing again.
 */
package com.velreria.xcurrency.plus.calculator.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class CalculatorSettingRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CalculatorSettingRecyclerAdapter.ViewHolder target;

    public CalculatorSettingRecyclerAdapter$ViewHolder_ViewBinding(CalculatorSettingRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.arrowRight = Utils.findRequiredViewAsType(source, ViewIds.arrow_right, "field 'arrowRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        CalculatorSettingRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the target first makes any later unbind call take the throwing branch above.
            this.target = null;
            target.title = null;
            target.arrowRight = null;
        }
    }
}
