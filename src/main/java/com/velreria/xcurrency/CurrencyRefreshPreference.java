package com.velreria.xcurrency;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.b_2;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.velreria.xcurrency.preference.HeaderPreferenceFactory;

/**
 * The location switch of the settings: a change is stored and answered with result 2, on which the
 * home starts or stops its location updates.
 */
final class CurrencyRefreshPreference implements HeaderPreferenceFactory, CompoundButton.OnCheckedChangeListener {
    private final Activity activity;
    private final Context context;
    private Switch switchView;

    CurrencyRefreshPreference(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void bindSwitch(Switch switchView) {
        this.switchView = switchView;
        switchView.setOnCheckedChangeListener(this);
    }

    @Override
    public void check() {
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(this);
            switchView.setChecked(b_2.c(context, "SHARE_LOCATION_ENABLE_KEY"));
        }
    }

    @Override
    public void uncheck() {
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(null);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked != b_2.c(context, "SHARE_LOCATION_ENABLE_KEY")) {
            b_2.a(context, "SHARE_LOCATION_ENABLE_KEY", isChecked);
            b_2.a("LocationEnable", String.valueOf(isChecked));
            activity.setResult(2);
        }
    }
}
