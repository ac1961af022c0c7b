/*
 * Binds fifteen views of a SupplementCertificateView by resource id and nulls them again in
 * unbind. Unlike the other certificate views here, its header is built from three separate views:
 * a ConstraintLayout, an ImageView and a TextView, not one StandardTitleView. Each of the two
 * image slots adds an add container next to its box, image and re-upload views. If a lookup fails,
 * the constructor throws with the earlier fields already set, and unbind works only once.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.supplement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.RotateImage;
import com.velreria.xtransfer.feature.FeatureResourceIds;

public class SupplementCertificateView_ViewBinding implements Unbinder {
    private SupplementCertificateView target;

    @UiThread
    public SupplementCertificateView_ViewBinding(SupplementCertificateView target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_layout, "field 'titleLayout'", ConstraintLayout.class);
        // The field back is filled from the id exit, so the layout must hold an ImageView under
        // exit, not under an id named back.
        target.back = Utils.findRequiredViewAsType(source, FeatureResourceIds.exit, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.title, "field 'title'", TextView.class);
        target.box1 = Utils.findRequiredViewAsType(source, FeatureResourceIds.box1, "field 'box1'", FrameLayout.class);
        target.image1 = Utils.findRequiredViewAsType(source, FeatureResourceIds.image1, "field 'image1'", ImageView.class);
        // add1 and add2 must be RelativeLayouts. They share their slot numbering with box, image
        // and re_upload, so the two slots follow the same id pattern.
        target.add1 = Utils.findRequiredViewAsType(source, FeatureResourceIds.add1, "field 'add1'", RelativeLayout.class);
        target.reUpload1 = Utils.findRequiredViewAsType(source, FeatureResourceIds.re_upload1, "field 'reUpload1'", TextView.class);
        target.box2 = Utils.findRequiredViewAsType(source, FeatureResourceIds.box2, "field 'box2'", FrameLayout.class);
        target.image2 = Utils.findRequiredViewAsType(source, FeatureResourceIds.image2, "field 'image2'", ImageView.class);
        target.add2 = Utils.findRequiredViewAsType(source, FeatureResourceIds.add2, "field 'add2'", RelativeLayout.class);
        target.reUpload2 = Utils.findRequiredViewAsType(source, FeatureResourceIds.re_upload2, "field 'reUpload2'", TextView.class);
        target.confirmLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm_layout, "field 'confirmLayout'", RelativeLayout.class);
        target.confirm = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm, "field 'confirm'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading, "field 'loading'", RotateImage.class);
        // cover has no type check, so any View under the cover id is accepted.
        target.cover = Utils.findRequiredView(source, FeatureResourceIds.cover, "field 'cover'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplementCertificateView target = this.target;
        // A second call, or a call after a constructor that never assigned target, throws here
        // before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All fifteen fields set in the constructor are nulled below. Any field added to the
        // constructor needs a matching line here, or the target keeps that view reference after
        // unbind.
        target.titleLayout = null;
        target.back = null;
        target.title = null;
        target.box1 = null;
        target.image1 = null;
        target.add1 = null;
        target.reUpload1 = null;
        target.box2 = null;
        target.image2 = null;
        target.add2 = null;
        target.reUpload2 = null;
        target.confirmLayout = null;
        target.confirm = null;
        target.loading = null;
        target.cover = null;
    }
}
