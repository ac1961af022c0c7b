/*
 * Binds an XtransferView to its two money inputs, three MoneyProcessView rows for fee, money and
 * reference rate, the start transfer layout and its text, a rotating refresh image, the keyboard,
 * the loading layout and the top area, then clears them again. The constructor fills each field
 * from source by id; unbind must follow exactly once, after which target keeps none of these view
 * references.
 */
package com.velreria.xtransfer.feature.remittance.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.RotateImage;
import com.velreria.keyboard.KeyboardView;
import com.velreria.xtransfer.feature.FeatureResourceIds;

public class XtransferView_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind uses the null state to reject a second
   * call.
   */
  private XtransferView target;

  @UiThread
  public XtransferView_ViewBinding(XtransferView target, View source) {
    this.target = target;

    // transferView and receiveView share the InputMoneyView type and differ only by id, so
    // swapping the two ids would pass the type check and bind each field to the other input.
    target.transferView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_transfer_input_money, "field 'transferView'", InputMoneyView.class);
    // The three MoneyProcessView fields likewise share one type, and only their ids keep fee,
    // money and rate apart.
    target.transferFee = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_transfer_fee, "field 'transferFee'", MoneyProcessView.class);
    target.transferMoney = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_transfer_money, "field 'transferMoney'", MoneyProcessView.class);
    target.referenceRate = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_reference_rate, "field 'referenceRate'", MoneyProcessView.class);
    target.receiveView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_receive_input_money, "field 'receiveView'", InputMoneyView.class);
    target.startTransferLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_start_transfer, "field 'startTransferLayout'", RelativeLayout.class);
    target.startTransferText = Utils.findRequiredViewAsType(source, FeatureResourceIds.start_transfer, "field 'startTransferText'", TextView.class);
    target.refreshImage = Utils.findRequiredViewAsType(source, FeatureResourceIds.refresh_image, "field 'refreshImage'", RotateImage.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_keyboard_view, "field 'keyboardView'", KeyboardView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading_layout, "field 'loadingLayout'", FrameLayout.class);
    target.xtransferTop = Utils.findRequiredViewAsType(source, FeatureResourceIds.xtransfer_top, "field 'xtransferTop'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XtransferView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here; a field added to one list must be added to
    // the other as well, or target keeps a reference after unbind.
    target.transferView = null;
    target.transferFee = null;
    target.transferMoney = null;
    target.referenceRate = null;
    target.receiveView = null;
    target.startTransferLayout = null;
    target.startTransferText = null;
    target.refreshImage = null;
    target.keyboardView = null;
    target.loadingLayout = null;
    target.xtransferTop = null;
  }
}
