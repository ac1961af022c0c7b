/*
 * Finds the title and money text views of a TransferXCurrencyTopView inside a source view and
 * stores them in its fields. unbind nulls both and may run only once.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TransferXCurrencyTopView_ViewBinding implements Unbinder {
  private TransferXCurrencyTopView target;

  @UiThread
  public TransferXCurrencyTopView_ViewBinding(TransferXCurrencyTopView target, View source) {
    this.target = target;

    // Throws, naming the field, if either id is missing from source or its view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_xcurrency_title, "field 'title'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferXCurrencyTopView target = this.target;
    // A repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.money = null;
  }
}
