/*
 * Binds the views of the PhotoIdentityInformationView camera screen, including the CameraView,
 * preview ImageView, oval overlay, retake and loading views, from an inflated layout into the
 * target's fields, and nulls them all on unbind. The constructor runs each lookup in turn and
 * throws at the first id that is missing or of the wrong class. After unbind the target holds no
 * references to these views, so any later use of them meets null.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.camera.CameraView;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.ui.StandardTitleView;

public class PhotoIdentityInformationView_ViewBinding implements Unbinder {
  private PhotoIdentityInformationView target;

  /**
   * The UiThread annotation marks that these lookups belong on the main thread; source is the root
   * view the ids are searched under.
   */
  @UiThread
  public PhotoIdentityInformationView_ViewBinding(PhotoIdentityInformationView target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, FeatureResourceIds.content_layout, "field 'content'", LinearLayout.class);
    target.statusBar = Utils.findRequiredView(source, FeatureResourceIds.status_bar, "field 'statusBar'");
    target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_bar, "field 'titleView'", StandardTitleView.class);
    target.photoBox = Utils.findRequiredViewAsType(source, FeatureResourceIds.photo_box, "field 'photoBox'", PhotoBoxView.class);
    // camera comes from a separate camera package and, like every typed lookup, the found view
    // must be a CameraView or a subclass, else the type check fails.
    target.camera = Utils.findRequiredViewAsType(source, FeatureResourceIds.camera, "field 'camera'", CameraView.class);
    target.preImage = Utils.findRequiredViewAsType(source, FeatureResourceIds.preview_image, "field 'preImage'", ImageView.class);
    target.contentTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.content_title, "field 'contentTitle'", TextView.class);
    target.contentSubtitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.content_subtitle, "field 'contentSubtitle'", TextView.class);
    target.ovalLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.oval_layout, "field 'ovalLayout'", FrameLayout.class);
    target.inneroval = Utils.findRequiredViewAsType(source, FeatureResourceIds.inneroval, "field 'inneroval'", ImageView.class);
    target.rePhoto = Utils.findRequiredViewAsType(source, FeatureResourceIds.re_photo, "field 'rePhoto'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm, "field 'confirm'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading_layout, "field 'loadingLayout'", FrameLayout.class);
  }

  /**
   * Same one-shot rule as the other bindings: the second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    PhotoIdentityInformationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.statusBar = null;
    target.titleView = null;
    target.photoBox = null;
    target.camera = null;
    target.preImage = null;
    target.contentTitle = null;
    target.contentSubtitle = null;
    target.ovalLayout = null;
    target.inneroval = null;
    target.rePhoto = null;
    target.confirm = null;
    target.loadingLayout = null;
  }
}
