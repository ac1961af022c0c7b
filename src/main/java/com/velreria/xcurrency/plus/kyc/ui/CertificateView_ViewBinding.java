/*
 * Connects a CertificateView to the views inside an inflated layout and later disconnects it. The
 * constructor looks up each of twenty-three views by id under the given source and writes it into
 * the matching field of the target. unbind then nulls those same fields. The target is held only
 * between these two calls, so unbind works once for each instance.
 */
package com.velreria.xcurrency.plus.kyc.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.RotateImage;

/**
 * Implements ButterKnife's Unbinder so whoever created the binding can release every bound view
 * through a single call.
 */
public class CertificateView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by the first unbind; whether it is null is the only thing
     * that tells a second unbind to throw.
     */
    private CertificateView target;

    /**
     * Each lookup throws IllegalStateException that quotes the field name when the id is missing
     * under source, or when the view found is not of the given class. The layout must therefore
     * hold every one of these ids, each with a view of exactly this type.
     */
    public CertificateView_ViewBinding(CertificateView target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, ViewIds.title_layout, "field 'titleLayout'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(source, ViewIds.exit, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.typeName = Utils.findRequiredViewAsType(source, ViewIds.type_name, "field 'typeName'", TextView.class);
        target.identity = Utils.findRequiredViewAsType(source, ViewIds.identity, "field 'identity'", TextView.class);
        target.identityName = Utils.findRequiredViewAsType(source, ViewIds.identity_name, "field 'identityName'", TextView.class);
        target.upload = Utils.findRequiredViewAsType(source, ViewIds.upload, "field 'upload'", TextView.class);
        // The slot fields follow one pattern: a FrameLayout id such as part_one, then its _img id
        // as an ImageView and its _txt id as a TextView. The same holds for part_two, part_one_one
        // and part_one_two.
        target.partOne = Utils.findRequiredViewAsType(source, ViewIds.part_one, "field 'partOne'", FrameLayout.class);
        target.oneImg = Utils.findRequiredViewAsType(source, ViewIds.part_one_img, "field 'oneImg'", ImageView.class);
        target.oneTxt = Utils.findRequiredViewAsType(source, ViewIds.part_one_txt, "field 'oneTxt'", TextView.class);
        target.partTwo = Utils.findRequiredViewAsType(source, ViewIds.part_two, "field 'partTwo'", FrameLayout.class);
        target.twoImg = Utils.findRequiredViewAsType(source, ViewIds.part_two_img, "field 'twoImg'", ImageView.class);
        target.twoTxt = Utils.findRequiredViewAsType(source, ViewIds.part_two_txt, "field 'twoTxt'", TextView.class);
        target.oneMoreLayout = Utils.findRequiredViewAsType(source, ViewIds.part_one_more_layout, "field 'oneMoreLayout'", LinearLayout.class);
        target.partOneOne = Utils.findRequiredViewAsType(source, ViewIds.part_one_one, "field 'partOneOne'", FrameLayout.class);
        target.oneOneImg = Utils.findRequiredViewAsType(source, ViewIds.part_one_one_img, "field 'oneOneImg'", ImageView.class);
        target.oneOneTxt = Utils.findRequiredViewAsType(source, ViewIds.part_one_one_txt, "field 'oneOneTxt'", TextView.class);
        target.partOneTwo = Utils.findRequiredViewAsType(source, ViewIds.part_one_two, "field 'partOneTwo'", FrameLayout.class);
        target.oneTwoImg = Utils.findRequiredViewAsType(source, ViewIds.part_one_two_img, "field 'oneTwoImg'", ImageView.class);
        target.oneTwoTxt = Utils.findRequiredViewAsType(source, ViewIds.part_one_two_txt, "field 'oneTwoTxt'", TextView.class);
        target.commitLayout = Utils.findRequiredViewAsType(source, ViewIds.commit_layout, "field 'commitLayout'", RelativeLayout.class);
        target.commit = Utils.findRequiredViewAsType(source, ViewIds.commit, "field 'commit'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, ViewIds.loading, "field 'loading'", RotateImage.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before any view field is touched. A repeated
        // call therefore hits the null check and throws instead of running again.
        CertificateView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same twenty-three fields the constructor set, so the target stops holding
        // these views. This list must be kept in step with the constructor whenever a field is
        // added or removed.
        target.titleLayout = null;
        target.back = null;
        target.title = null;
        target.typeName = null;
        target.identity = null;
        target.identityName = null;
        target.upload = null;
        target.partOne = null;
        target.oneImg = null;
        target.oneTxt = null;
        target.partTwo = null;
        target.twoImg = null;
        target.twoTxt = null;
        target.oneMoreLayout = null;
        target.partOneOne = null;
        target.oneOneImg = null;
        target.oneOneTxt = null;
        target.partOneTwo = null;
        target.oneTwoImg = null;
        target.oneTwoTxt = null;
        target.commitLayout = null;
        target.commit = null;
        target.loading = null;
    }
}
