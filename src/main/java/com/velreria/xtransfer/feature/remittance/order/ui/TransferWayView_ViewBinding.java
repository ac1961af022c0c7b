/*
 * Binds a TransferWayView's close icon and its two option rows, bank transfer and Alipay transfer,
 * and clears them on unbind.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TransferWayView_ViewBinding implements Unbinder {
  private TransferWayView target;

  @UiThread
  public TransferWayView_ViewBinding(TransferWayView target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, FeatureResourceIds.close, "field 'close'", ImageView.class);
    // Both option rows are fetched as RelativeLayout, so the views under their ids must be that
    // class or a subclass of it.
    target.bankTransfer = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_bank_transfer, "field 'bankTransfer'", RelativeLayout.class);
    target.alipayTransfer = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_alipay_transfer, "field 'alipayTransfer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferWayView target = this.target;
    // After the first unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.bankTransfer = null;
    target.alipayTransfer = null;
  }
}
