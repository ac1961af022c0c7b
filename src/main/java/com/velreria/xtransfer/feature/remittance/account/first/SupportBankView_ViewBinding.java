/*
 * Binds a SupportBankView's tips text and arrow icon by id inside source, and clears both in
 * unbind, which can run only once.
 */
package com.velreria.xtransfer.feature.remittance.account.first;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class SupportBankView_ViewBinding implements Unbinder {
  private SupportBankView target;

  @UiThread
  public SupportBankView_ViewBinding(SupportBankView target, View source) {
    this.target = target;

    // The text and arrow are looked up separately, and either one missing or of the wrong type
    // throws IllegalStateException.
    target.topTips = Utils.findRequiredViewAsType(source, FeatureResourceIds.top_tips, "field 'topTips'", TextView.class);
    target.topTipsArrow = Utils.findRequiredViewAsType(source, FeatureResourceIds.top_tips_arrows, "field 'topTipsArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportBankView target = this.target;
    // Nulling target before the fields makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTips = null;
    target.topTipsArrow = null;
  }
}
