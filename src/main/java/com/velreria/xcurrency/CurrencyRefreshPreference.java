/*
 * Binds the settings' location switch to the stored SHARE_LOCATION_ENABLE_KEY flag; check and
 * uncheck attach and detach the listener, and only a real change of the flag is stored, logged and
 * reported.
 */
package com.velreria.xcurrency;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.XCurrencyHelper;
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
        // Before bindSwitch there is no switch, so check and uncheck do nothing.
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(this);
            // Setting the stored value with the listener attached is harmless: onCheckedChanged
            // finds it equal to the stored one.
            switchView.setChecked(XCurrencyHelper.getBoolean(context, "SHARE_LOCATION_ENABLE_KEY"));
        }
    }

    @Override
    public void uncheck() {
        if (switchView != null) {
            // With the listener off, later changes to the switch are neither stored nor reported.
            switchView.setOnCheckedChangeListener(null);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Example: stored false and the user turns the switch on, so true is stored,
        // LocationEnable is logged with "true" and the result becomes 2.
        if (isChecked != XCurrencyHelper.getBoolean(context, "SHARE_LOCATION_ENABLE_KEY")) {
            XCurrencyHelper.putBoolean(context, "SHARE_LOCATION_ENABLE_KEY", isChecked);
            XCurrencyHelper.event("LocationEnable", String.valueOf(isChecked));
            activity.setResult(2);
        }
    }
}
