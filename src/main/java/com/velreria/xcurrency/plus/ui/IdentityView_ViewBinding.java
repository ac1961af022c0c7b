/*
 * Binds IdentityView's child views by id and clears them again. The constructor fills each
 * annotated field from the source view. unbind nulls the same fields and detaches the target, and
 * it may run only once per binding.
 */
package com.velreria.xcurrency.plus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xcurrency.plus.ViewIds;

public class IdentityView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private IdentityView target;

  public IdentityView_ViewBinding(IdentityView target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type. The quoted field name identifies the
    // failing field in the error that is thrown.
    target.back = Utils.findRequiredViewAsType(source, ViewIds.exit, "field 'back'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'titleTV'", TextView.class);
    target.nameLayout1 = Utils.findRequiredViewAsType(source, ViewIds.nameLayout, "field 'nameLayout1'", LinearLayout.class);
    target.nameMessage1 = Utils.findRequiredViewAsType(source, ViewIds.message, "field 'nameMessage1'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'headImage'", RoundedImageView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, ViewIds.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    target.phoneMessage = Utils.findRequiredViewAsType(source, ViewIds.phone_message, "field 'phoneMessage'", TextView.class);
    target.identifyLayout1 = Utils.findRequiredViewAsType(source, ViewIds.identifyLayout, "field 'identifyLayout1'", LinearLayout.class);
    target.identiyMessage = Utils.findRequiredViewAsType(source, ViewIds.identity_message, "field 'identiyMessage'", TextView.class);
    target.logoutLayout = Utils.findRequiredViewAsType(source, ViewIds.logoutlayout1, "field 'logoutLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IdentityView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are nulled, so the guard above catches any later
    // call.
    this.target = null;

    target.back = null;
    target.titleTV = null;
    target.nameLayout1 = null;
    target.nameMessage1 = null;
    target.headImage = null;
    target.phoneLayout = null;
    target.phoneMessage = null;
    target.identifyLayout1 = null;
    target.identiyMessage = null;
    target.logoutLayout = null;
  }
}
