/*
 * Copies two views of a KycForPayeeActivity into its fields, and later clears them. The
 * constructor does both lookups against source. unbind() nulls the same fields and may run only
 * once, because a second call throws.
 */
package com.velreria.xtransfer.feature.remittance.kyc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.kyc.ui.photo.PhotoIdentityInformationView;
import com.velreria.xtransfer.feature.remittance.kyc.ui.supplement.SupplementCertificateView;

public class KycForPayeeActivity_ViewBinding implements Unbinder {
  private KycForPayeeActivity target;

  @UiThread
  public KycForPayeeActivity_ViewBinding(KycForPayeeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.certificateView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_payee_identity, "field 'certificateView'", SupplementCertificateView.class);
    target.photo = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_photo, "field 'photo'", PhotoIdentityInformationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KycForPayeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Resetting target before clearing the fields makes any repeated unbind() fail at the check
    // above.
    this.target = null;

    target.certificateView = null;
    target.photo = null;
  }
}
