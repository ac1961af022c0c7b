package com.velreria.xcurrency;

import android.view.View;

/** The cancel button of the reset dialog's own layout (below API 21). */
final class ResetCancelListener implements View.OnClickListener {
    private final SettingActivity activity;

    ResetCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetDialog.dismiss();
    }
}
