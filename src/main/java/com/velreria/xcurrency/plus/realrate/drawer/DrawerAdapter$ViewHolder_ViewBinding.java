/*
 * Fills a drawer row holder's icon and title fields from its row view, and on unbind nulls them
 * and its own reference so the holder stops pointing at the views.
 */
package com.velreria.xcurrency.plus.realrate.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class DrawerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DrawerAdapter.ViewHolder holder;

  public DrawerAdapter$ViewHolder_ViewBinding(DrawerAdapter.ViewHolder target, View source) {
    this.holder = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another class.
    target.iconImg = Utils.findRequiredViewAsType(source, ViewIds.icon_img, "field 'iconImg'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, ViewIds.title_tv, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerAdapter.ViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.iconImg = null;
    target.titleTV = null;
  }
}
