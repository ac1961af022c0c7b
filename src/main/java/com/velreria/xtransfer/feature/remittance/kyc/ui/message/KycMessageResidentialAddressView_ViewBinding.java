/*
 * Connects a residential-address form view to the child views of its inflated layout. The
 * constructor finds each child by resource id, checks its class, and stores it on the target,
 * covering the country, city and address rows and a country picker. unbind clears the same fields
 * and works once only. The ids and classes here must match the layout, or the form fails as soon
 * as it is bound.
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
import com.velreria.xtransfer.feature.remittance.kyc.ui.select.SelectCountryView;
import com.velreria.xtransfer.feature.ui.StandardTitleView;

public class KycMessageResidentialAddressView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view while bindings are live; set to null when unbind runs.
     */
    private KycMessageResidentialAddressView target;

    /**
     * Call on the UI thread with the inflated layout; any missing id or view of the wrong class
     * makes Utils throw IllegalStateException, naming the field in the message.
     */
    @UiThread
    public KycMessageResidentialAddressView_ViewBinding(KycMessageResidentialAddressView target, View source) {
        this.target = target;

        // These two fields are looked up with findRequiredView, so they are typed View and not
        // checked against any particular class.
        target.kycMessageCl = Utils.findRequiredView(source, FeatureResourceIds.kyc_message_cl, "field 'kycMessageCl'");
        target.kycMessageRoot = Utils.findRequiredView(source, FeatureResourceIds.kyc_message_root, "field 'kycMessageRoot'");
        target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_bar, "field 'titleView'", StandardTitleView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, FeatureResourceIds.scroll, "field 'scrollView'", ScrollView.class);
        target.topTips = Utils.findRequiredViewAsType(source, FeatureResourceIds.top_tips, "field 'topTips'", TextView.class);
        target.subTips = Utils.findRequiredViewAsType(source, FeatureResourceIds.sub_tips, "field 'subTips'", TextView.class);
        // liveCountry, liveCity and liveAddress share the AccountItemView row type used by the
        // other address forms.
        target.liveCountry = Utils.findRequiredViewAsType(source, FeatureResourceIds.liveCountry, "field 'liveCountry'", AccountItemView.class);
        target.liveCity = Utils.findRequiredViewAsType(source, FeatureResourceIds.liveCity, "field 'liveCity'", AccountItemView.class);
        target.liveAddress = Utils.findRequiredViewAsType(source, FeatureResourceIds.liveAddress, "field 'liveAddress'", AccountItemView.class);
        target.confirmLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm_layout, "field 'confirmLayout'", RelativeLayout.class);
        target.confirm = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm, "field 'confirm'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading, "field 'loading'", RotateImage.class);
        // The country picker must be inside the same layout, because the lookup searches only
        // under source.
        target.selectCountryView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_select_country, "field 'selectCountryView'", SelectCountryView.class);
    }

    /**
     * Clears each field this binding set so the target no longer holds its child views; overrides
     * must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        KycMessageResidentialAddressView target = this.target;
        // Guards against a second call, since the first one nulls the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marked released before the fields are cleared, so a repeated call always reaches the
        // guard above.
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
        target.confirmLayout = null;
        target.confirm = null;
        target.loading = null;
        // The cleared fields are the same ones the constructor set; a view added to the
        // constructor must also be cleared here.
        target.selectCountryView = null;
    }
}
