/*
 * Assigns a TransferCauseView's title and cause row to its @BindView fields, and nulls them on
 * unbind.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.order.ui.TableItemView;
import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TransferCauseView_ViewBinding implements Unbinder {
  private TransferCauseView target;

  @UiThread
  public TransferCauseView_ViewBinding(TransferCauseView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_cause_title, "field 'title'", TextView.class);
    // TableItemView here is the one imported from com.velreria.xcurrency.plus.order.ui, which
    // matches the field's declared type, not the same-named class in this package.
    target.tableTransferCause = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_transfer_cause, "field 'tableTransferCause'", TableItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferCauseView target = this.target;
    // A repeated unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tableTransferCause = null;
  }
}
