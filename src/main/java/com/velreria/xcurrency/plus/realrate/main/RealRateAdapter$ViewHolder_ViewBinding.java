/*
 * Fills the six view fields of a RealRateAdapter row holder from its inflated row and clears them
 * again. ButterKnife.bind in the holder's constructor finds this class by name. Each lookup uses
 * Utils.findRequiredViewAsType with an id from ViewIds and throws if the view is absent or of
 * another type.
 */
package com.velreria.xcurrency.plus.realrate.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.ui.textview.AdjustScaleTextView;
import com.velreria.xcurrency.plus.ViewIds;

public final class RealRateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RealRateAdapter.ViewHolder target;

  public RealRateAdapter$ViewHolder_ViewBinding(RealRateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.flag = Utils.findRequiredViewAsType(source, ViewIds.flag, "field 'flag'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, ViewIds.name, "field 'name'", AdjustScaleTextView.class);
    target.currenciesPair = Utils.findRequiredViewAsType(source, ViewIds.currencies_pair, "field 'currenciesPair'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, ViewIds.price, "field 'price'", AdjustScaleTextView.class);
    target.amplitude = Utils.findRequiredViewAsType(source, ViewIds.amplitude, "field 'amplitude'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, ViewIds.star, "field 'star'", ImageView.class);
  }

  @Override
  public void unbind() {
    RealRateAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws. Clearing the fields means the
    // holder no longer keeps the row's views.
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
