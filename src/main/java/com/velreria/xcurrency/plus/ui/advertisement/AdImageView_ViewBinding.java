/*
 * Fills AdImageView's four view fields by looking up their ids in a source view, and nulls them
 * again on unbind. findRequiredView and findRequiredViewAsType fail when an id is missing or a
 * view has the wrong type. unbind works once; a second call throws IllegalStateException.
 */
package com.velreria.xcurrency.plus.ui.advertisement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xcurrency.plus.ViewIds;

public class AdImageView_ViewBinding implements Unbinder {
    private AdImageView target;

    public AdImageView_ViewBinding(AdImageView target, View source) {
        this.target = target;

        target.bg = Utils.findRequiredViewAsType(source, ViewIds.bg, "field 'bg'", RoundedImageView.class);
        target.adTips = Utils.findRequiredViewAsType(source, ViewIds.ad_tips, "field 'adTips'", ImageView.class);
        target.knowMore = Utils.findRequiredViewAsType(source, ViewIds.know_more, "field 'knowMore'", TextView.class);
        target.knowMoreBg = Utils.findRequiredView(source, ViewIds.know_more_bg, "field 'knowMoreBg'");
    }

    @Override
    public void unbind() {
        AdImageView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any repeated unbind hits the exception
        // above.
        this.target = null;

        target.bg = null;
        target.adTips = null;
        target.knowMore = null;
        target.knowMoreBg = null;
    }
}
