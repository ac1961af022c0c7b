/*
 * Binds the toolbar, country image, not-supported texts, loading spinner and error block of a
 * TransferStateView, and clears all eight fields on unbind. All lookups happen in the constructor
 * against source, and unbind may be called once per binding.
 */
package com.velreria.xtransfer.feature.remittance.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.RotateImage;
import com.velreria.xtransfer.feature.FeatureResourceIds;

import velreria.base.feature.ui.toolbar.CommonToolBar;

public class TransferStateView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; that null is how a second unbind is detected.
   */
  private TransferStateView target;

  @UiThread
  public TransferStateView_ViewBinding(TransferStateView target, View source) {
    this.target = target;

    // The id is toolbarState rather than the toolbar id used by XtransferFiveMainView, so the two
    // toolbars are looked up separately.
    target.toolBar = Utils.findRequiredViewAsType(source, FeatureResourceIds.toolbarState, "field 'toolBar'", CommonToolBar.class);
    target.countryImage = Utils.findRequiredViewAsType(source, FeatureResourceIds.country_image, "field 'countryImage'", ImageView.class);
    target.notSupport = Utils.findRequiredViewAsType(source, FeatureResourceIds.not_support, "field 'notSupport'", TextView.class);
    target.transferNotSupport = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_not_support, "field 'transferNotSupport'", TextView.class);
    // Uses the same loading id as SourceOfIncomeView and the same RotateImage cast; each lookup
    // searches only within its own source view.
    target.loading = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading, "field 'loading'", RotateImage.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.error_title, "field 'errorTitle'", TextView.class);
    target.errorSubTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.error_sub_title, "field 'errorSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferStateView target = this.target;
    // A repeated unbind throws before any field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.countryImage = null;
    target.notSupport = null;
    target.transferNotSupport = null;
    target.loading = null;
    target.errorLayout = null;
    target.errorTitle = null;
    target.errorSubTitle = null;
  }
}
