/*
 * Binds the inner views of a ChooseCurrencySearchView, found by id inside source, to its four
 * fields, and sets them back to null in unbind. underline is taken as a plain View and the rest
 * are type-checked. A missing id throws, and a second unbind throws IllegalStateException because
 * the target is already cleared.
 */
package com.velreria.xcurrency.plus.calculator.choosecurrency.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class ChooseCurrencySearchView_ViewBinding implements Unbinder {
  private ChooseCurrencySearchView target;

  public ChooseCurrencySearchView_ViewBinding(ChooseCurrencySearchView target, View source) {
    this.target = target;

    target.underline = Utils.findRequiredView(source, ViewIds.search_plate, "field 'underline'");
    target.searchViewIcon = Utils.findRequiredViewAsType(source, ViewIds.search_mag_icon, "field 'searchViewIcon'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, ViewIds.search_src_text, "field 'editText'", EditText.class);
    target.closeButton = Utils.findRequiredViewAsType(source, ViewIds.search_close_btn, "field 'closeButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseCurrencySearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.underline = null;
    target.searchViewIcon = null;
    target.editText = null;
    target.closeButton = null;
  }
}
