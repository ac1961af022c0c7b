/*
 * Fills LanguageView's exit button and language list from the inflated layout by id when
 * constructed, failing at once on a missing id or wrong type. unbind nulls both fields and marks
 * the binding as cleared. A second call throws, which is why LanguageView.detachListener must not
 * run twice.
 */
package com.velreria.xcurrency.plus.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class LanguageView_ViewBinding implements Unbinder {
  private LanguageView target;

  public LanguageView_ViewBinding(LanguageView target, View source) {
    this.target = target;

    target.exit = Utils.findRequiredViewAsType(source, ViewIds.exitLanguage, "field 'exit'", ImageView.class);
    target.languageList = Utils.findRequiredViewAsType(source, ViewIds.languagelist, "field 'languageList'", ListView.class);
  }

  @Override
  public void unbind() {
    LanguageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above rejects any later unbind.
    this.target = null;

    target.exit = null;
    target.languageList = null;
  }
}
