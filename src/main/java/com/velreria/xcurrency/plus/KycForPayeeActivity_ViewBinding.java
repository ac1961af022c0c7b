/*
 * Gives KycForPayeeActivity its two views. The constructor looks up each required id in the source
 * view and stores the view, typed, in the activity's field, and unbind drops both. A binding can
 * be cleared only once: a second unbind throws IllegalStateException because target is already
 * null.
 */
package com.velreria.xcurrency.plus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.kyc_real.ui.photo.PhotoIdentityInformationView;
import com.velreria.xcurrency.plus.kyc_real.ui.supplement.SupplementCertificateView;

public class KycForPayeeActivity_ViewBinding implements Unbinder {
    private KycForPayeeActivity target;

    public KycForPayeeActivity_ViewBinding(KycForPayeeActivity target, View source) {
        this.target = target;
        target.certificateView = Utils.findRequiredViewAsType(source, R.id.view_payee_identity, "field 'certificateView'", SupplementCertificateView.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.view_photo, "field 'photo'", PhotoIdentityInformationView.class);
    }

    @Override
    public void unbind() {
        KycForPayeeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.certificateView = null;
        target.photo = null;
    }
}
