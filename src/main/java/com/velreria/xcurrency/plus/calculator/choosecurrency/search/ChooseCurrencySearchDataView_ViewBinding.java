/*
 * Finds the ListView with id currency_list inside source and assigns it to the data view's
 * currencyListView field, then clears the field in unbind. The lookup throws if the view is
 * missing or is not a ListView. A second unbind throws IllegalStateException.
 */
package com.velreria.xcurrency.plus.calculator.choosecurrency.search;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class ChooseCurrencySearchDataView_ViewBinding implements Unbinder {
  private ChooseCurrencySearchDataView target;

  public ChooseCurrencySearchDataView_ViewBinding(ChooseCurrencySearchDataView target,
      View source) {
    this.target = target;

    target.currencyListView = Utils.findRequiredViewAsType(source, ViewIds.currency_list, "field 'currencyListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ChooseCurrencySearchDataView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currencyListView = null;
  }
}
