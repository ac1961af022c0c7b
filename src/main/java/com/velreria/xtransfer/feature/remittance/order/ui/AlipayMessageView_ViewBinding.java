/*
 * Binds the single table row of an AlipayMessageView to its tableAlipay field by resource id, and
 * nulls it again on one unbind() call.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class AlipayMessageView_ViewBinding implements Unbinder {
  private AlipayMessageView target;

  @UiThread
  public AlipayMessageView_ViewBinding(AlipayMessageView target, View source) {
    this.target = target;

    // Throws if source has no view with this id, or if that view is not a TableItemView.
    target.tableAlipay = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_aliapy, "field 'tableAlipay'", TableItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlipayMessageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableAlipay = null;
  }
}
