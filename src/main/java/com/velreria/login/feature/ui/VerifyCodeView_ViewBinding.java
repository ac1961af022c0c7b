/*
 * Binds the six child views of a VerifyCodeView onto its fields, looking each one up under the
 * source view by LoginResIds id. The bound views include a RefreshLayout and a
 * VerificationCodeView. The constructor must run before unbind, which nulls every field. A second
 * unbind throws, because the first one drops the target reference.
 */
package com.velreria.login.feature.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.login.feature.LoginResIds;

import velreria.base.feature.ui.VerificationCodeView;
import velreria.base.feature.ui.toolbar.CommonToolBar;

public class VerifyCodeView_ViewBinding implements Unbinder {
  private VerifyCodeView target;

  @UiThread
  public VerifyCodeView_ViewBinding(VerifyCodeView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here and stops the binding partway, leaving
    // earlier fields already set.
    target.soundText = Utils.findRequiredViewAsType(source, LoginResIds.soundText, "field 'soundText'", TextView.class);
    target.verityText = Utils.findRequiredViewAsType(source, LoginResIds.verity_text, "field 'verityText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, LoginResIds.timeText, "field 'timeText'", TextView.class);
    target.loadProgress = Utils.findRequiredViewAsType(source, LoginResIds.refersh_verify, "field 'loadProgress'", RefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, LoginResIds.toolbar, "field 'toolbar'", CommonToolBar.class);
    target.inputCode = Utils.findRequiredViewAsType(source, LoginResIds.inputCode, "field 'inputCode'", VerificationCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeView target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundText = null;
    target.verityText = null;
    target.timeText = null;
    target.loadProgress = null;
    target.toolbar = null;
    target.inputCode = null;
  }
}
