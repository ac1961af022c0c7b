package com.velreria.xcurrency.preference;

import android.widget.CompoundButton;

/**
 * The location check box of a switch header row (below API 21): stores its state.
 */
final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingPrefsHeaderAdapter adapter;

    SwitchCheckListener(SettingPrefsHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        android.support.constraint.XCurrencyHelper.putBoolean(adapter.getContext(), "SHARE_LOCATION_ENABLE_KEY", isChecked);
    }
}
