/*
 * Fills TransferWayView's close, bank and Alipay fields from the source view by id and nulls them
 * again on unbind; each binding can be unbound only once.
 */
package com.velreria.xcurrency.plus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class TransferWayView_ViewBinding implements Unbinder {
  private TransferWayView target;

  public TransferWayView_ViewBinding(TransferWayView target, View source) {
    this.target = target;

    // Each view is required: a missing id or a view of another class throws during binding.
    target.close = Utils.findRequiredViewAsType(source, ViewIds.close, "field 'close'", ImageView.class);
    target.bankTransfer = Utils.findRequiredViewAsType(source, ViewIds.layout_bank_transfer, "field 'bankTransfer'", RelativeLayout.class);
    target.alipayTransfer = Utils.findRequiredViewAsType(source, ViewIds.layout_alipay_transfer, "field 'alipayTransfer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TransferWayView target = this.target;
    // A repeat call fails here because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.bankTransfer = null;
    target.alipayTransfer = null;
  }
}
