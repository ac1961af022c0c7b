/*
 * Binds MainKycView's back, title and list fields to views found by id under a source view, and
 * nulls them again on unbind, which throws if it is called a second time.
 */
package com.velreria.xcurrency.plus.kyc.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class MainKycView_ViewBinding implements Unbinder {
    private MainKycView target;

    public MainKycView_ViewBinding(MainKycView target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing or the view has another
        // type.
        target.back = Utils.findRequiredViewAsType(source, ViewIds.exit, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, ViewIds.list, "field 'list'", ListView.class);
    }

    @Override
    public void unbind() {
        MainKycView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.list = null;
    }
}
