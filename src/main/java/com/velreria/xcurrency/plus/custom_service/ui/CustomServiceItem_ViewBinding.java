/*
 * Fills CustomServiceItem's title, msg and copy fields from the views in source and nulls them
 * again on unbind. findRequiredViewAsType fails at bind time when an id is absent or its view has
 * another type.
 */
package com.velreria.xcurrency.plus.custom_service.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class CustomServiceItem_ViewBinding implements Unbinder {
  private CustomServiceItem target;

  public CustomServiceItem_ViewBinding(CustomServiceItem target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, ViewIds.msg, "field 'msg'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, ViewIds.copy, "field 'copy'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomServiceItem target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.msg = null;
    target.copy = null;
  }
}
