/*
 * Binds ChooseCurrencyDataView's five view fields and clears them again. Each field is found by id
 * under source and cast to its type, and Utils.findRequiredViewAsType throws when a view is
 * missing. unbind nulls the target reference before the fields, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.SectionListView;
import com.velreria.xcurrency.plus.ui.VerticalIndexView;

/**
 * Assigning the target's fields directly works only because they are package-private and this
 * class shares their package.
 */
public class ChooseCurrencyDataView_ViewBinding implements Unbinder {
  private ChooseCurrencyDataView target;

  public ChooseCurrencyDataView_ViewBinding(ChooseCurrencyDataView target, View source) {
    this.target = target;

    target.sectionListView = Utils.findRequiredViewAsType(source, ViewIds.section_list, "field 'sectionListView'", SectionListView.class);
    target.currencyListView = Utils.findRequiredViewAsType(source, ViewIds.currency_list, "field 'currencyListView'", ListView.class);
    target.verticalIndexView = Utils.findRequiredViewAsType(source, ViewIds.index_view, "field 'verticalIndexView'", VerticalIndexView.class);
    target.indexIndicator = Utils.findRequiredViewAsType(source, ViewIds.index_indicator, "field 'indexIndicator'", RelativeLayout.class);
    target.selectedIndexText = Utils.findRequiredViewAsType(source, ViewIds.index_text, "field 'selectedIndexText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseCurrencyDataView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionListView = null;
    target.currencyListView = null;
    target.verticalIndexView = null;
    target.indexIndicator = null;
    target.selectedIndexText = null;
  }
}
