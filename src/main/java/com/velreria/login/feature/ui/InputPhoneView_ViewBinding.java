/*
 * Wires the child views of an InputPhoneView. The constructor finds each required view under the
 * source view by its LoginResIds id, checks its type and stores it on a field of the target.
 * unbind later sets those fields back to null. The binding holds the target only between these two
 * calls, so each binding can be unbound once.
 */
package com.velreria.login.feature.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.login.feature.LoginResIds;

import velreria.base.feature.ui.toolbar.CommonToolBar;

public class InputPhoneView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private InputPhoneView target;

  @UiThread
  public InputPhoneView_ViewBinding(InputPhoneView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has a different type, and
    // the quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, LoginResIds.toolbar, "field 'toolbar'", CommonToolBar.class);
    target.areaNum = Utils.findRequiredViewAsType(source, LoginResIds.phoneText, "field 'areaNum'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, LoginResIds.phonevalue, "field 'phoneEdit'", EditText.class);
    target.sendCode = Utils.findRequiredViewAsType(source, LoginResIds.sendcode, "field 'sendCode'", TextView.class);
    target.agreement = Utils.findRequiredViewAsType(source, LoginResIds.agreement, "field 'agreement'", CheckBox.class);
    target.cleanAllLogin = Utils.findRequiredViewAsType(source, LoginResIds.clearall, "field 'cleanAllLogin'", ImageView.class);
    target.loadingImage = Utils.findRequiredViewAsType(source, LoginResIds.loading_image, "field 'loadingImage'", ProgressBar.class);
    target.inpulLl = Utils.findRequiredViewAsType(source, LoginResIds.inpulLl, "field 'inpulLl'", LinearLayout.class);
    target.loginTitle = Utils.findRequiredViewAsType(source, LoginResIds.loginTitle, "field 'loginTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPhoneView target = this.target;
    // A second unbind stops here with an exception rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so any later unbind call fails the check above.
    this.target = null;

    target.toolbar = null;
    target.areaNum = null;
    target.phoneEdit = null;
    target.sendCode = null;
    target.agreement = null;
    target.cleanAllLogin = null;
    target.loadingImage = null;
    target.inpulLl = null;
    target.loginTitle = null;
  }
}
