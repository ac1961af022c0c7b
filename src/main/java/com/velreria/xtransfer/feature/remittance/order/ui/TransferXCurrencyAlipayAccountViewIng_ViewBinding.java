/*
 * Extends the Alipay account binding with one extra field, the top view of a
 * TransferXCurrencyAlipayAccountViewIng.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TransferXCurrencyAlipayAccountViewIng_ViewBinding extends TransferXCurrencyAlipayAccountView_ViewBinding {
  private TransferXCurrencyAlipayAccountViewIng target;

  @UiThread
  public TransferXCurrencyAlipayAccountViewIng_ViewBinding(TransferXCurrencyAlipayAccountViewIng target, View source) {
    // The parent binding runs first, so titleTv and the two table rows are set before the top view
    // is looked up.
    super(target, source);
    this.target = target;

    target.transferXCurrencyTopView = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_xcurrency_top_view, "field 'transferXCurrencyTopView'", TransferXCurrencyTopView.class);
  }

  @Override
  public void unbind() {
    TransferXCurrencyAlipayAccountViewIng target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transferXCurrencyTopView = null;

    // super.unbind is called last, after this class's field is cleared and its own guard is
    // tripped. A second unbind throws here before ever reaching the parent.
    super.unbind();
  }
}
