/*
 * ButterKnife binding for TransferKuBaoFooterView. It fills bankPhone, phoneVerification and
 * kubaoTips from required views of source by id and type, failing with an exception if one is
 * missing or of another type.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.AccountItemView;

public class TransferKuBaoFooterView_ViewBinding implements Unbinder {
  private TransferKuBaoFooterView target;

  public TransferKuBaoFooterView_ViewBinding(TransferKuBaoFooterView target, View source) {
    this.target = target;

    target.bankPhone = Utils.findRequiredViewAsType(source, ViewIds.bank_phone, "field 'bankPhone'", AccountItemView.class);
    target.phoneVerification = Utils.findRequiredViewAsType(source, ViewIds.phone_verification, "field 'phoneVerification'", AccountItemView.class);
    target.kubaoTips = Utils.findRequiredViewAsType(source, ViewIds.kubao_tips, "field 'kubaoTips'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferKuBaoFooterView target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankPhone = null;
    target.phoneVerification = null;
    target.kubaoTips = null;
  }
}
