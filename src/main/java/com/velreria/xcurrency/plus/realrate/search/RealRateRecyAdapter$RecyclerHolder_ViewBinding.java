/*
 * Fills the six view fields of a RealRateRecyAdapter.RecyclerHolder from one inflated row and
 * clears them again. The constructor looks up each view by its ViewIds id under source and casts
 * it to the field's type, throwing if any view is missing or of another class. unbind nulls the
 * same six fields and may run only once.
 */
package com.velreria.xcurrency.plus.realrate.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.ui.textview.AdjustScaleTextView;
import com.velreria.xcurrency.plus.ViewIds;

public class RealRateRecyAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  private RealRateRecyAdapter.RecyclerHolder target;

  public RealRateRecyAdapter$RecyclerHolder_ViewBinding(RealRateRecyAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    // flag, name and price take library or app widget types (RoundedImageView,
    // AdjustScaleTextView), so the row layout must use those classes at these ids.
    target.flag = Utils.findRequiredViewAsType(source, ViewIds.flag, "field 'flag'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, ViewIds.name, "field 'name'", AdjustScaleTextView.class);
    target.currenciesPair = Utils.findRequiredViewAsType(source, ViewIds.currencies_pair, "field 'currenciesPair'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, ViewIds.price, "field 'price'", AdjustScaleTextView.class);
    target.amplitude = Utils.findRequiredViewAsType(source, ViewIds.amplitude, "field 'amplitude'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, ViewIds.star, "field 'star'", ImageView.class);
  }

  @Override
  public void unbind() {
    RealRateRecyAdapter.RecyclerHolder target = this.target;
    // A second call sees a null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flag = null;
    target.name = null;
    target.currenciesPair = null;
    target.price = null;
    target.amplitude = null;
    target.star = null;
  }
}
