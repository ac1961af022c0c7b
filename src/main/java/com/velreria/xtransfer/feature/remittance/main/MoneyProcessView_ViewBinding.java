/*
 * Binds the dot, amount text, share image, countdown button and tag of a MoneyProcessView, and
 * nulls the five fields on unbind. Construction fails if any id is missing or mistyped, and unbind
 * may be called once.
 */
package com.velreria.xtransfer.feature.remittance.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.login.feature.ui.CountDownButton;
import com.velreria.xtransfer.feature.FeatureResourceIds;

public class MoneyProcessView_ViewBinding implements Unbinder {
  private MoneyProcessView target;

  @UiThread
  public MoneyProcessView_ViewBinding(MoneyProcessView target, View source) {
    this.target = target;

    // dot is looked up without a cast, while the other four views are cast to their field types.
    target.dot = Utils.findRequiredView(source, FeatureResourceIds.dot, "field 'dot'");
    target.moneyText = Utils.findRequiredViewAsType(source, FeatureResourceIds.money_text, "field 'moneyText'", TextView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, FeatureResourceIds.share_img, "field 'shareImg'", ImageView.class);
    // countdown uses CountDownButton from the login feature package, so that class has to be on
    // this module's classpath.
    target.countdown = Utils.findRequiredViewAsType(source, FeatureResourceIds.countdown, "field 'countdown'", CountDownButton.class);
    target.tag = Utils.findRequiredViewAsType(source, FeatureResourceIds.tag, "field 'tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyProcessView target = this.target;
    // Stops a second unbind; a fresh binding must be built to bind again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dot = null;
    target.moneyText = null;
    target.shareImg = null;
    target.countdown = null;
    target.tag = null;
  }
}
