/*
 * Attaches an activity's frame layout and review view by resource id in the constructor, and
 * detaches them in a matching unbind call. A second unbind throws.
 */
package com.velreria.xtransfer.feature.remittance.account;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.ui.ReviewView;

public class FirstAccountActivity_ViewBinding implements Unbinder {
  private FirstAccountActivity target;

  @UiThread
  public FirstAccountActivity_ViewBinding(FirstAccountActivity target, View source) {
    this.target = target;

    // Both views must exist in source with the stated types; otherwise binding fails at once with
    // an IllegalStateException that names the field.
    target.frameLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.reviewView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_review, "field 'reviewView'", ReviewView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above rather than run twice.
    this.target = null;

    target.frameLayout = null;
    target.reviewView = null;
  }
}
