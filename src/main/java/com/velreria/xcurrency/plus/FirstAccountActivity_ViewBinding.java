/*
 * Connects FirstAccountActivity's frameLayout and reviewView fields to views in the given layout
 * by id, and clears them again on unbind.
 */
package com.velreria.xcurrency.plus;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.kyc_real.ui.ReviewView;

public class FirstAccountActivity_ViewBinding implements Unbinder {
  private FirstAccountActivity target;

  public FirstAccountActivity_ViewBinding(FirstAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.reviewView = Utils.findRequiredViewAsType(source, R.id.view_review, "field 'reviewView'", ReviewView.class);
  }

  @Override
  public void unbind() {
    FirstAccountActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.reviewView = null;
  }
}
