/*
 * Looks up ThemeActivity's root AdjustNavBarLayout and its ThemeView by id and assigns them to its
 * fields, throwing if either is absent. Unbind clears the target and then nulls both fields; a
 * second unbind throws IllegalStateException.
 */
package com.velreria.xcurrency.plus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.ui.layout.AdjustNavBarLayout;
import com.velreria.xcurrency.plus.theme.ThemeView;

public class ThemeActivity_ViewBinding implements Unbinder {
  private ThemeActivity target;

  public ThemeActivity_ViewBinding(ThemeActivity target, View source) {
    this.target = target;

    target.adjustNavBarLayout = Utils.findRequiredViewAsType(source, ViewIds.main_container, "field 'adjustNavBarLayout'", AdjustNavBarLayout.class);
    target.themeView = Utils.findRequiredViewAsType(source, ViewIds.theme_view, "field 'themeView'", ThemeView.class);
  }

  @Override
  public void unbind() {
    ThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adjustNavBarLayout = null;
    target.themeView = null;
  }
}
