/*
 * Butter Knife binding for InputPhoneView. The constructor looks up eleven views by id in the
 * source view and assigns each to the matching field on the target. unbind nulls all eleven and
 * forgets the target, so it can run only once. Because these are required lookups, the layout must
 * contain every id with the expected view class, or construction throws before any field after the
 * failing one is set.
 */
package com.velreria.xcurrency.plus.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class InputPhoneView_ViewBinding implements Unbinder {
    private InputPhoneView target;

    public InputPhoneView_ViewBinding(InputPhoneView target, View source) {
        this.target = target;

        // The quoted name appears in the exception message when the lookup fails.
        target.areaNum = Utils.findRequiredViewAsType(source, ViewIds.phoneText, "field 'areaNum'", TextView.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, ViewIds.phonevalue, "field 'phoneEdit'", EditText.class);
        target.sendCode = Utils.findRequiredViewAsType(source, ViewIds.sendcode, "field 'sendCode'", Button.class);
        target.loginTitle = Utils.findRequiredViewAsType(source, ViewIds.loginText, "field 'loginTitle'", TextView.class);
        // underLine is stored as a plain View, so only its presence is checked, not its class.
        target.underLine = Utils.findRequiredView(source, ViewIds.underline, "field 'underLine'");
        target.exitIcon = Utils.findRequiredViewAsType(source, ViewIds.login_exit, "field 'exitIcon'", ImageView.class);
        target.agreement = Utils.findRequiredViewAsType(source, ViewIds.agreement, "field 'agreement'", TextView.class);
        target.areaLayout = Utils.findRequiredViewAsType(source, ViewIds.arealayout, "field 'areaLayout'", LinearLayout.class);
        target.cleanAllLogin = Utils.findRequiredViewAsType(source, ViewIds.clearall, "field 'cleanAllLogin'", ImageView.class);
        target.loginLayout = Utils.findRequiredViewAsType(source, ViewIds.sendlayout, "field 'loginLayout'", RelativeLayout.class);
        target.loadingImage = Utils.findRequiredViewAsType(source, ViewIds.loading_image, "field 'loadingImage'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        InputPhoneView target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, InputPhoneView's watcher and its posted Handler tasks would read null fields
        // if they ran, so they must not fire once the views are unbound.
        target.areaNum = null;
        target.phoneEdit = null;
        target.sendCode = null;
        target.loginTitle = null;
        target.underLine = null;
        target.exitIcon = null;
        target.agreement = null;
        target.areaLayout = null;
        target.cleanAllLogin = null;
        target.loginLayout = null;
        target.loadingImage = null;
    }
}
