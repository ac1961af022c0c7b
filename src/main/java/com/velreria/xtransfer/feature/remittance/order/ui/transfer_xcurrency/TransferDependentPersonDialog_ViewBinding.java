/*
 * Binds and releases the three text views of TransferDependentPersonDialog. The dialog's
 * constructor calls ButterKnife.bind with the inflated view, which leads to this constructor. It
 * finds the tip content, the help link and the confirm button by id. unbind clears all three
 * fields and marks the binding as used so that a second call fails.
 */
package com.velreria.xtransfer.feature.remittance.order.ui.transfer_xcurrency;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.R;

public class TransferDependentPersonDialog_ViewBinding implements Unbinder {
  private TransferDependentPersonDialog target;

  @UiThread
  public TransferDependentPersonDialog_ViewBinding(TransferDependentPersonDialog target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the dialog layout or its view is not a
    // TextView, so the dialog's constructor fails before the typeface calls run.
    target.transferTipContent = Utils.findRequiredViewAsType(source, R.id.transfer_tip_content, "field 'transferTipContent'", TextView.class);
    target.donotKnowHowToEdit = Utils.findRequiredViewAsType(source, R.id.donot_know_how_to_edit, "field 'donotKnowHowToEdit'", TextView.class);
    target.iKnow = Utils.findRequiredViewAsType(source, R.id.i_know, "field 'iKnow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferDependentPersonDialog target = this.target;
    // Clearing target on the first call lets a second unbind detect reuse and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transferTipContent = null;
    target.donotKnowHowToEdit = null;
    target.iKnow = null;
  }
}
