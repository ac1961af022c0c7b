/*
 * ButterKnife binding for TableItemView. It sets key, tag, value and copy from the required views
 * of source by id and type, failing with an exception if one is missing or of another type.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class TableItemView_ViewBinding implements Unbinder {
  private TableItemView target;

  public TableItemView_ViewBinding(TableItemView target, View source) {
    this.target = target;

    target.key = Utils.findRequiredViewAsType(source, ViewIds.key, "field 'key'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, ViewIds.tag, "field 'tag'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, ViewIds.value, "field 'value'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, ViewIds.copy, "field 'copy'", ImageView.class);
  }

  @Override
  public void unbind() {
    TableItemView target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind throws here instead
    // of touching the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.tag = null;
    target.value = null;
    target.copy = null;
  }
}
