/*
 * Binds a TransferKuBaoFooterView's two AccountItemView rows and its tips text view, and releases
 * them on unbind.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.account.detail.AccountItemView;

public class TransferKuBaoFooterView_ViewBinding implements Unbinder {
  private TransferKuBaoFooterView target;

  @UiThread
  public TransferKuBaoFooterView_ViewBinding(TransferKuBaoFooterView target, View source) {
    this.target = target;

    // AccountItemView comes from the account detail package, so the views under both bank_phone
    // and phone_verification must be of that class.
    target.bankPhone = Utils.findRequiredViewAsType(source, FeatureResourceIds.bank_phone, "field 'bankPhone'", AccountItemView.class);
    target.phoneVerification = Utils.findRequiredViewAsType(source, FeatureResourceIds.phone_verification, "field 'phoneVerification'", AccountItemView.class);
    // kubaoTips is the only plain TextView among the three fields.
    target.kubaoTips = Utils.findRequiredViewAsType(source, FeatureResourceIds.kubao_tips, "field 'kubaoTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferKuBaoFooterView target = this.target;
    // Once target is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankPhone = null;
    target.phoneVerification = null;
    target.kubaoTips = null;
  }
}
