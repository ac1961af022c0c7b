/*
 * Connects TransferXCurrencyView's view fields to the views in its inflated layout and clears them
 * again. The constructor looks up each id under source and requires the view to exist with the
 * stated type; the quoted field name labels the error when a lookup fails. unbind nulls every
 * field once and throws on a second call, so the view's fields are null after it and must not be
 * used.
 */
package com.velreria.xcurrency.plus.order.ui.transfer_xcurrency;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.order.ui.OrderTitleMessageView;
import com.velreria.xcurrency.plus.order.ui.PromptView;
import com.velreria.xcurrency.plus.ui.RotateImage;

public class TransferXCurrencyView_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  private TransferXCurrencyView target;

  /**
   * Each lookup fails at once if the id is missing or the view has another type, so a layout
   * change surfaces here instead of at first use.
   */
  public TransferXCurrencyView_ViewBinding(TransferXCurrencyView target, View source) {
    this.target = target;

    target.scrollView =
        Utils.findRequiredViewAsType(source, ViewIds.view_transfer_scroll, "field 'scrollView'",
            ScrollView.class);
    target.titleMessageView =
        Utils.findRequiredViewAsType(source, ViewIds.layout_title, "field 'titleMessageView'",
            OrderTitleMessageView.class);
    target.xcurrencyAccount =
        Utils.findRequiredViewAsType(source, ViewIds.layout_xcurrency_account,
            "field 'xcurrencyAccount'", FrameLayout.class);
    target.credentials =
        Utils.findRequiredViewAsType(source, ViewIds.layout_credentials, "field 'credentials'",
            FrameLayout.class);
    target.promptView =
        Utils.findRequiredViewAsType(source, ViewIds.prompt_view, "field 'promptView'",
            PromptView.class);
    target.submitCredentials =
        Utils.findRequiredViewAsType(source, ViewIds.layout_submit_credentials,
            "field 'submitCredentials'", RelativeLayout.class);
    target.loading =
        Utils.findRequiredViewAsType(source, ViewIds.loading, "field 'loading'", RotateImage.class);
    target.submitTrade =
        Utils.findRequiredViewAsType(source, ViewIds.submit_trade_credentials, "field 'submitTrade'",
            TextView.class);
  }

  @Override
  public void unbind() {
    TransferXCurrencyView target = this.target;
    // A second unbind is rejected, because the target has already been dropped.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later unbind call is detected.
    this.target = null;

    target.scrollView = null;
    target.titleMessageView = null;
    target.xcurrencyAccount = null;
    target.credentials = null;
    target.promptView = null;
    target.submitCredentials = null;
    target.loading = null;
    target.submitTrade = null;
  }
}
