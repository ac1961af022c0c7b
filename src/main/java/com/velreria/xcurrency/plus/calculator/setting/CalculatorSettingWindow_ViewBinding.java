/*
 * Binds the popup's grid and recycler views to their layout ids, and clears both fields on unbind.
 * The constructor fails if either view is missing or has the wrong type. After the first unbind
 * the target is null, so a second call throws.
 */
package com.velreria.xcurrency.plus.calculator.setting;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class CalculatorSettingWindow_ViewBinding implements Unbinder {
    private CalculatorSettingWindow target;

    public CalculatorSettingWindow_ViewBinding(CalculatorSettingWindow target, View source) {
        this.target = target;
        target.gridView = Utils.findRequiredViewAsType(source, ViewIds.grid_view, "field 'gridView'", GridView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CalculatorSettingWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target before the fields means a repeated unbind throws instead of
            // touching the popup again.
            this.target = null;
            target.gridView = null;
            target.recyclerView = null;
        }
    }
}
