/*
 * Binds seven children of a ConfirmOrderCompleteView to its fields: an image, description and
 * sub-description texts, the btOneStatus and btTwoStatus texts, a bottom tips LinearLayout and a
 * succeed tips text. All seven are released on a single unbind() call.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class ConfirmOrderCompleteView_ViewBinding implements Unbinder {
  private ConfirmOrderCompleteView target;

  @UiThread
  public ConfirmOrderCompleteView_ViewBinding(ConfirmOrderCompleteView target, View source) {
    this.target = target;

    // Source must contain every id with a view of the stated class. The first absent or mismatched
    // one throws and leaves the remaining fields unbound.
    target.image = Utils.findRequiredViewAsType(source, FeatureResourceIds.image, "field 'image'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, FeatureResourceIds.description, "field 'description'", TextView.class);
    target.subDescription = Utils.findRequiredViewAsType(source, FeatureResourceIds.sub_description, "field 'subDescription'", TextView.class);
    target.btOneStatus = Utils.findRequiredViewAsType(source, FeatureResourceIds.bt_one_status, "field 'btOneStatus'", TextView.class);
    target.btTwoStatus = Utils.findRequiredViewAsType(source, FeatureResourceIds.bt_two_status, "field 'btTwoStatus'", TextView.class);
    // bottomTips is bound as a LinearLayout container, so its id must point at a LinearLayout or a
    // subclass, not a text view.
    target.bottomTips = Utils.findRequiredViewAsType(source, FeatureResourceIds.bottom_tips, "field 'bottomTips'", LinearLayout.class);
    target.succeedTips = Utils.findRequiredViewAsType(source, FeatureResourceIds.succeed_tips, "field 'succeedTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderCompleteView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields so that the check above rejects a second call.
    this.target = null;

    target.image = null;
    target.description = null;
    target.subDescription = null;
    target.btOneStatus = null;
    target.btTwoStatus = null;
    target.bottomTips = null;
    target.succeedTips = null;
  }
}
