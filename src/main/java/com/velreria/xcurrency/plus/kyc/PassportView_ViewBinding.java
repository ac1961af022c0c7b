/*
 * Binds PassportView's nine annotated fields to child views of the source hierarchy and releases
 * them on unbind. Lookups go by id and are cast to each field's type. unbind clears the stored
 * target first, so a second call is rejected.
 */
package com.velreria.xcurrency.plus.kyc;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.AppResources;
import com.velreria.xcurrency.plus.ui.RotateImage;

public class PassportView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which makes it the marker for bindings
   * that are already cleared.
   */
  private PassportView target;

  public PassportView_ViewBinding(PassportView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong class,
    // with the quoted field name in the error.
    target.passPortPostLayout = Utils.findRequiredViewAsType(source, AppResources.ViewIds.passportpostlayout, "field 'passPortPostLayout'", FrameLayout.class);
    target.passPortNegLayout = Utils.findRequiredViewAsType(source, AppResources.ViewIds.passportneglayout, "field 'passPortNegLayout'", FrameLayout.class);
    target.postImage = Utils.findRequiredViewAsType(source, AppResources.ViewIds.passportpostimage, "field 'postImage'", ImageView.class);
    target.negImage = Utils.findRequiredViewAsType(source, AppResources.ViewIds.passportnegimage, "field 'negImage'", ImageView.class);
    // The two texts use the othertext2 and othertext3 ids, so the passport layout must define
    // views with those ids.
    target.passportPostText = Utils.findRequiredViewAsType(source, AppResources.ViewIds.othertext2, "field 'passportPostText'", TextView.class);
    target.passportNegText = Utils.findRequiredViewAsType(source, AppResources.ViewIds.othertext3, "field 'passportNegText'", TextView.class);
    target.passportLayout = Utils.findRequiredViewAsType(source, AppResources.ViewIds.passnetxt_button_layout, "field 'passportLayout'", RelativeLayout.class);
    target.passNextText = Utils.findRequiredViewAsType(source, AppResources.ViewIds.passnetxt_text, "field 'passNextText'", TextView.class);
    target.passNextLoading = Utils.findRequiredViewAsType(source, AppResources.ViewIds.loading, "field 'passNextLoading'", RotateImage.class);
  }

  @Override
  public void unbind() {
    PassportView target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the child views; PassportView methods that touch them must not
    // run after this.
    target.passPortPostLayout = null;
    target.passPortNegLayout = null;
    target.postImage = null;
    target.negImage = null;
    target.passportPostText = null;
    target.passportNegText = null;
    target.passportLayout = null;
    target.passNextText = null;
    target.passNextLoading = null;
  }
}
