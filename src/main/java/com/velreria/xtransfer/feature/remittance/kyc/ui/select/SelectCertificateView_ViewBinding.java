/*
 * Binds ten views of a SelectCertificateView layout to its fields by resource id, checking each
 * view's type, and nulls the same ten fields in unbind. A failed lookup throws
 * IllegalStateException naming the field, and it stops the constructor with the earlier fields
 * already set. The binder keeps the target only between construction and the first unbind.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.select;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.ui.StandardTitleView;

public class SelectCertificateView_ViewBinding implements Unbinder {
    private SelectCertificateView target;

    @UiThread
    public SelectCertificateView_ViewBinding(SelectCertificateView target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_bar, "field 'titleView'", StandardTitleView.class);
        // Every field here except listView and selectCountryView is a TextView. Any id whose
        // layout element is not a TextView or a subclass of it fails the type check.
        target.whatCertificate = Utils.findRequiredViewAsType(source, FeatureResourceIds.what_certificate, "field 'whatCertificate'", TextView.class);
        target.addWhatCertificatePrompt = Utils.findRequiredViewAsType(source, FeatureResourceIds.add_what_certificate_prompt, "field 'addWhatCertificatePrompt'", TextView.class);
        target.countryText = Utils.findRequiredViewAsType(source, FeatureResourceIds.country, "field 'countryText'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, FeatureResourceIds.list, "field 'listView'", ListView.class);
        target.next = Utils.findRequiredViewAsType(source, FeatureResourceIds.next, "field 'next'", TextView.class);
        target.change = Utils.findRequiredViewAsType(source, FeatureResourceIds.change, "field 'change'", TextView.class);
        target.addressPrompt = Utils.findRequiredViewAsType(source, FeatureResourceIds.address_prompt, "field 'addressPrompt'", TextView.class);
        target.passportPrompt = Utils.findRequiredViewAsType(source, FeatureResourceIds.passport_prompt, "field 'passportPrompt'", TextView.class);
        // This binder only stores the reference to the nested SelectCountryView. That view's own
        // titleView and listView fields are filled by SelectCountryView_ViewBinding.
        target.selectCountryView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_select_country, "field 'selectCountryView'", SelectCountryView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCertificateView target = this.target;
        // The check makes unbind callable at most once per binder. Because of @CallSuper, a
        // subclass that overrides unbind must call this version.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.whatCertificate = null;
        target.addWhatCertificatePrompt = null;
        target.countryText = null;
        target.listView = null;
        target.next = null;
        target.change = null;
        target.addressPrompt = null;
        target.passportPrompt = null;
        target.selectCountryView = null;
    }
}
