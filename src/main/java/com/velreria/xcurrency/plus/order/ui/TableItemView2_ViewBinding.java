/*
 * ButterKnife binding for TableItemView2. It looks up the required key and value views in source
 * by id and type, failing if either is missing or mistyped, and unbind nulls them.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.ui.textview.AdjustScaleTextView;
import com.velreria.xcurrency.plus.ViewIds;

public class TableItemView2_ViewBinding implements Unbinder {
  private TableItemView2 target;

  public TableItemView2_ViewBinding(TableItemView2 target, View source) {
    this.target = target;

    target.key = Utils.findRequiredViewAsType(source, ViewIds.key, "field 'key'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, ViewIds.value, "field 'value'", AdjustScaleTextView.class);
  }

  @Override
  public void unbind() {
    TableItemView2 target = this.target;
    // Calling unbind twice throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.value = null;
  }
}
