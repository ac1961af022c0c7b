/*
 * Binds the key and value views of a TableItemViewIng and clears both on unbind.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.ui.textview.AdjustScaleTextView;
import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TableItemViewIng_ViewBinding implements Unbinder {
  private TableItemViewIng target;

  @UiThread
  public TableItemViewIng_ViewBinding(TableItemViewIng target, View source) {
    this.target = target;

    target.key = Utils.findRequiredViewAsType(source, FeatureResourceIds.key, "field 'key'", TextView.class);
    // value is requested as an AdjustScaleTextView rather than a plain TextView. A plain TextView
    // under the id value in this layout makes the lookup throw.
    target.value = Utils.findRequiredViewAsType(source, FeatureResourceIds.value, "field 'value'", AdjustScaleTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableItemViewIng target = this.target;
    // Guards against a repeated unbind by throwing once target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.value = null;
  }
}
