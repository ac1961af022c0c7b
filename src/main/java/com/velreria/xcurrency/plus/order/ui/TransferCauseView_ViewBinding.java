/*
 * ButterKnife binding for TransferCauseView. It fills tableTransferCause from the required
 * TableItemView in source, failing if it is missing or of another type. unbind nulls it, and a
 * second unbind throws.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class TransferCauseView_ViewBinding implements Unbinder {
  private TransferCauseView target;

  public TransferCauseView_ViewBinding(TransferCauseView target, View source) {
    this.target = target;

    target.tableTransferCause = Utils.findRequiredViewAsType(source, ViewIds.table_transfer_cause, "field 'tableTransferCause'", TableItemView.class);
  }

  @Override
  public void unbind() {
    TransferCauseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableTransferCause = null;
  }
}
