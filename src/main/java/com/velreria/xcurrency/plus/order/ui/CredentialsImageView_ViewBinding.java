/*
 * Binds CredentialsImageView's title, how and horizontalRecycleView fields by id from the source
 * view and throws if one is missing or mistyped. unbind nulls them after clearing target, so a
 * repeat call throws IllegalStateException.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class CredentialsImageView_ViewBinding implements Unbinder {
    private CredentialsImageView target;

    public CredentialsImageView_ViewBinding(CredentialsImageView target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.how = Utils.findRequiredViewAsType(source, ViewIds.how, "field 'how'", ImageView.class);
        // The RecyclerView found here is the one that setupRecyclerView gives its layout manager
        // and adapter.
        target.horizontalRecycleView = Utils.findRequiredViewAsType(source, ViewIds.horizontal_recycleview, "field 'horizontalRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CredentialsImageView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.how = null;
        target.horizontalRecycleView = null;
    }
}
