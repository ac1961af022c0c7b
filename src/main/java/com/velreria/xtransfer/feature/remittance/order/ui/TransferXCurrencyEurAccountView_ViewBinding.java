/*
 * Finds the title text, four numbered table rows and the account-note row of a
 * TransferXCurrencyEurAccountView inside a source view, and assigns them to its fields; unbind
 * nulls the same six. Binding happens once, in the constructor, on the UI thread. The held target
 * reference decides whether unbind may still run.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TransferXCurrencyEurAccountView_ViewBinding implements Unbinder {
  private TransferXCurrencyEurAccountView target;

  @UiThread
  public TransferXCurrencyEurAccountView_ViewBinding(TransferXCurrencyEurAccountView target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the field's name, which
    // stops construction.
    target.titleTv = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_xcurrency_title, "field 'titleTv'", TextView.class);
    target.tableTwo = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_two, "field 'tableTwo'", TableItemView.class);
    target.tableThree = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_three, "field 'tableThree'", TableItemView.class);
    target.tableFour = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_four, "field 'tableFour'", TableItemView.class);
    target.tableFive = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_five, "field 'tableFive'", TableItemView.class);
    target.tableAccountNote = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_account_note, "field 'tableAccountNote'", TableItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferXCurrencyEurAccountView target = this.target;
    // Each binding instance can be unbound only once; a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tableTwo = null;
    target.tableThree = null;
    target.tableFour = null;
    target.tableFive = null;
    target.tableAccountNote = null;
  }
}
