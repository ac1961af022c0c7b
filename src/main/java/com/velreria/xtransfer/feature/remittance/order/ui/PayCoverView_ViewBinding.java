/*
 * Binds the single FrameLayout container of a PayCoverView and releases it on unbind.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class PayCoverView_ViewBinding implements Unbinder {
  private PayCoverView target;

  @UiThread
  public PayCoverView_ViewBinding(PayCoverView target, View source) {
    this.target = target;

    // The view is fetched as a FrameLayout, so the id custom_view must name a FrameLayout or a
    // subclass of it in the inflated layout.
    target.customView = Utils.findRequiredViewAsType(source, FeatureResourceIds.custom_view, "field 'customView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCoverView target = this.target;
    // A second unbind throws. The target reference is dropped before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customView = null;
  }
}
