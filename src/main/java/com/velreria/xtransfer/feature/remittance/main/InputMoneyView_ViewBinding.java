/*
 * Binds the title, input and hint text, cursor, currency symbol, icon, dividers, pop tip and
 * delete prompt of an InputMoneyView, and clears them on unbind. The constructor does all twelve
 * lookups in source at once, and unbind undoes exactly that set, so the two lists must stay in
 * step. Unbind is allowed once per binding.
 */
package com.velreria.xtransfer.feature.remittance.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.ui.textview.AdjustScaleTextView;
import com.velreria.xtransfer.feature.FeatureResourceIds;

import velreria.base.feature.ui.DeletePromptView;

public class InputMoneyView_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private InputMoneyView target;

  @UiThread
  public InputMoneyView_ViewBinding(InputMoneyView target, View source) {
    this.target = target;

    // title and input are short ids shared by name with other layouts. The lookup searches only
    // within source, so it finds the ones inside this view's own hierarchy.
    target.titleText = Utils.findRequiredViewAsType(source, FeatureResourceIds.title, "field 'titleText'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_input, "field 'inputLayout'", RelativeLayout.class);
    // inputText and inputHintText must both be AdjustScaleTextView; a plain TextView under either
    // id makes the cast fail.
    target.inputText = Utils.findRequiredViewAsType(source, FeatureResourceIds.input, "field 'inputText'", AdjustScaleTextView.class);
    target.inputHintText = Utils.findRequiredViewAsType(source, FeatureResourceIds.input_hint, "field 'inputHintText'", AdjustScaleTextView.class);
    // cursor, divider1 and divider2 stay untyped Views, because only presence is checked for them
    // and no cast is made.
    target.cursor = Utils.findRequiredView(source, FeatureResourceIds.cursor, "field 'cursor'");
    target.symbolLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.symbol_layout, "field 'symbolLayout'", RelativeLayout.class);
    target.symbolText = Utils.findRequiredViewAsType(source, FeatureResourceIds.symbol, "field 'symbolText'", TextView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, FeatureResourceIds.icon, "field 'iconImage'", ImageView.class);
    target.divider1 = Utils.findRequiredView(source, FeatureResourceIds.divider1, "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, FeatureResourceIds.divider2, "field 'divider2'");
    target.popTip = Utils.findRequiredViewAsType(source, FeatureResourceIds.popTip, "field 'popTip'", TextView.class);
    // DeletePromptView is imported from a package without the com prefix, unlike the other custom
    // views here.
    target.deleteView = Utils.findRequiredViewAsType(source, FeatureResourceIds.deleteView, "field 'deleteView'", DeletePromptView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputMoneyView target = this.target;
    // A repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.inputLayout = null;
    target.inputText = null;
    target.inputHintText = null;
    target.cursor = null;
    target.symbolLayout = null;
    target.symbolText = null;
    target.iconImage = null;
    target.divider1 = null;
    target.divider2 = null;
    target.popTip = null;
    target.deleteView = null;
  }
}
