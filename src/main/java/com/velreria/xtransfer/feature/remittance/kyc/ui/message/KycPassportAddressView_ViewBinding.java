/*
 * Binds six views of a KycPassportAddressView, among them the image list RecyclerView and the
 * upload prompt text, from an inflated layout into the target's fields, and clears them again on
 * unbind. Every view is looked up by id and checked against the stated class, so a missing id or a
 * wrong type fails at construction.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.RotateImage;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.ui.StandardTitleView;

public class KycPassportAddressView_ViewBinding implements Unbinder {
  private KycPassportAddressView target;

  /**
   * Must run on the UI thread after source holds the layout; if any lookup throws, the fields
   * assigned before it remain set on the target.
   */
  @UiThread
  public KycPassportAddressView_ViewBinding(KycPassportAddressView target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_bar, "field 'titleView'", StandardTitleView.class);
    target.imageList = Utils.findRequiredViewAsType(source, FeatureResourceIds.image_list, "field 'imageList'", RecyclerView.class);
    target.confirmLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm_layout, "field 'confirmLayout'", RelativeLayout.class);
    target.confirm = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm, "field 'confirm'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading, "field 'loading'", RotateImage.class);
    target.uploadAddressPrompt = Utils.findRequiredViewAsType(source, FeatureResourceIds.upload_address_prompt, "field 'uploadAddressPrompt'", TextView.class);
  }

  /**
   * A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    KycPassportAddressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.imageList = null;
    target.confirmLayout = null;
    target.confirm = null;
    target.loading = null;
    target.uploadAddressPrompt = null;
  }
}
