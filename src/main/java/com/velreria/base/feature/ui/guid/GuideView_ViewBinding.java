/*
 * Wires the four view fields of a GuideView to children of a source view found by resource id, and
 * later clears them. The constructor fills viewPager, pointContainerLl, oneTv and skipTv in one
 * pass. unbind can then run at most once, and it nulls the same four fields so the GuideView no
 * longer holds those views.
 */
package com.velreria.base.feature.ui.guid;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.BaseResIds;

public class GuideView_ViewBinding implements Unbinder {
    private GuideView target;

    @UiThread
    public GuideView_ViewBinding(GuideView target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, BaseResIds.viewPager, "field 'viewPager'", ViewPager.class);
        target.pointContainerLl = Utils.findRequiredViewAsType(source, BaseResIds.pointContainerLl, "field 'pointContainerLl'", LinearLayout.class);
        target.oneTv = Utils.findRequiredViewAsType(source, BaseResIds.oneTv, "field 'oneTv'", TextView.class);
        target.skipTv = Utils.findRequiredViewAsType(source, BaseResIds.skipTv, "field 'skipTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideView target = this.target;
        // A second unbind finds target already null and throws, rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.pointContainerLl = null;
        target.oneTv = null;
        target.skipTv = null;
    }
}
