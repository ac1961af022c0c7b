/*
 * Looks up each view SettingActivity uses by id in the given root view and stores it in the
 * activity's matching field, then clears those fields again on unbind. The layout holding all
 * fifteen ids must already be in place, because a lookup that finds nothing throws and leaves the
 * activity only partly bound. The binding holds the activity in target only until unbind, so each
 * instance can be unbound once.
 */
package com.velreria.xcurrency.plus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.setting.LanguageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null on unbind, which is how a repeat unbind call is detected.
   */
  private SettingActivity target;

  /**
   * Each lookup casts the found view to the given class. The quoted string names the field, so a
   * failed lookup reports which one is missing.
   */
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.exitSetting = Utils.findRequiredViewAsType(source, ViewIds.exitMain, "field 'exitSetting'", ImageView.class);
    target.realRateTitle = Utils.findRequiredViewAsType(source, ViewIds.title_real_rate, "field 'realRateTitle'", TextView.class);
    target.generalTitle = Utils.findRequiredViewAsType(source, ViewIds.title_general, "field 'generalTitle'", TextView.class);
    target.fiatCurrencyDefaultValueLayout = Utils.findRequiredViewAsType(source, ViewIds.fiat_currency_default_value_layout, "field 'fiatCurrencyDefaultValueLayout'", RelativeLayout.class);
    target.fiatCurrencyDefaultValue = Utils.findRequiredViewAsType(source, ViewIds.fiat_currency_default_value, "field 'fiatCurrencyDefaultValue'", TextView.class);
    target.upColorLayout = Utils.findRequiredViewAsType(source, ViewIds.red_up_layout, "field 'upColorLayout'", RelativeLayout.class);
    target.redText = Utils.findRequiredViewAsType(source, ViewIds.redmessage, "field 'redText'", TextView.class);
    target.languageViewText = Utils.findRequiredViewAsType(source, ViewIds.languagevalue, "field 'languageViewText'", TextView.class);
    target.preciousMetalValue = Utils.findRequiredViewAsType(source, ViewIds.precious_metal_value, "field 'preciousMetalValue'", TextView.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, ViewIds.settingLayout, "field 'settingLayout'", LinearLayout.class);
    target.languageLayout = Utils.findRequiredViewAsType(source, ViewIds.language_layout, "field 'languageLayout'", RelativeLayout.class);
    target.preciousMetalLayout = Utils.findRequiredViewAsType(source, ViewIds.precious_metal_layout, "field 'preciousMetalLayout'", RelativeLayout.class);
    target.disclalLayout = Utils.findRequiredViewAsType(source, ViewIds.disclal_layout, "field 'disclalLayout'", RelativeLayout.class);
    target.aboutUsLayout = Utils.findRequiredViewAsType(source, ViewIds.aboutuslayout, "field 'aboutUsLayout'", RelativeLayout.class);
    target.languageView = Utils.findRequiredViewAsType(source, ViewIds.language_view, "field 'languageView'", LanguageView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing any view, so a second call
    // throws IllegalStateException instead of clearing twice.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds its views, and any later read of these
    // fields sees null.
    target.exitSetting = null;
    target.realRateTitle = null;
    target.generalTitle = null;
    target.fiatCurrencyDefaultValueLayout = null;
    target.fiatCurrencyDefaultValue = null;
    target.upColorLayout = null;
    target.redText = null;
    target.languageViewText = null;
    target.preciousMetalValue = null;
    target.settingLayout = null;
    target.languageLayout = null;
    target.preciousMetalLayout = null;
    target.disclalLayout = null;
    target.aboutUsLayout = null;
    target.languageView = null;
  }
}
