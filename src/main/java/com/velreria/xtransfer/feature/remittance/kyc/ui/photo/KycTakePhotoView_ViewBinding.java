/*
 * Binds the single FrameLayout that holds the KycTakePhotoView's content, found by id in the
 * source view, and clears it on unbind.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.photo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class KycTakePhotoView_ViewBinding implements Unbinder {
  private KycTakePhotoView target;

  @UiThread
  public KycTakePhotoView_ViewBinding(KycTakePhotoView target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, since the first call sets target to null before clearing the
    // field.
    KycTakePhotoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
