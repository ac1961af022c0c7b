/*
 * Binds the title bar, image RecyclerView, confirm controls, loading spinner and upload prompt of
 * a SourceOfIncomeView from a source view, and releases them on unbind. All six lookups run in the
 * constructor, so the layout must already be inflated; unbind clears the same six fields and may
 * be called only once.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.supplement.sourceofincome;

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

public class SourceOfIncomeView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; while it is null, unbind refuses to run.
   */
  private SourceOfIncomeView target;

  @UiThread
  public SourceOfIncomeView_ViewBinding(SourceOfIncomeView target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_bar, "field 'titleView'", StandardTitleView.class);
    target.imageList = Utils.findRequiredViewAsType(source, FeatureResourceIds.image_list, "field 'imageList'", RecyclerView.class);
    target.confirmLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm_layout, "field 'confirmLayout'", RelativeLayout.class);
    target.confirm = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm, "field 'confirm'", TextView.class);
    // loading is cast to RotateImage, so a view of another type under this id makes construction
    // throw.
    target.loading = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading, "field 'loading'", RotateImage.class);
    target.uploadAddressPrompt = Utils.findRequiredViewAsType(source, FeatureResourceIds.upload_address_prompt, "field 'uploadAddressPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceOfIncomeView target = this.target;
    // Guards against a double unbind, which would otherwise null fields that another binding may
    // have set.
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
