/*
 * Connects a SupplementCertificateView's view fields to the children of an inflated layout and
 * disconnects them again, in the Butter Knife style. The constructor looks up each required child
 * by id in the source view and assigns it directly to the target's package-visible field. unbind
 * nulls those same fields and drops its reference to the target, so it can run only once per
 * binding.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.supplement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.RotateImage;

public class SupplementCertificateView_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; that null is how a second unbind is detected.
     */
    private SupplementCertificateView target;

    public SupplementCertificateView_ViewBinding(SupplementCertificateView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // or the child has a different type, so a layout mismatch fails at bind time rather than
        // later.
        target.titleLayout = Utils.findRequiredViewAsType(source, ViewIds.title_layout, "field 'titleLayout'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(source, ViewIds.exit, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.box1 = Utils.findRequiredViewAsType(source, ViewIds.box1, "field 'box1'", FrameLayout.class);
        target.image1 = Utils.findRequiredViewAsType(source, ViewIds.image1, "field 'image1'", ImageView.class);
        target.add1 = Utils.findRequiredViewAsType(source, ViewIds.add1, "field 'add1'", RelativeLayout.class);
        target.reUpload1 = Utils.findRequiredViewAsType(source, ViewIds.re_upload1, "field 'reUpload1'", TextView.class);
        target.box2 = Utils.findRequiredViewAsType(source, ViewIds.box2, "field 'box2'", FrameLayout.class);
        target.image2 = Utils.findRequiredViewAsType(source, ViewIds.image2, "field 'image2'", ImageView.class);
        target.add2 = Utils.findRequiredViewAsType(source, ViewIds.add2, "field 'add2'", RelativeLayout.class);
        target.reUpload2 = Utils.findRequiredViewAsType(source, ViewIds.re_upload2, "field 'reUpload2'", TextView.class);
        target.confirmLayout = Utils.findRequiredViewAsType(source, ViewIds.confirm_layout, "field 'confirmLayout'", RelativeLayout.class);
        target.confirm = Utils.findRequiredViewAsType(source, ViewIds.confirm, "field 'confirm'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, ViewIds.loading, "field 'loading'", RotateImage.class);
        // The cover field is a plain View, so it is looked up without a type check.
        target.cover = Utils.findRequiredView(source, ViewIds.cover, "field 'cover'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the assignments below
        // can still reach the view.
        SupplementCertificateView target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
