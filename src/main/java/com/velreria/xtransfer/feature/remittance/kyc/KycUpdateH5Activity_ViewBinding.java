/*
 * Binds the webContent FrameLayout of a KycUpdateH5Activity in the constructor and clears it in
 * unbind(). This is the class ButterKnife.bind uses for that activity.
 */
package com.velreria.xtransfer.feature.remittance.kyc;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class KycUpdateH5Activity_ViewBinding implements Unbinder {
  private KycUpdateH5Activity target;

  @UiThread
  public KycUpdateH5Activity_ViewBinding(KycUpdateH5Activity target, View source) {
    this.target = target;

    target.webContent = Utils.findRequiredViewAsType(source, FeatureResourceIds.webContent, "field 'webContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KycUpdateH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field means a repeated unbind() fails at the check above rather
    // than doing nothing.
    this.target = null;

    target.webContent = null;
  }
}
