/*
 * Binds ChooseCurrencyView's seven view fields to their children by id and clears them again. The
 * constructor looks up each id under source and casts it to the field's type;
 * Utils.findRequiredViewAsType throws if a view is missing, naming the quoted field in the
 * message. unbind drops the target reference before nulling every field, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.velreria.xcurrency.plus.calculator.choosecurrency;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velreria.ui.tab.AdaptiveTabLayout;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.calculator.choosecurrency.search.ChooseCurrencySearchDataView;
import com.velreria.xcurrency.plus.calculator.choosecurrency.search.ChooseCurrencySearchView;

/**
 * Assigning the target's fields directly works only because they are package-private and this
 * class shares their package.
 */
public class ChooseCurrencyView_ViewBinding implements Unbinder {
  private ChooseCurrencyView target;

  public ChooseCurrencyView_ViewBinding(ChooseCurrencyView target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, ViewIds.ic_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, ViewIds.choose_currency_search_view, "field 'searchView'", ChooseCurrencySearchView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, ViewIds.tab_layout, "field 'tabLayout'", AdaptiveTabLayout.class);
    // The viewPager field is found under the id spelled view_paper.
    target.viewPager = Utils.findRequiredViewAsType(source, ViewIds.view_paper, "field 'viewPager'", ViewPager.class);
    target.searchButton = Utils.findRequiredViewAsType(source, ViewIds.search_floating, "field 'searchButton'", FloatingActionButton.class);
    target.searchDataView = Utils.findRequiredViewAsType(source, ViewIds.search_data_view, "field 'searchDataView'", ChooseCurrencySearchDataView.class);
  }

  @Override
  public void unbind() {
    ChooseCurrencyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.searchView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.searchButton = null;
    target.searchDataView = null;
  }
}
