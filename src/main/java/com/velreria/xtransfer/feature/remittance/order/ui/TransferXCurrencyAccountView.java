/*
 * Declares an abstract base view for transfer-account panels. It fixes the constructor chain and
 * requires subclasses to accept a title line and account data.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.velreria.account.entity.account.Account;
import com.velreria.base.feature.BaseView;

public abstract class TransferXCurrencyAccountView extends BaseView {

  public TransferXCurrencyAccountView(Context context) {
    this(context, null);
  }

  public TransferXCurrencyAccountView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TransferXCurrencyAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Subclasses receive the money, currency name and balance tip as finished strings. Nothing here
   * formats them.
   */
  public abstract void setTitleInfo(String money, String currencyName, String balanceTip);

  /**
   * Subclasses receive the account together with the remittance purpose string.
   */
  public abstract void setData(Account account, String remittancePurpose);
}
