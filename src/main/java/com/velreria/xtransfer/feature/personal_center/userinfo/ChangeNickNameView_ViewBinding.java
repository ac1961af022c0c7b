/*
 * Finds the title bar and four text views of the nickname screen (current name, input, error text
 * and save) by id and stores them on the view's fields. unbind sets all five back to null and
 * throws if the binding was already cleared.
 */
package com.velreria.xtransfer.feature.personal_center.userinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.ui.StandardTitleView;

public class ChangeNickNameView_ViewBinding implements Unbinder {
  private ChangeNickNameView target;

  @UiThread
  public ChangeNickNameView_ViewBinding(ChangeNickNameView target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_layout, "field 'titleView'", StandardTitleView.class);
    target.nickName = Utils.findRequiredViewAsType(source, FeatureResourceIds.nickname, "field 'nickName'", TextView.class);
    // The input is held as a plain TextView, so code reaching it through this field sees only
    // TextView methods.
    target.inputName = Utils.findRequiredViewAsType(source, FeatureResourceIds.input_name, "field 'inputName'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, FeatureResourceIds.error_text, "field 'errorText'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, FeatureResourceIds.save, "field 'save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNickNameView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind fail right away instead of clearing the
    // fields a second time.
    this.target = null;

    target.titleView = null;
    target.nickName = null;
    target.inputName = null;
    target.errorText = null;
    target.save = null;
  }
}
