/*
 * Connects a residential-address form view to the child views of its inflated layout. The
 * constructor looks up each child by resource id and stores it in the matching field of the
 * target, and unbind later sets every one of those fields to null. A missing id or a view of the
 * wrong class makes construction fail, so the layout and these fields have to be kept in step.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.RotateImage;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.account.detail.AccountItemView;
import com.velreria.xtransfer.feature.ui.StandardTitleView;

public class KycMessageAudResidentialAddressView_ViewBinding implements Unbinder {
    /**
     * The view whose fields are filled in; it is set to null on unbind, and a null value marks the
     * binding as already released.
     */
    private KycMessageAudResidentialAddressView target;

    /**
     * Must be called on the UI thread with the inflated root as source; findRequiredView throws
     * IllegalStateException when an id is absent, naming the field in the message.
     */
    @UiThread
    public KycMessageAudResidentialAddressView_ViewBinding(KycMessageAudResidentialAddressView target, View source) {
        this.target = target;

        // The first two fields are looked up as plain View, with no cast, while every later lookup
        // also checks that the view is of the stated class.
        target.kycMessageCl = Utils.findRequiredView(source, FeatureResourceIds.kyc_message_cl, "field 'kycMessageCl'");
        target.kycMessageRoot = Utils.findRequiredView(source, FeatureResourceIds.kyc_message_root, "field 'kycMessageRoot'");
        target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_bar, "field 'titleView'", StandardTitleView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, FeatureResourceIds.scroll, "field 'scrollView'", ScrollView.class);
        target.topTips = Utils.findRequiredViewAsType(source, FeatureResourceIds.top_tips, "field 'topTips'", TextView.class);
        target.subTips = Utils.findRequiredViewAsType(source, FeatureResourceIds.sub_tips, "field 'subTips'", TextView.class);
        // The address, city, state, postcode and country rows are all bound as AccountItemView, so
        // the layout must use that class for each of these ids.
        target.detailedAddress = Utils.findRequiredViewAsType(source, FeatureResourceIds.detailed_address, "field 'detailedAddress'", AccountItemView.class);
        target.city = Utils.findRequiredViewAsType(source, FeatureResourceIds.city, "field 'city'", AccountItemView.class);
        target.state = Utils.findRequiredViewAsType(source, FeatureResourceIds.state, "field 'state'", AccountItemView.class);
        target.postcode = Utils.findRequiredViewAsType(source, FeatureResourceIds.postcode, "field 'postcode'", AccountItemView.class);
        target.country = Utils.findRequiredViewAsType(source, FeatureResourceIds.country, "field 'country'", AccountItemView.class);
        target.confirmLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm_layout, "field 'confirmLayout'", RelativeLayout.class);
        target.confirm = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm, "field 'confirm'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading, "field 'loading'", RotateImage.class);
    }

    /**
     * Releases the references so the target no longer holds its child views; a subclass overriding
     * this must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        KycMessageAudResidentialAddressView target = this.target;
        // A second unbind call lands here because the target reference was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the target stays marked as released even
        // if a later step were to fail.
        this.target = null;

        target.kycMessageCl = null;
        target.kycMessageRoot = null;
        target.titleView = null;
        target.scrollView = null;
        target.topTips = null;
        target.subTips = null;
        target.detailedAddress = null;
        target.city = null;
        target.state = null;
        target.postcode = null;
        target.country = null;
        target.confirmLayout = null;
        target.confirm = null;
        // Each field bound in the constructor is cleared here; a new binding has to clear its
        // field in this method too.
        target.loading = null;
    }
}
