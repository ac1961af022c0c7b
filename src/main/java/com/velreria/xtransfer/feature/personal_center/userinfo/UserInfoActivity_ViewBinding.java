/*
 * Finds the user info view and the nickname change view by id in the activity's layout and stores
 * them on the activity. Both must exist with these types, or binding throws.
 */
package com.velreria.xtransfer.feature.personal_center.userinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.userInfoView = Utils.findRequiredViewAsType(source, FeatureResourceIds.user_info, "field 'userInfoView'", UserInfoView.class);
    target.changeNickname = Utils.findRequiredViewAsType(source, FeatureResourceIds.change_nickname, "field 'changeNickname'", ChangeNickNameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a repeated unbind throws instead of running again.
    this.target = null;

    target.userInfoView = null;
    target.changeNickname = null;
  }
}
