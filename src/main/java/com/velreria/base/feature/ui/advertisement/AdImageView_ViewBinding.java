/*
 * Looks up the four required child views of an AdImageView inside a source view, stores them into
 * its fields, and nulls those fields on unbind; a second unbind throws.
 */
package com.velreria.base.feature.ui.advertisement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.base.feature.BaseResIds;

public class AdImageView_ViewBinding implements Unbinder {
  private AdImageView target;

  @UiThread
  public AdImageView_ViewBinding(AdImageView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type;
    // knowMoreBg is fetched as a plain View, so no type check applies to it.
    target.bg = Utils.findRequiredViewAsType(source, BaseResIds.bg, "field 'bg'", RoundedImageView.class);
    target.adTips = Utils.findRequiredViewAsType(source, BaseResIds.ad_tips, "field 'adTips'", ImageView.class);
    target.knowMore = Utils.findRequiredViewAsType(source, BaseResIds.know_more, "field 'knowMore'", TextView.class);
    target.knowMoreBg = Utils.findRequiredView(source, BaseResIds.know_more_bg, "field 'knowMoreBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdImageView target = this.target;
    // The stored target serves as the bound flag, so it is nulled before clearing and a repeated
    // unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.adTips = null;
    target.knowMore = null;
    target.knowMoreBg = null;
  }
}
