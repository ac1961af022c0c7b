/*
 * Binds a ComparePricesView to its content container, back and title header, CompareListView, the
 * xtransferSpeed, vs and bankTransfer labels, the economy labels, the iKnow label and the tip
 * label, and later releases them. The constructor performs one required lookup per field in
 * source; unbind nulls the same fields and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.velreria.xtransfer.feature.remittance.main.compare_price;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class ComparePricesView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind runs and is null after that.
   */
  private ComparePricesView target;

  @UiThread
  public ComparePricesView_ViewBinding(ComparePricesView target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, FeatureResourceIds.content, "field 'content'", LinearLayout.class);
    // The back and title fields read the img_back and tv_title ids, so field names and id names do
    // not match one to one here.
    target.back = Utils.findRequiredViewAsType(source, FeatureResourceIds.img_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.tv_title, "field 'title'", TextView.class);
    // The view under price_list must be a CompareListView; any other view class there makes the
    // required lookup fail.
    target.list = Utils.findRequiredViewAsType(source, FeatureResourceIds.price_list, "field 'list'", CompareListView.class);
    target.xtransferSpeed = Utils.findRequiredViewAsType(source, FeatureResourceIds.xtransfer_speed, "field 'xtransferSpeed'", TextView.class);
    target.vs = Utils.findRequiredViewAsType(source, FeatureResourceIds.vs, "field 'vs'", TextView.class);
    target.bankTransfer = Utils.findRequiredViewAsType(source, FeatureResourceIds.bank_transfer, "field 'bankTransfer'", TextView.class);
    target.economy = Utils.findRequiredViewAsType(source, FeatureResourceIds.economy, "field 'economy'", TextView.class);
    target.economyMoney = Utils.findRequiredViewAsType(source, FeatureResourceIds.economy_money, "field 'economyMoney'", TextView.class);
    target.economyPrompt = Utils.findRequiredViewAsType(source, FeatureResourceIds.economy_prompt, "field 'economyPrompt'", TextView.class);
    target.iKnow = Utils.findRequiredViewAsType(source, FeatureResourceIds.i_know, "field 'iKnow'", TextView.class);
    target.xtransferTip = Utils.findRequiredViewAsType(source, FeatureResourceIds.xtransferTip, "field 'xtransferTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComparePricesView target = this.target;
    // A null target here means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.back = null;
    target.title = null;
    target.list = null;
    target.xtransferSpeed = null;
    target.vs = null;
    target.bankTransfer = null;
    target.economy = null;
    target.economyMoney = null;
    target.economyPrompt = null;
    target.iKnow = null;
    target.xtransferTip = null;
  }
}
