/*
 * Extends the TransferXCurrencyEurAccountView binding for a TransferXCurrencyEurAccountViewIng
 * with the top view and the donotKnowHowToEdit text. The superclass binds the title and table rows
 * first. unbind nulls the two added fields, then calls the superclass so its fields are released
 * too.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TransferXCurrencyEurAccountViewIng_ViewBinding extends TransferXCurrencyEurAccountView_ViewBinding {
  private TransferXCurrencyEurAccountViewIng target;

  @UiThread
  public TransferXCurrencyEurAccountViewIng_ViewBinding(TransferXCurrencyEurAccountViewIng target,
      View source) {
    super(target, source);
    this.target = target;

    target.transferXCurrencyTopView = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_xcurrency_top_view, "field 'transferXCurrencyTopView'", TransferXCurrencyTopView.class);
    target.donotKnowHowToEdit = Utils.findRequiredViewAsType(source, FeatureResourceIds.donot_know_how_to_edit, "field 'donotKnowHowToEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferXCurrencyEurAccountViewIng target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transferXCurrencyTopView = null;
    target.donotKnowHowToEdit = null;

    // The superclass unbind is marked @CallSuper; leaving this out would keep the title and table
    // rows attached to the view.
    super.unbind();
  }
}
