/*
 * Fills LoginActivity's three view fields from the layout and later clears them. The constructor
 * looks up each id as a required view of the stated type. unbind sets all three to null and works
 * only once, throwing IllegalStateException on a second call because target is cleared first.
 * LoginActivity.onDestroy reaches unbind through the Unbinder that ButterKnife.bind returns.
 */
package com.velreria.xcurrency.plus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.login.choosearea.ChooseAreaView;
import com.velreria.xcurrency.plus.login.ui.InputPhoneView;
import com.velreria.xcurrency.plus.login.ui.VerifyCodeView;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.inputPhoneView = Utils.findRequiredViewAsType(source, R.id.login_main_view, "field 'inputPhoneView'", InputPhoneView.class);
        target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_view, "field 'verifyCodeView'", VerifyCodeView.class);
        target.chooseAreaView = Utils.findRequiredViewAsType(source, R.id.area_view, "field 'chooseAreaView'", ChooseAreaView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputPhoneView = null;
        target.verifyCodeView = null;
        target.chooseAreaView = null;
    }
}
