/*
 * Binds the four views of a section-list item, used both as row and as header, from the inflated
 * view into the ViewHolder, and nulls them on unbind, which throws if repeated.
 */
package com.velreria.login.feature.choosearea.areadata;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.login.feature.LoginIds;

public final class SectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SectionListAdapter.ViewHolder target;

    @UiThread
    public SectionListAdapter$ViewHolder_ViewBinding(SectionListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // A missing id or a view of the wrong type throws IllegalStateException here.
        viewHolder.signLayout = Utils.findRequiredViewAsType(view, LoginIds.sign_layout, "field 'signLayout'", RelativeLayout.class);
        viewHolder.signImage = Utils.findRequiredViewAsType(view, LoginIds.signImage, "field 'signImage'", ImageView.class);
        viewHolder.signText = Utils.findRequiredViewAsType(view, LoginIds.signText, "field 'signText'", TextView.class);
        // divider is kept as a plain View, so no type is checked.
        viewHolder.divider = Utils.findRequiredView(view, LoginIds.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        SectionListAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so a repeated unbind fails the check.
        this.target = null;
        viewHolder.signLayout = null;
        viewHolder.signImage = null;
        viewHolder.signText = null;
        viewHolder.divider = null;
    }
}
