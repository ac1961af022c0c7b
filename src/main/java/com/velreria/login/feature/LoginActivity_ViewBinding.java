/*
 * Attaches the three screens held by a LoginActivity, inputPhoneView, verifyCodeView and
 * chooseAreaView, to the views with ids login_main_view, verify_view and area_view, and releases
 * them in unbind. All three lookups run together in the constructor, so every one of them must be
 * present in the same source layout.
 */
package com.velreria.login.feature;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.login.feature.choosearea.ChooseAreaView;
import com.velreria.login.feature.ui.InputPhoneView;
import com.velreria.login.feature.ui.VerifyCodeView;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.inputPhoneView = Utils.findRequiredViewAsType(source, LoginResIds.login_main_view, "field 'inputPhoneView'", InputPhoneView.class);
        target.verifyCodeView = Utils.findRequiredViewAsType(source, LoginResIds.verify_view, "field 'verifyCodeView'", VerifyCodeView.class);
        target.chooseAreaView = Utils.findRequiredViewAsType(source, LoginResIds.area_view, "field 'chooseAreaView'", ChooseAreaView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // unbind works once per binding; this null check turns a second call into an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputPhoneView = null;
        target.verifyCodeView = null;
        target.chooseAreaView = null;
    }
}
