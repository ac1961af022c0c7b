/*
 * Fills and clears the eleven view fields of SubmitCertificateView by resource id. Ten lookups
 * also check the view's class. cover is fetched as a plain View, which matches its declared type.
 * unbind nulls every field and throws if it is called a second time.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.submit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.ui.RotateImage;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class SubmitCertificateView_ViewBinding implements Unbinder {
  private SubmitCertificateView target;

  public SubmitCertificateView_ViewBinding(SubmitCertificateView target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw, naming the quoted field, if the id is absent from
    // source or, for the typed ones, the view is not of the given class.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleView'", StandardTitleView.class);
    target.box1 = Utils.findRequiredViewAsType(source, R.id.box1, "field 'box1'", FrameLayout.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.reUpload1 = Utils.findRequiredViewAsType(source, R.id.re_upload1, "field 'reUpload1'", TextView.class);
    target.box2 = Utils.findRequiredViewAsType(source, R.id.box2, "field 'box2'", FrameLayout.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.reUpload2 = Utils.findRequiredViewAsType(source, R.id.re_upload2, "field 'reUpload2'", TextView.class);
    target.confirmLayout = Utils.findRequiredViewAsType(source, R.id.confirm_layout, "field 'confirmLayout'", RelativeLayout.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateImage.class);
    // No class check is needed because the field is declared as View.
    target.cover = Utils.findRequiredView(source, R.id.cover, "field 'cover'");
  }

  @Override
  public void unbind() {
    SubmitCertificateView target = this.target;
    // Reading and clearing target before nulling the fields means a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // setupViews, the click handlers and setVisibility all dereference these fields, so none of
    // them may run after unbind.
    target.titleView = null;
    target.box1 = null;
    target.image1 = null;
    target.reUpload1 = null;
    target.box2 = null;
    target.image2 = null;
    target.reUpload2 = null;
    target.confirmLayout = null;
    target.confirm = null;
    target.loading = null;
    target.cover = null;
  }
}
