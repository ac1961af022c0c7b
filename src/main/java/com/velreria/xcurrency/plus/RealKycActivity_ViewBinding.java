/*
 * Binds the four view fields of RealKycActivity by id, requiring each view and checking it against
 * its class, and later clears them. The constructor writes the fields straight into the target;
 * unbind nulls them and drops the target.
 */
package com.velreria.xcurrency.plus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.kyc_real.ui.ReviewView;
import com.velreria.xcurrency.plus.kyc_real.ui.photo.PhotoIdentityInformationView;
import com.velreria.xcurrency.plus.kyc_real.ui.residence_card.JPYResidenceView;
import com.velreria.xcurrency.plus.kyc_real.ui.select.SelectCertificateView;

public class RealKycActivity_ViewBinding implements Unbinder {
  private RealKycActivity target;

  public RealKycActivity_ViewBinding(RealKycActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails here with the field name in the message.
    target.selectCertificateView = Utils.findRequiredViewAsType(source, R.id.view_select_certificate, "field 'selectCertificateView'", SelectCertificateView.class);
    target.jpyResidenceView = Utils.findRequiredViewAsType(source, R.id.view_residence_jpy, "field 'jpyResidenceView'", JPYResidenceView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.view_photo, "field 'photo'", PhotoIdentityInformationView.class);
    target.reviewView = Utils.findRequiredViewAsType(source, R.id.view_kyc_review, "field 'reviewView'", ReviewView.class);
  }

  @Override
  public void unbind() {
    RealKycActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectCertificateView = null;
    target.jpyResidenceView = null;
    target.photo = null;
    target.reviewView = null;
  }
}
