/*
 * Makes the settings toolbar's back arrow call onBackPressed, so it acts exactly as the back key
 * does.
 */
package com.velreria.xcurrency;

import android.view.View;

/** The settings toolbar's back arrow. */
final class BackClickListener2 implements View.OnClickListener {
    private final SettingActivity activity;

    BackClickListener2(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
