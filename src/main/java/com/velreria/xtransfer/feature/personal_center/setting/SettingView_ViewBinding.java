/*
 * Finds the title bar and the list by id inside the settings view and stores them on its fields.
 * unbind clears both fields and can run only once; calling it again throws.
 */
package com.velreria.xtransfer.feature.personal_center.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class SettingView_ViewBinding implements Unbinder {
  private SettingView target;

  @UiThread
  public SettingView_ViewBinding(SettingView target, View source) {
    this.target = target;

    // Both views are required. A missing id or a wrong view type stops binding with an exception
    // before the settings view can use them.
    target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_layout, "field 'titleView'", StandardTitleView.class);
    target.list = Utils.findRequiredViewAsType(source, FeatureResourceIds.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.list = null;
  }
}
