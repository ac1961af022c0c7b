/*
 * Wires ten views of a RealKycActivity from its layout into the activity's fields and releases
 * them again. The constructor resolves every id against source, so the layout must contain all ten
 * with the declared types, or binding throws. unbind() nulls the same ten fields and may run only
 * once; a second call throws.
 */
package com.velreria.xtransfer.feature.remittance.kyc;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.kyc.ui.message.KycMessageResidentialAddressView;
import com.velreria.xtransfer.feature.remittance.kyc.ui.photo.PhotoIdentityInformationView;
import com.velreria.xtransfer.feature.remittance.kyc.ui.residence_card.JPYResidenceTypeSelectView;
import com.velreria.xtransfer.feature.remittance.kyc.ui.residence_card.JPYResidenceView;
import com.velreria.xtransfer.feature.remittance.kyc.ui.select.SelectCertificateView;
import com.velreria.xtransfer.feature.remittance.kyc.ui.supplement.sourceofincome.SourceOfIncomeView;
import com.velreria.xtransfer.feature.ui.ReviewView;

public class RealKycActivity_ViewBinding implements Unbinder {
  private RealKycActivity target;

  @UiThread
  public RealKycActivity_ViewBinding(RealKycActivity target, View source) {
    this.target = target;

    // Lookups run in order and each throws on a missing id or wrong type, so a failure leaves
    // earlier fields set and later ones unset.
    target.selectCertificateView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_select_certificate, "field 'selectCertificateView'", SelectCertificateView.class);
    target.jpyResidenceView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_residence_jpy, "field 'jpyResidenceView'", JPYResidenceView.class);
    target.jpyResidenceTypeSelectView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_jpy_residence_type_select, "field 'jpyResidenceTypeSelectView'", JPYResidenceTypeSelectView.class);
    // kycMessageLayout, kycPassportAddressLayout and supplementBankinfoView are bound only as
    // FrameLayout containers, not as specific view classes.
    target.kycMessageLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_kyc_message, "field 'kycMessageLayout'", FrameLayout.class);
    target.kycPassportAddressLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_kyc_passport_address, "field 'kycPassportAddressLayout'", FrameLayout.class);
    // photo uses the same view_photo id that KycForPayeeActivity binds, typed as
    // PhotoIdentityInformationView in both.
    target.photo = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_photo, "field 'photo'", PhotoIdentityInformationView.class);
    target.reviewView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_kyc_review, "field 'reviewView'", ReviewView.class);
    target.supplementBankinfoView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_supplement_bankinfo, "field 'supplementBankinfoView'", FrameLayout.class);
    // The residential address and source of income views use the same ids as in
    // RealKycFiveActivity's binding.
    target.kycMessageResidentialAddressView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_residential_address, "field 'kycMessageResidentialAddressView'", KycMessageResidentialAddressView.class);
    target.sourceOfIncomeView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_source_of_income, "field 'sourceOfIncomeView'", SourceOfIncomeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealKycActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind() into the exception above.
    this.target = null;

    // The fields cleared here must match those set in the constructor, or a view would stay
    // referenced after unbinding.
    target.selectCertificateView = null;
    target.jpyResidenceView = null;
    target.jpyResidenceTypeSelectView = null;
    target.kycMessageLayout = null;
    target.kycPassportAddressLayout = null;
    target.photo = null;
    target.reviewView = null;
    target.supplementBankinfoView = null;
    target.kycMessageResidentialAddressView = null;
    target.sourceOfIncomeView = null;
  }
}
