/*
 * Connects the EU visa form view to the child views of its inflated layout. The constructor finds
 * each child by resource id, checks its class and stores it in the target's matching field,
 * covering the residence rows, the visa number and validity rows, a country picker and the visa
 * image controls. unbind sets all those fields to null and permits only one release. Adding or
 * renaming a view means changing both the layout and both methods, or construction will throw.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.message;

import android.view.View;
import android.widget.ImageView;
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
import com.velreria.xtransfer.feature.remittance.kyc.ui.select.SelectCountryView;
import com.velreria.xtransfer.feature.ui.StandardTitleView;

public class KycMessageEurVisaView_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and a null value marks the binding as
     * released.
     */
    private KycMessageEurVisaView target;

    /**
     * Needs the inflated layout as source; findRequiredView and findRequiredViewAsType throw
     * IllegalStateException if an id is missing or the view has a different class.
     */
    @UiThread
    public KycMessageEurVisaView_ViewBinding(KycMessageEurVisaView target, View source) {
        this.target = target;

        // These two lookups give plain View fields, so they are not checked against any class; the
        // remaining lookups are.
        target.kycMessageCl = Utils.findRequiredView(source, FeatureResourceIds.kyc_message_cl, "field 'kycMessageCl'");
        target.kycMessageRoot = Utils.findRequiredView(source, FeatureResourceIds.kyc_message_root, "field 'kycMessageRoot'");
        target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_bar, "field 'titleView'", StandardTitleView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, FeatureResourceIds.scroll, "field 'scrollView'", ScrollView.class);
        target.topTips = Utils.findRequiredViewAsType(source, FeatureResourceIds.top_tips, "field 'topTips'", TextView.class);
        target.subTips = Utils.findRequiredViewAsType(source, FeatureResourceIds.sub_tips, "field 'subTips'", TextView.class);
        // Country, city and address of residence are all AccountItemView rows, like the visa
        // number and validity rows below them.
        target.liveCountry = Utils.findRequiredViewAsType(source, FeatureResourceIds.liveCountry, "field 'liveCountry'", AccountItemView.class);
        target.liveCity = Utils.findRequiredViewAsType(source, FeatureResourceIds.liveCity, "field 'liveCity'", AccountItemView.class);
        target.liveAddress = Utils.findRequiredViewAsType(source, FeatureResourceIds.liveAddress, "field 'liveAddress'", AccountItemView.class);
        target.visaNumber = Utils.findRequiredViewAsType(source, FeatureResourceIds.visaNumber, "field 'visaNumber'", AccountItemView.class);
        target.validity = Utils.findRequiredViewAsType(source, FeatureResourceIds.validity, "field 'validity'", AccountItemView.class);
        target.confirmLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm_layout, "field 'confirmLayout'", RelativeLayout.class);
        target.confirm = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm, "field 'confirm'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading, "field 'loading'", RotateImage.class);
        // The country picker is looked up in the same layout as the form rows, so it has to be
        // declared inside this view's hierarchy and not in the hosting screen.
        target.selectCountryView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_select_country, "field 'selectCountryView'", SelectCountryView.class);
        // visaImg and addVisaImg are separate ImageViews, with reUpload as a text control next to
        // them; all three must be present even when one of them is hidden.
        target.visaImg = Utils.findRequiredViewAsType(source, FeatureResourceIds.visaImg, "field 'visaImg'", ImageView.class);
        target.addVisaImg = Utils.findRequiredViewAsType(source, FeatureResourceIds.addVisaImg, "field 'addVisaImg'", ImageView.class);
        target.reUpload = Utils.findRequiredViewAsType(source, FeatureResourceIds.reUpload, "field 'reUpload'", TextView.class);
    }

    /**
     * Drops every child-view reference held by the target; subclasses must keep calling super
     * because of CallSuper.
     */
    @Override
    @CallSuper
    public void unbind() {
        KycMessageEurVisaView target = this.target;
        // Makes a repeated unbind fail loudly instead of silently clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks the binding as used before any field is touched.
        this.target = null;

        target.kycMessageCl = null;
        target.kycMessageRoot = null;
        target.titleView = null;
        target.scrollView = null;
        target.topTips = null;
        target.subTips = null;
        target.liveCountry = null;
        target.liveCity = null;
        target.liveAddress = null;
        target.visaNumber = null;
        target.validity = null;
        target.confirmLayout = null;
        target.confirm = null;
        target.loading = null;
        target.selectCountryView = null;
        target.visaImg = null;
        target.addVisaImg = null;
        // The cleared fields are the same set the constructor filled, so none of the child views
        // is still referenced from the target after release.
        target.reUpload = null;
    }
}
