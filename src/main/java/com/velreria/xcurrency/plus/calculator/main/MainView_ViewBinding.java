/*
 * Binds MainView's seven package-visible view fields to views found by id under a source view, and
 * clears them again. The constructor does every lookup at once, and findRequiredViewAsType throws
 * when a view is missing or of the wrong type. unbind nulls the fields and the stored target, so a
 * second unbind throws.
 */
package com.velreria.xcurrency.plus.calculator.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.keyboard.KeyboardView;
import com.velreria.xcurrency.plus.ViewIds;

public class MainView_ViewBinding implements Unbinder {
    private MainView target;

    public MainView_ViewBinding(MainView target, View source) {
        this.target = target;

        // Each quoted description names the field in the exception message when its view cannot be
        // found or cast.
        target.keyboardView = Utils.findRequiredViewAsType(source, ViewIds.mainKeyboardView, "field 'keyboardView'", KeyboardView.class);
        target.navBarLayout = Utils.findRequiredViewAsType(source, ViewIds.nav_bar_layout, "field 'navBarLayout'", RelativeLayout.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, ViewIds.titleImage, "field 'titleTextView'", TextView.class);
        target.exitMain = Utils.findRequiredViewAsType(source, ViewIds.exitMain, "field 'exitMain'", ImageView.class);
        target.redPoint = Utils.findRequiredViewAsType(source, ViewIds.red_point, "field 'redPoint'", ImageView.class);
        target.rightOption = Utils.findRequiredViewAsType(source, ViewIds.right_option, "field 'rightOption'", ImageView.class);
        target.currencyListView = Utils.findRequiredViewAsType(source, ViewIds.currencyListview, "field 'currencyListView'", ListView.class);
    }

    @Override
    public void unbind() {
        MainView target = this.target;
        // target is null only after an earlier unbind, so unbinding twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is dropped before the fields are cleared, and the local copy serves
        // for the clearing.
        this.target = null;

        target.keyboardView = null;
        target.navBarLayout = null;
        target.titleTextView = null;
        target.exitMain = null;
        target.redPoint = null;
        target.rightOption = null;
        target.currencyListView = null;
    }
}
