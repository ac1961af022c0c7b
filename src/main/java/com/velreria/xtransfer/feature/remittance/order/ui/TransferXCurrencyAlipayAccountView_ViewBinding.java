/*
 * Binds the title and two table rows of a TransferXCurrencyAlipayAccountView and clears them on
 * unbind. TransferXCurrencyAlipayAccountViewIng_ViewBinding extends this class.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TransferXCurrencyAlipayAccountView_ViewBinding implements Unbinder {
  private TransferXCurrencyAlipayAccountView target;

  @UiThread
  public TransferXCurrencyAlipayAccountView_ViewBinding(TransferXCurrencyAlipayAccountView target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_xcurrency_title, "field 'titleTv'", TextView.class);
    // tabAccountName and tabAccount are both same-package TableItemView rows. Their ids are
    // table_account_name and table_account.
    target.tabAccountName = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account_name, "field 'tabAccountName'", TableItemView.class);
    target.tabAccount = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account, "field 'tabAccount'", TableItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferXCurrencyAlipayAccountView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tabAccountName = null;
    target.tabAccount = null;
  }
}
