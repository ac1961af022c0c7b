/*
 * Connects DrawerView to its layout by finding its six child views and assigning them to the
 * matching fields. unbind clears them all again. Each lookup is required, so a missing view or one
 * of another type stops binding at once and the later fields stay unset.
 */
package com.velreria.base.feature.drawer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.base.feature.BaseResIds;
import com.velreria.base.feature.xtransfer_explorer.XtransferExplorerOpenView;

public class DrawerView_ViewBinding implements Unbinder {
  private DrawerView target;

  @UiThread
  public DrawerView_ViewBinding(DrawerView target, View source) {
    // target is kept only so that unbind can clear its fields.
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, BaseResIds.drawer_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, BaseResIds.drawer_phone, "field 'phone'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, BaseResIds.drawer_icon, "field 'icon'", RoundedImageView.class);
    target.list = Utils.findRequiredViewAsType(source, BaseResIds.drawer_list, "field 'list'", RecyclerView.class);
    target.setting = Utils.findRequiredViewAsType(source, BaseResIds.drawer_setting, "field 'setting'", RelativeLayout.class);
    // The explorer banner must be an XtransferExplorerOpenView, since setData changes its
    // visibility directly.
    target.explorerOpenView = Utils.findRequiredViewAsType(source, BaseResIds.view_explorer_open, "field 'explorerOpenView'", XtransferExplorerOpenView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerView target = this.target;
    // Clearing is allowed once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, DrawerView methods that touch these fields, such as setData, fail and are caught
    // there, while hasPhone throws.
    target.name = null;
    target.phone = null;
    target.icon = null;
    target.list = null;
    target.setting = null;
    target.explorerOpenView = null;
  }
}
