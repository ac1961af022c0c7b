/*
 * Adds the top view to the fields bound by the TransferXCurrencyBankAccountView binding, for a
 * TransferXCurrencyBankAccountViewIng. The superclass constructor runs first, then this lookup.
 * unbind clears this reference and field before calling the superclass, which clears the rest.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TransferXCurrencyBankAccountViewIng_ViewBinding extends TransferXCurrencyBankAccountView_ViewBinding {
  private TransferXCurrencyBankAccountViewIng target;

  @UiThread
  public TransferXCurrencyBankAccountViewIng_ViewBinding(TransferXCurrencyBankAccountViewIng target,
      View source) {
    super(target, source);
    this.target = target;

    target.transferXCurrencyTopView = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_xcurrency_top_view, "field 'transferXCurrencyTopView'", TransferXCurrencyTopView.class);
  }

  @Override
  public void unbind() {
    TransferXCurrencyBankAccountViewIng target = this.target;
    // A repeated unbind throws here, before the superclass's own check is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transferXCurrencyTopView = null;

    super.unbind();
  }
}
