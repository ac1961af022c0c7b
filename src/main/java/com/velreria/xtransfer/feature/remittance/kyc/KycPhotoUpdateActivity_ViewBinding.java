/*
 * Binds the single content FrameLayout of a KycPhotoUpdateActivity when constructed and nulls that
 * field in unbind(), which throws if called a second time.
 */
package com.velreria.xtransfer.feature.remittance.kyc;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class KycPhotoUpdateActivity_ViewBinding implements Unbinder {
  private KycPhotoUpdateActivity target;

  @UiThread
  public KycPhotoUpdateActivity_ViewBinding(KycPhotoUpdateActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KycPhotoUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target reset first, a second unbind() call reaches the null check and throws instead of
    // passing silently.
    this.target = null;

    target.content = null;
  }
}
