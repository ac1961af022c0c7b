/*
 * Connects KycActivity's main view and three certificate views to the layout by id, and clears
 * them on unbind.
 */
package com.velreria.xcurrency.plus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.kyc.ui.CertificateView;
import com.velreria.xcurrency.plus.kyc.ui.main.MainKycView;

public class KycActivity_ViewBinding implements Unbinder {
  private KycActivity target;

  public KycActivity_ViewBinding(KycActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's type differs, naming the field. The
    // first lookup that fails stops the rest.
    target.mainKycView = Utils.findRequiredViewAsType(source, R.id.view_main_kyc, "field 'mainKycView'", MainKycView.class);
    target.passportView = Utils.findRequiredViewAsType(source, R.id.view_passport, "field 'passportView'", CertificateView.class);
    target.residencePermitView = Utils.findRequiredViewAsType(source, R.id.view_residence_permit, "field 'residencePermitView'", CertificateView.class);
    target.driverLicenseView = Utils.findRequiredViewAsType(source, R.id.view_driver_license, "field 'driverLicenseView'", CertificateView.class);
  }

  @Override
  public void unbind() {
    KycActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's fields are null, which is why KycActivity releases its
    // views before it calls unbind.
    target.mainKycView = null;
    target.passportView = null;
    target.residencePermitView = null;
    target.driverLicenseView = null;
  }
}
