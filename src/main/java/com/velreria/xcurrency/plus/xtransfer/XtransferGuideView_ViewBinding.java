/*
 * Fills the fourteen view fields of an XtransferGuideView by id from the source view and sets them
 * all back to null on unbind. Each lookup uses Butter Knife's required-view helper, which throws
 * if the id is missing from the source or the view has another class. The layout must therefore
 * contain every id listed here.
 */
package com.velreria.xcurrency.plus.xtransfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class XtransferGuideView_ViewBinding implements Unbinder {
    private XtransferGuideView target;

    /**
     * The quoted field names are used only in the error message of a failed lookup.
     */
    public XtransferGuideView_ViewBinding(XtransferGuideView target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, ViewIds.address_image, "field 'image'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, ViewIds.back, "field 'back'", ImageView.class);

        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, ViewIds.subtitle, "field 'subtitle'", TextView.class);

        target.tabOne = Utils.findRequiredViewAsType(source, ViewIds.tab_one, "field 'tabOne'", LinearLayout.class);
        target.oneOne = Utils.findRequiredViewAsType(source, ViewIds.tab_one_one, "field 'oneOne'", TextView.class);
        target.oneName = Utils.findRequiredViewAsType(source, ViewIds.one_name, "field 'oneName'", TextView.class);
        target.oneStatus = Utils.findRequiredViewAsType(source, ViewIds.one_status, "field 'oneStatus'", TextView.class);
        target.oneSub = Utils.findRequiredViewAsType(source, ViewIds.one_sub, "field 'oneSub'", TextView.class);

        target.tabTwo = Utils.findRequiredViewAsType(source, ViewIds.tab_two, "field 'tabTwo'", LinearLayout.class);
        target.twoOne = Utils.findRequiredViewAsType(source, ViewIds.tab_two_one, "field 'twoOne'", TextView.class);
        target.twoName = Utils.findRequiredViewAsType(source, ViewIds.two_name, "field 'twoName'", TextView.class);
        target.twoSub = Utils.findRequiredViewAsType(source, ViewIds.two_sub, "field 'twoSub'", TextView.class);

        target.startTransfer = Utils.findRequiredViewAsType(source, ViewIds.start_transfer, "field 'startTransfer'", TextView.class);
    }

    @Override
    public void unbind() {
        XtransferGuideView target = this.target;
        // Unbinding twice fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, the binding holds no reference to the view. Any guide method that touches
        // the cleared fields would then throw NullPointerException.
        this.target = null;

        target.image = null;
        target.back = null;

        target.title = null;
        target.subtitle = null;

        target.tabOne = null;
        target.oneOne = null;
        target.oneName = null;
        target.oneStatus = null;
        target.oneSub = null;

        target.tabTwo = null;
        target.twoOne = null;
        target.twoName = null;
        target.twoSub = null;

        target.startTransfer = null;
    }
}
