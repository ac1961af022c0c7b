/*
 * Assigns AccountUserInfoActivity's identityView from the source view by the person_view id, and
 * unbind sets it back to null.
 */
package com.velreria.xcurrency.plus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ui.IdentityView;

public class AccountUserInfoActivity_ViewBinding implements Unbinder {
    private AccountUserInfoActivity activity;

    public AccountUserInfoActivity_ViewBinding(AccountUserInfoActivity activity, View source) {
        this.activity = activity;
        activity.identityView = Utils.findRequiredViewAsType(source, R.id.person_view, "field 'identityView'", IdentityView.class);
    }

    @Override
    public void unbind() {
        AccountUserInfoActivity target = this.activity;
        // The activity reference is cleared on the first call, so a repeated unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.identityView = null;
    }
}
