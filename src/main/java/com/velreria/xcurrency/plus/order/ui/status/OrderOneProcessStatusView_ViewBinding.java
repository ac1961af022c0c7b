/*
 * Connects the child views of an OrderOneProcessStatusView to its fields and clears them again.
 * The constructor looks up each view in source by its ViewIds entry. The Butterknife
 * required-lookup helpers fail with an error naming the field when a view is missing or, for the
 * typed lookups, is of another class. Each binding can be unbound once.
 */
package com.velreria.xcurrency.plus.order.ui.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class OrderOneProcessStatusView_ViewBinding implements Unbinder {
    private OrderOneProcessStatusView target;

    public OrderOneProcessStatusView_ViewBinding(OrderOneProcessStatusView target, View source) {
        this.target = target;

        target.leftLayout = Utils.findRequiredViewAsType(source, ViewIds.layout_status_left, "field 'leftLayout'", RelativeLayout.class);
        target.statusImage = Utils.findRequiredViewAsType(source, ViewIds.status_image, "field 'statusImage'", ImageView.class);
        // statusLine is declared as a plain View, so the untyped lookup is enough.
        target.statusLine = Utils.findRequiredView(source, ViewIds.status_line, "field 'statusLine'");
        target.statusTitle = Utils.findRequiredViewAsType(source, ViewIds.status_title, "field 'statusTitle'", TextView.class);

        target.statusSubTitleLayout = Utils.findRequiredViewAsType(source, ViewIds.status_sub_title_layout, "field 'statusSubTitleLayout'", LinearLayout.class);

        target.statusSubTitle = Utils.findRequiredViewAsType(source, ViewIds.status_sub_title, "field 'statusSubTitle'", TextView.class);
        target.statusSubSubTitle = Utils.findRequiredViewAsType(source, ViewIds.status_sub_sub_title, "field 'statusSubSubTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderOneProcessStatusView target = this.target;
        // A second unbind throws instead of repeating silently. The target is dropped before the
        // fields are cleared, so this guard holds from then on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftLayout = null;
        target.statusImage = null;
        target.statusLine = null;
        target.statusTitle = null;

        target.statusSubTitleLayout = null;

        target.statusSubTitle = null;
        target.statusSubSubTitle = null;
    }
}
