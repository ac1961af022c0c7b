/*
 * Looks up eleven views of a RealKycFiveActivity in the constructor and clears those fields in
 * unbind(), which throws on a second call. Compared with RealKycActivity's binding, it adds
 * kycTakePhotoView and audResidenceAddress and has no photo field. It also spells its bank info
 * field supplementBankInfoView. Every other field is bound from the same id as there.
 */
package com.velreria.xtransfer.feature.remittance.kyc;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.kyc.ui.message.KycMessageAudResidentialAddressView;
import com.velreria.xtransfer.feature.remittance.kyc.ui.message.KycMessageResidentialAddressView;
import com.velreria.xtransfer.feature.remittance.kyc.ui.photo.KycTakePhotoView;
import com.velreria.xtransfer.feature.remittance.kyc.ui.residence_card.JPYResidenceTypeSelectView;
import com.velreria.xtransfer.feature.remittance.kyc.ui.residence_card.JPYResidenceView;
import com.velreria.xtransfer.feature.remittance.kyc.ui.select.SelectCertificateView;
import com.velreria.xtransfer.feature.remittance.kyc.ui.supplement.sourceofincome.SourceOfIncomeView;
import com.velreria.xtransfer.feature.ui.ReviewView;

public class RealKycFiveActivity_ViewBinding implements Unbinder {
  private RealKycFiveActivity target;

  @UiThread
  public RealKycFiveActivity_ViewBinding(RealKycFiveActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so a failure leaves
    // earlier fields set and later ones still unset.
    target.selectCertificateView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_select_certificate, "field 'selectCertificateView'", SelectCertificateView.class);
    target.jpyResidenceView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_residence_jpy, "field 'jpyResidenceView'", JPYResidenceView.class);
    target.jpyResidenceTypeSelectView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_jpy_residence_type_select, "field 'jpyResidenceTypeSelectView'", JPYResidenceTypeSelectView.class);
    // The type is checked at runtime against KycTakePhotoView, so a layout placing another class
    // under this id fails binding.
    target.kycTakePhotoView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_kyc_take_photo, "field 'kycTakePhotoView'", KycTakePhotoView.class);
    target.kycMessageLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_kyc_message, "field 'kycMessageLayout'", FrameLayout.class);
    target.kycPassportAddressLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_kyc_passport_address, "field 'kycPassportAddressLayout'", FrameLayout.class);
    target.reviewView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_kyc_review, "field 'reviewView'", ReviewView.class);
    // audResidenceAddress and kycMessageResidentialAddressView use different ids and classes, so
    // the layout must hold two separate address views.
    target.audResidenceAddress = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_aud_residence_address, "field 'audResidenceAddress'", KycMessageAudResidentialAddressView.class);
    // This is bound as a plain FrameLayout container, like kycMessageLayout and
    // kycPassportAddressLayout.
    target.supplementBankInfoView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_supplement_bankinfo, "field 'supplementBankInfoView'", FrameLayout.class);
    target.kycMessageResidentialAddressView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_residential_address, "field 'kycMessageResidentialAddressView'", KycMessageResidentialAddressView.class);
    target.sourceOfIncomeView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_source_of_income, "field 'sourceOfIncomeView'", SourceOfIncomeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealKycFiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind() fails at the check above.
    this.target = null;

    // All eleven fields set by the constructor are nulled here, so any newly bound field needs a
    // matching line in this list.
    target.selectCertificateView = null;
    target.jpyResidenceView = null;
    target.jpyResidenceTypeSelectView = null;
    target.kycTakePhotoView = null;
    target.kycMessageLayout = null;
    target.kycPassportAddressLayout = null;
    target.reviewView = null;
    target.audResidenceAddress = null;
    target.supplementBankInfoView = null;
    target.kycMessageResidentialAddressView = null;
    target.sourceOfIncomeView = null;
  }
}
