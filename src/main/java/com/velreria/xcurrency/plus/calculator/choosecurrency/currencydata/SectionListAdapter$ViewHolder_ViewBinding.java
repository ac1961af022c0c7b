/*
 * Looks up the four views of a section list row by id inside source and stores them in the
 * SectionListAdapter.ViewHolder fields, then nulls them in unbind. A required lookup throws if the
 * layout lacks an id. A second unbind finds no target and throws IllegalStateException.
 */
package com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public final class SectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SectionListAdapter.ViewHolder target;

  public SectionListAdapter$ViewHolder_ViewBinding(SectionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The sign_layout view must be a RelativeLayout in the layout, or the typed lookup fails.
    target.signLayout = Utils.findRequiredViewAsType(source, ViewIds.sign_layout, "field 'signLayout'", RelativeLayout.class);
    target.signImage = Utils.findRequiredViewAsType(source, ViewIds.signImage, "field 'signImage'", ImageView.class);
    target.signText = Utils.findRequiredViewAsType(source, ViewIds.signText, "field 'signText'", TextView.class);
    target.divider = Utils.findRequiredView(source, ViewIds.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    SectionListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signLayout = null;
    target.signImage = null;
    target.signText = null;
    target.divider = null;
  }
}
