/*
 * Binds the five views of the permission prompt dialog by id from a source view and nulls them
 * again on unbind. A missing id or a view of the wrong type makes the constructor throw, naming
 * the field in the message. A second unbind throws because the stored target is already null.
 */
package com.velreria.base.feature.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.BaseResIds;

public class RequestPermissionPromptDialog_ViewBinding implements Unbinder {
  private RequestPermissionPromptDialog target;

  @UiThread
  public RequestPermissionPromptDialog_ViewBinding(RequestPermissionPromptDialog target, View source) {
    this.target = target;

    // img and close are checked as ImageView and the other three as TextView, matching the field
    // types in the dialog.
    target.img = Utils.findRequiredViewAsType(source, BaseResIds.permission_img, "field 'img'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, BaseResIds.permission_close, "field 'close'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, BaseResIds.permission_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, BaseResIds.permission_content, "field 'content'", TextView.class);
    target.toSetting = Utils.findRequiredViewAsType(source, BaseResIds.permission_to_setting, "field 'toSetting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestPermissionPromptDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above rejects any later unbind.
    this.target = null;

    target.img = null;
    target.close = null;
    target.title = null;
    target.content = null;
    target.toSetting = null;
  }
}
