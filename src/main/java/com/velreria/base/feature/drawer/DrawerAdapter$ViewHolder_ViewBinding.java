package com.velreria.base.feature.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.BaseResIds;

/**
 * Connects a drawer item's ViewHolder to its layout by finding the title text and red-dot image in
 * the item view and assigning them to the holder's fields. unbind clears both fields again.
 */
public class DrawerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DrawerAdapter.ViewHolder target;

  @UiThread
  public DrawerAdapter$ViewHolder_ViewBinding(DrawerAdapter.ViewHolder target, View source) {
    this.target = target;

    // The required lookup throws if the view is missing or has another type, so a layout change
    // fails here at binding time.
    target.name = Utils.findRequiredViewAsType(source, BaseResIds.item_name, "field 'name'", TextView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, BaseResIds.red_point, "field 'redPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.redPoint = null;
  }
}
