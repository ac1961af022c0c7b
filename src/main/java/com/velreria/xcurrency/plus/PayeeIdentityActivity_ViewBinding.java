/*
 * Fills PayeeIdentityActivity's title and identity views from the layout when bound, and sets them
 * back to null on unbind.
 */
package com.velreria.xcurrency.plus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.kyc_real.ui.addPayeeIdentity.AddPayeeIdentityView;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class PayeeIdentityActivity_ViewBinding implements Unbinder {

    private PayeeIdentityActivity target;

    public PayeeIdentityActivity_ViewBinding(PayeeIdentityActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if either id is missing from the layout or has another
        // view type.
        target.standardTitleView = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'standardTitleView'", StandardTitleView.class);
        target.addPayeeIdentityView = Utils.findRequiredViewAsType(source, R.id.add_payee_identity_view, "field 'addPayeeIdentityView'", AddPayeeIdentityView.class);
    }

    @Override
    public void unbind() {
        PayeeIdentityActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.standardTitleView = null;
        target.addPayeeIdentityView = null;
    }
}
