/*
 * Fills DrawerView's header, menu list, settings layout, red point and version fields from a
 * source view. On unbind it nulls them along with its own target reference.
 */
package com.velreria.xcurrency.plus.realrate.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class DrawerView_ViewBinding implements Unbinder {
  private DrawerView target;

  public DrawerView_ViewBinding(DrawerView target, View source) {
    this.target = target;

    // header is looked up as a plain View and the rest are also checked against their class. A
    // missing id or a wrong type throws IllegalStateException naming the field.
    target.header = Utils.findRequiredView(source, ViewIds.header, "field 'header'");
    target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.menu_list, "field 'recyclerView'", RecyclerView.class);
    target.settings = Utils.findRequiredViewAsType(source, ViewIds.settings_layout, "field 'settings'", ConstraintLayout.class);
    target.redPoint = Utils.findRequiredViewAsType(source, ViewIds.setting_red_point, "field 'redPoint'", ImageView.class);
    target.version = Utils.findRequiredViewAsType(source, ViewIds.version_tv, "field 'version'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerView target = this.target;
    // A second unbind throws here, since the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.recyclerView = null;
    target.settings = null;
    target.redPoint = null;
    target.version = null;
  }
}
