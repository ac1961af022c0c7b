/*
 * Fills a RedPoint's dot image and count label from its view tree by id and clears both on unbind.
 * The binding holds the RedPoint until unbind, which can succeed only once.
 */
package com.velreria.xtransfer.feature.remittance.red_point;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class RedPoint_ViewBinding implements Unbinder {
    private RedPoint target;

    @UiThread
    public RedPoint_ViewBinding(RedPoint target, View source) {
        this.target = target;

        // Throws IllegalStateException, naming the field, if source lacks red_point or holds a
        // view there that is not an ImageView.
        target.redPoint = Utils.findRequiredViewAsType(source, FeatureResourceIds.red_point, "field 'redPoint'", ImageView.class);
        target.redPointCount = Utils.findRequiredViewAsType(source, FeatureResourceIds.red_point_count, "field 'redPointCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPoint target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.redPoint = null;
        target.redPointCount = null;
    }
}
