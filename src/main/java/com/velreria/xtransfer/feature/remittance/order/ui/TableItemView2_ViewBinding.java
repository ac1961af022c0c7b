/*
 * Binds and releases the two views of a TableItemView2. The constructor finds each view in the
 * source by its id, and unbind later clears those fields so the row no longer holds them.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.ui.textview.AdjustScaleTextView;
import com.velreria.xtransfer.feature.R;

public class TableItemView2_ViewBinding implements Unbinder {
  private TableItemView2 target;

  @UiThread
  public TableItemView2_ViewBinding(TableItemView2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, so a
    // layout without a key or value TextView fails here at bind time.
    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", AdjustScaleTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableItemView2 target = this.target;
    // Clearing target on the first call lets a second unbind detect reuse and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.value = null;
  }
}
