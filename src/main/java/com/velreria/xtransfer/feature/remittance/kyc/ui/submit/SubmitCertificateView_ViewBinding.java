/*
 * Binds eleven views of a SubmitCertificateView by resource id: a title bar, two image slots, a
 * confirm area, a loading indicator and a cover view. unbind nulls the same eleven fields. The
 * constructor must run on the UI thread, as @UiThread marks. A second unbind throws because the
 * target reference is cleared on the first.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.submit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.RotateImage;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.ui.StandardTitleView;

public class SubmitCertificateView_ViewBinding implements Unbinder {
    private SubmitCertificateView target;

    @UiThread
    public SubmitCertificateView_ViewBinding(SubmitCertificateView target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_bar, "field 'titleView'", StandardTitleView.class);
        // Each image slot uses a numbered triple of ids, box, image and re_upload, with one triple
        // for slot 1 and one for slot 2. A layout that renames one member of a pair breaks only
        // that lookup, and it leaves the earlier fields assigned.
        target.box1 = Utils.findRequiredViewAsType(source, FeatureResourceIds.box1, "field 'box1'", FrameLayout.class);
        target.image1 = Utils.findRequiredViewAsType(source, FeatureResourceIds.image1, "field 'image1'", ImageView.class);
        target.reUpload1 = Utils.findRequiredViewAsType(source, FeatureResourceIds.re_upload1, "field 'reUpload1'", TextView.class);
        target.box2 = Utils.findRequiredViewAsType(source, FeatureResourceIds.box2, "field 'box2'", FrameLayout.class);
        target.image2 = Utils.findRequiredViewAsType(source, FeatureResourceIds.image2, "field 'image2'", ImageView.class);
        target.reUpload2 = Utils.findRequiredViewAsType(source, FeatureResourceIds.re_upload2, "field 'reUpload2'", TextView.class);
        target.confirmLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm_layout, "field 'confirmLayout'", RelativeLayout.class);
        target.confirm = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm, "field 'confirm'", TextView.class);
        // loading must resolve to a RotateImage, not just any ImageView. cover is fetched with
        // findRequiredView, which checks no type, so its field must accept a plain View.
        target.loading = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading, "field 'loading'", RotateImage.class);
        target.cover = Utils.findRequiredView(source, FeatureResourceIds.cover, "field 'cover'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is nulled. That order means a
        // repeated call fails fast instead of clearing the fields again.
        SubmitCertificateView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
