/*
 * Attaches the child views of an XtransferGuideView to its fields and later detaches them. The
 * constructor looks each view up by id inside source and stores it on target; unbind then clears
 * every one of those fields and forgets the target, so the two must run in that order and unbind
 * only once.
 */
package com.velreria.xtransfer.feature.remittance.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class XtransferGuideView_ViewBinding implements Unbinder {
  /**
   * Holds the view whose fields are filled; it is non-null from construction until unbind runs,
   * and a null value afterwards marks the bindings as cleared.
   */
  private XtransferGuideView target;

  @UiThread
  public XtransferGuideView_ViewBinding(XtransferGuideView target, View source) {
    this.target = target;

    // Every lookup here is required, and the quoted field name labels the error raised when the id
    // is absent from source or the view has another type, so construction stops at the first bad
    // entry. The address_image id feeds the field named image.
    target.image = Utils.findRequiredViewAsType(source, FeatureResourceIds.address_image, "field 'image'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, FeatureResourceIds.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.subtitle, "field 'subtitle'", TextView.class);
    target.tabOne = Utils.findRequiredViewAsType(source, FeatureResourceIds.tab_one, "field 'tabOne'", LinearLayout.class);
    target.oneName = Utils.findRequiredViewAsType(source, FeatureResourceIds.one_name, "field 'oneName'", TextView.class);
    target.oneStatus = Utils.findRequiredViewAsType(source, FeatureResourceIds.one_status, "field 'oneStatus'", TextView.class);
    target.oneSub = Utils.findRequiredViewAsType(source, FeatureResourceIds.one_sub, "field 'oneSub'", TextView.class);
    target.oneRow = Utils.findRequiredViewAsType(source, FeatureResourceIds.one_row, "field 'oneRow'", ImageView.class);
    target.tabTwo = Utils.findRequiredViewAsType(source, FeatureResourceIds.tab_two, "field 'tabTwo'", LinearLayout.class);
    target.twoName = Utils.findRequiredViewAsType(source, FeatureResourceIds.two_name, "field 'twoName'", TextView.class);
    target.twoSub = Utils.findRequiredViewAsType(source, FeatureResourceIds.two_sub, "field 'twoSub'", TextView.class);
    target.startTransfer = Utils.findRequiredViewAsType(source, FeatureResourceIds.start_transfer, "field 'startTransfer'", TextView.class);
    target.encryption = Utils.findRequiredViewAsType(source, FeatureResourceIds.encryption, "field 'encryption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XtransferGuideView target = this.target;
    // Reading and nulling this.target before touching any field makes a second unbind fail here
    // instead of writing to a view that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.back = null;
    target.title = null;
    target.subtitle = null;
    target.tabOne = null;
    target.oneName = null;
    target.oneStatus = null;
    target.oneSub = null;
    target.oneRow = null;
    target.tabTwo = null;
    target.twoName = null;
    target.twoSub = null;
    target.startTransfer = null;
    target.encryption = null;
  }
}
