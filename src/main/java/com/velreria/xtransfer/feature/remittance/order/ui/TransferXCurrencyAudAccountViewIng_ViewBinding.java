/*
 * Binds the child views of a TransferXCurrencyAudAccountViewIng into its fields, adding three more
 * to the ones the TransferXCurrencyAudAccountView binding handles. The constructor lets the
 * superclass bind its fields first, then looks up the rest in the same source view. unbind nulls
 * this class's three fields and then delegates upward, so one call releases all of them.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TransferXCurrencyAudAccountViewIng_ViewBinding extends TransferXCurrencyAudAccountView_ViewBinding {
  /**
   * Kept apart from the superclass's private reference and typed to the subclass, so its extra
   * fields are reachable.
   */
  private TransferXCurrencyAudAccountViewIng target;

  @UiThread
  public TransferXCurrencyAudAccountViewIng_ViewBinding(TransferXCurrencyAudAccountViewIng target,
      View source) {
    super(target, source);
    this.target = target;

    target.transferXCurrencyTopView = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_xcurrency_top_view, "field 'transferXCurrencyTopView'", TransferXCurrencyTopView.class);
    target.tableTransferWay = Utils.findRequiredViewAsType(source, FeatureResourceIds.table_transfer_way, "field 'tableTransferWay'", TableItemView.class);
    target.donotKnowHowToEdit = Utils.findRequiredViewAsType(source, FeatureResourceIds.donot_know_how_to_edit, "field 'donotKnowHowToEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferXCurrencyAudAccountViewIng target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transferXCurrencyTopView = null;
    target.tableTransferWay = null;
    target.donotKnowHowToEdit = null;

    super.unbind();
  }
}
