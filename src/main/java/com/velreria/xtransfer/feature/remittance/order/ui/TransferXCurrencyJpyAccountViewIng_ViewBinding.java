/*
 * Extends the TransferXCurrencyJpyAccountView binding for a TransferXCurrencyJpyAccountViewIng
 * with the top view and the donotKnowHowToEdit text. Both are looked up after the superclass has
 * bound the title and the six table rows. unbind works in reverse: its own guard and fields first,
 * then the superclass.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TransferXCurrencyJpyAccountViewIng_ViewBinding extends TransferXCurrencyJpyAccountView_ViewBinding {
  private TransferXCurrencyJpyAccountViewIng target;

  @UiThread
  public TransferXCurrencyJpyAccountViewIng_ViewBinding(TransferXCurrencyJpyAccountViewIng target,
      View source) {
    // Java requires this call first, and it sets the superclass's own target and fields before the
    // lines below run.
    super(target, source);
    this.target = target;

    target.transferXCurrencyTopView = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_xcurrency_top_view, "field 'transferXCurrencyTopView'", TransferXCurrencyTopView.class);
    target.donotKnowHowToEdit = Utils.findRequiredViewAsType(source, FeatureResourceIds.donot_know_how_to_edit, "field 'donotKnowHowToEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferXCurrencyJpyAccountViewIng target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transferXCurrencyTopView = null;
    target.donotKnowHowToEdit = null;

    super.unbind();
  }
}
