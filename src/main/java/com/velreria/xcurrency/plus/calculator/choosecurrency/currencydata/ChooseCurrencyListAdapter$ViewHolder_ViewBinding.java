/*
 * Looks up each view of one currency row by id inside source and stores it in the matching
 * ChooseCurrencyListAdapter.ViewHolder field, then clears those fields again in unbind. The
 * constructor fills all six fields at once, and ButterKnife's required lookups throw if the row
 * layout lacks any of these ids. unbind drops the target before clearing, so a second call finds
 * null and throws IllegalStateException.
 */
package com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public final class ChooseCurrencyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCurrencyListAdapter.ViewHolder target;

  public ChooseCurrencyListAdapter$ViewHolder_ViewBinding(ChooseCurrencyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, ViewIds.name, "field 'name'", TextView.class);
    target.symbol = Utils.findRequiredViewAsType(source, ViewIds.symbol, "field 'symbol'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, ViewIds.location, "field 'location'", ImageView.class);
    target.selected = Utils.findRequiredViewAsType(source, ViewIds.selected, "field 'selected'", ImageView.class);
    // divider is taken as a plain View without a type check, because the adapter only changes its
    // visibility.
    target.divider = Utils.findRequiredView(source, ViewIds.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ChooseCurrencyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.symbol = null;
    target.location = null;
    target.selected = null;
    target.divider = null;
  }
}
