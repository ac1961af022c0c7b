/*
 * Looks up the history order view inside the given root view and stores it in the activity's
 * historyOrderView field, then clears that field again on unbind; the constructor must run first,
 * and unbind may run only once per binding.
 */
package com.velreria.xtransfer.feature.remittance.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.order.ui.history_order.HistoryOrderView;

public class HistoryOrderActivity_ViewBinding implements Unbinder {
  private HistoryOrderActivity target;

  @UiThread
  public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target, View source) {
    this.target = target;

    target.historyOrderView = Utils.findRequiredViewAsType(source, FeatureResourceIds.history_order_view, "field 'historyOrderView'", HistoryOrderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderActivity target = this.target;
    // Clearing the held target before the field makes a second unbind fail with this exception
    // rather than silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyOrderView = null;
  }
}
