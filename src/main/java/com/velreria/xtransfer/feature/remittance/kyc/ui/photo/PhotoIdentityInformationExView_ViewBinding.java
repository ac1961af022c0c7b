/*
 * Binds the title, photo box, text and confirm views of a PhotoIdentityInformationExView by id
 * from an inflated layout and nulls them on unbind. It uses the same id names as the
 * PhotoIdentityInformationView binding but binds no camera, preview image, oval overlay, retake or
 * loading view, and adds the note text. A missing id or a view of the wrong class throws during
 * construction.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.photo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.ui.StandardTitleView;

public class PhotoIdentityInformationExView_ViewBinding implements Unbinder {
    private PhotoIdentityInformationExView target;

    @UiThread
    public PhotoIdentityInformationExView_ViewBinding(PhotoIdentityInformationExView target, View source) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, FeatureResourceIds.content_layout, "field 'content'", LinearLayout.class);
        // statusBar is fetched as a plain View, so only its presence is checked; PhotoBoxView
        // below comes from this same package and needs no import.
        target.statusBar = Utils.findRequiredView(source, FeatureResourceIds.status_bar, "field 'statusBar'");
        target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_bar, "field 'titleView'", StandardTitleView.class);
        target.photoBox = Utils.findRequiredViewAsType(source, FeatureResourceIds.photo_box, "field 'photoBox'", PhotoBoxView.class);
        target.contentTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.content_title, "field 'contentTitle'", TextView.class);
        target.contentSubtitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.content_subtitle, "field 'contentSubtitle'", TextView.class);
        target.note = Utils.findRequiredViewAsType(source, FeatureResourceIds.note, "field 'note'", TextView.class);
        target.confirm = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm, "field 'confirm'", TextView.class);
    }

    /**
     * Clearing target first makes a repeated call throw IllegalStateException rather than silently
     * succeed.
     */
    @Override
    @CallSuper
    public void unbind() {
        PhotoIdentityInformationExView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.statusBar = null;
        target.titleView = null;
        target.photoBox = null;
        target.contentTitle = null;
        target.contentSubtitle = null;
        target.note = null;
        target.confirm = null;
    }
}
