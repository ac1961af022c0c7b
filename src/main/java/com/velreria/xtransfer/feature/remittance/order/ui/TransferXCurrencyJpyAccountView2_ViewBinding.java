/*
 * Extends the parent JPY binding with the three extra views of TransferXCurrencyJpyAccountView2.
 * The constructor binds the parent fields first and then the top view, the note row and the help
 * link. unbind clears these three fields before delegating to the parent. The dialog field is not
 * a bound view, so this class leaves it alone.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.order.ui.TableItemView;
import com.velreria.xcurrency.plus.order.ui.TransferXCurrencyJpyAccountView_ViewBinding;
import com.velreria.xcurrency.plus.order.ui.TransferXCurrencyTopView;
import com.velreria.xtransfer.feature.R;

public class TransferXCurrencyJpyAccountView2_ViewBinding extends TransferXCurrencyJpyAccountView_ViewBinding {
  private TransferXCurrencyJpyAccountView2 target;

  @UiThread
  public TransferXCurrencyJpyAccountView2_ViewBinding(TransferXCurrencyJpyAccountView2 target,
      View source) {
    // The parent binding fills the inherited fields before this class adds its own.
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or its view has another type, so the layout must
    // hold all three views before inflation can finish.
    target.transferXCurrencyTopView = Utils.findRequiredViewAsType(source, R.id.transfer_xcurrency_top_view, "field 'transferXCurrencyTopView'", TransferXCurrencyTopView.class);
    target.tableAccountNote = Utils.findRequiredViewAsType(source, R.id.table_account_note, "field 'tableAccountNote'", TableItemView.class);
    target.donotKnowHowToEdit = Utils.findRequiredViewAsType(source, R.id.donot_know_how_to_edit, "field 'donotKnowHowToEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferXCurrencyJpyAccountView2 target = this.target;
    // A second unbind throws here before touching the parent, because target was set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transferXCurrencyTopView = null;
    target.tableAccountNote = null;
    target.donotKnowHowToEdit = null;

    // Called last, so the parent clears its fields after this class has released its own.
    super.unbind();
  }
}
