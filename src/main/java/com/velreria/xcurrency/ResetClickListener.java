package com.velreria.xcurrency;

import android.view.View;

/** The reset button of the reset dialog's own layout (below API 21). */
final class ResetClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    ResetClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ResetConfirmListener(activity).onClick(activity.resetDialog, 0);
    }
}
