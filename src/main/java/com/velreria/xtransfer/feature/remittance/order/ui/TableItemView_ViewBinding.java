/*
 * Binds the four parts of a TableItemView row and clears them on unbind: key text, tag text, value
 * text and a copy icon.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TableItemView_ViewBinding implements Unbinder {
  private TableItemView target;

  @UiThread
  public TableItemView_ViewBinding(TableItemView target, View source) {
    this.target = target;

    target.key = Utils.findRequiredViewAsType(source, FeatureResourceIds.key, "field 'key'", TextView.class);
    // TableItemViewIng binds the same key and value ids but asks for a different value class. Each
    // binding checks only the layout it is given.
    target.tag = Utils.findRequiredViewAsType(source, FeatureResourceIds.tag, "field 'tag'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, FeatureResourceIds.value, "field 'value'", TextView.class);
    // copy is the only ImageView in this row, so its id must hold an ImageView or a subclass of
    // it.
    target.copy = Utils.findRequiredViewAsType(source, FeatureResourceIds.copy, "field 'copy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableItemView target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.tag = null;
    target.value = null;
    target.copy = null;
  }
}
