/*
 * Binds each annotated field of OtherKycView to its child view in the given source hierarchy and
 * clears them again on unbind. The constructor looks up thirteen views by id, each cast to its
 * field's type. unbind nulls the same thirteen fields and the stored target, so it can succeed
 * only once.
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

public class OtherKycView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private OtherKycView target;

  public OtherKycView_ViewBinding(OtherKycView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the requested
    // class, and the quoted string names the field in that error. A layout missing any of these
    // ids therefore fails at bind time rather than later with a null field.
    target.otherTextTitle = Utils.findRequiredViewAsType(source, AppResources.ViewIds.othertexttitle, "field 'otherTextTitle'", TextView.class);
    target.otherText = Utils.findRequiredViewAsType(source, AppResources.ViewIds.othertext, "field 'otherText'", TextView.class);
    target.otherText2 = Utils.findRequiredViewAsType(source, AppResources.ViewIds.othertext2, "field 'otherText2'", TextView.class);
    target.otherText3 = Utils.findRequiredViewAsType(source, AppResources.ViewIds.othertext3, "field 'otherText3'", TextView.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, AppResources.ViewIds.otherlayout1, "field 'otherLayout'", FrameLayout.class);
    target.otherLayout2 = Utils.findRequiredViewAsType(source, AppResources.ViewIds.otherlayout2, "field 'otherLayout2'", FrameLayout.class);
    target.otherLayout3 = Utils.findRequiredViewAsType(source, AppResources.ViewIds.otherlayout3, "field 'otherLayout3'", FrameLayout.class);
    target.otherImage = Utils.findRequiredViewAsType(source, AppResources.ViewIds.otherImage, "field 'otherImage'", ImageView.class);
    target.otherImage2 = Utils.findRequiredViewAsType(source, AppResources.ViewIds.otherImage2, "field 'otherImage2'", ImageView.class);
    target.otherImage3 = Utils.findRequiredViewAsType(source, AppResources.ViewIds.otherImage3, "field 'otherImage3'", ImageView.class);
    target.nextLayout = Utils.findRequiredViewAsType(source, AppResources.ViewIds.next_button_layout, "field 'nextLayout'", RelativeLayout.class);
    target.nextText = Utils.findRequiredViewAsType(source, AppResources.ViewIds.next_text, "field 'nextText'", TextView.class);
    target.nextLoading = Utils.findRequiredViewAsType(source, AppResources.ViewIds.loading, "field 'nextLoading'", RotateImage.class);
  }

  @Override
  public void unbind() {
    OtherKycView target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call nulls
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the view's references to its children, so OtherKycView methods
    // that touch these fields must not run after unbind.
    target.otherTextTitle = null;
    target.otherText = null;
    target.otherText2 = null;
    target.otherText3 = null;
    target.otherLayout = null;
    target.otherLayout2 = null;
    target.otherLayout3 = null;
    target.otherImage = null;
    target.otherImage2 = null;
    target.otherImage3 = null;
    target.nextLayout = null;
    target.nextText = null;
    target.nextLoading = null;
  }
}
