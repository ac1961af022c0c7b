/*
 * Extends the parent binding with the extra top view of TransferXCurrencyAlipayAccountView2.
 * Binding runs parent first and then child, and unbinding runs child first and then parent.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.R;

public class TransferXCurrencyAlipayAccountView2_ViewBinding extends TransferXCurrencyAlipayAccountView_ViewBinding {
  private TransferXCurrencyAlipayAccountView2 target;

  @UiThread
  public TransferXCurrencyAlipayAccountView2_ViewBinding(TransferXCurrencyAlipayAccountView2 target,
      View source) {
    // The parent binding fills the inherited fields before this class adds its own.
    super(target, source);

    this.target = target;

    target.transferXCurrencyTopView = Utils.findRequiredViewAsType(source, R.id.transfer_xcurrency_top_view, "field 'transferXCurrencyTopView'", TransferXCurrencyTopView.class);
  }

  @Override
  public void unbind() {
    TransferXCurrencyAlipayAccountView2 target = this.target;
    // A second unbind throws here before touching the parent, because target was set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transferXCurrencyTopView = null;

    // Called last, so the parent clears its fields after this class has released its own.
    super.unbind();
  }
}
