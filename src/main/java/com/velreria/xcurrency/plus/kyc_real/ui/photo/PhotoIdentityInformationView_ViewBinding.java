/*
 * Binds the thirteen child views that PhotoIdentityInformationView uses, by id, and nulls them all
 * again in unbind.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.camera.CameraView;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class PhotoIdentityInformationView_ViewBinding implements Unbinder {
  private PhotoIdentityInformationView target;

  public PhotoIdentityInformationView_ViewBinding(PhotoIdentityInformationView target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view is of another type, naming the
    // field in its message.
    target.content = Utils.findRequiredViewAsType(source, ViewIds.content_layout, "field 'content'", LinearLayout.class);
    // statusBar is kept as a plain View, so it gets no type check; only its layout height is set.
    target.statusBar = Utils.findRequiredView(source, ViewIds.status_bar, "field 'statusBar'");
    target.titleView = Utils.findRequiredViewAsType(source, ViewIds.title_bar, "field 'titleView'", StandardTitleView.class);
    target.photoBox = Utils.findRequiredViewAsType(source, ViewIds.photo_box, "field 'photoBox'", PhotoBoxView.class);
    // camera must be a CameraView, since the flow attaches its listener and drives start, stop,
    // facing and takePicture through it.
    target.camera = Utils.findRequiredViewAsType(source, ViewIds.camera, "field 'camera'", CameraView.class);
    target.preImage = Utils.findRequiredViewAsType(source, ViewIds.preview_image, "field 'preImage'", ImageView.class);
    target.contentTitle = Utils.findRequiredViewAsType(source, ViewIds.content_title, "field 'contentTitle'", TextView.class);
    target.contentSubtitle = Utils.findRequiredViewAsType(source, ViewIds.content_subtitle, "field 'contentSubtitle'", TextView.class);
    target.ovalLayout = Utils.findRequiredViewAsType(source, ViewIds.oval_layout, "field 'ovalLayout'", FrameLayout.class);
    target.inneroval = Utils.findRequiredViewAsType(source, ViewIds.inneroval, "field 'inneroval'", ImageView.class);
    target.rePhoto = Utils.findRequiredViewAsType(source, ViewIds.re_photo, "field 'rePhoto'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, ViewIds.confirm, "field 'confirm'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, ViewIds.loading_layout, "field 'loadingLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PhotoIdentityInformationView target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, release still runs because it checks titleView for null. The view's other
    // methods use these fields without checks and must not be called.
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
