/*
 * Finds the views of the user info screen by id: a title bar, three row containers with their
 * labels for icon, name and phone, the name and phone values, the rounded avatar image and the
 * logout text. The constructor sets all eleven fields on the target. unbind sets the same eleven
 * fields back to null and throws if the binding was already cleared, so it runs once per binding.
 */
package com.velreria.xtransfer.feature.personal_center.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.ui.StandardTitleView;

public class UserInfoView_ViewBinding implements Unbinder {
  private UserInfoView target;

  @UiThread
  public UserInfoView_ViewBinding(UserInfoView target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_layout, "field 'titleView'", StandardTitleView.class);
    // Lookups run in this order and stop at the first missing id, which leaves every later field
    // unset.
    target.iconLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.icon_layout, "field 'iconLayout'", LinearLayout.class);
    target.iconTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.icon_title, "field 'iconTitle'", TextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.name_layout, "field 'nameLayout'", LinearLayout.class);
    target.nameTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.name_title, "field 'nameTitle'", TextView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.phoneTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.phone_title, "field 'phoneTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, FeatureResourceIds.name, "field 'name'", TextView.class);
    // The avatar must be a RoundedImageView in the layout. A plain ImageView with this id fails
    // the type check.
    target.icon = Utils.findRequiredViewAsType(source, FeatureResourceIds.icon, "field 'icon'", RoundedImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, FeatureResourceIds.phone, "field 'phone'", TextView.class);
    target.logout = Utils.findRequiredViewAsType(source, FeatureResourceIds.logout, "field 'logout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so that the target no longer holds its views after unbinding.
    target.titleView = null;
    target.iconLayout = null;
    target.iconTitle = null;
    target.nameLayout = null;
    target.nameTitle = null;
    target.phoneLayout = null;
    target.phoneTitle = null;
    target.name = null;
    target.icon = null;
    target.phone = null;
    target.logout = null;
  }
}
