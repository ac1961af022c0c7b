package com.velreria.xcurrency;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Resets the home's currency list: the stored list is dropped and result 3 tells the home to
 * reload its default rows; the widgets redraw.
 */
final class ResetConfirmListener implements DialogInterface.OnClickListener {
    private final SettingActivity activity;

    ResetConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        android.support.constraint.XCurrencyHelper.putString(activity.getBaseContext(), "COMMON_CURRENCY_LIST", "");
        activity.setResult(3, new Intent().putExtra("reset", true));
        Intent refresh = new Intent("com.velreria.xcurrency.widget.action.REFRESH").setPackage(activity.getPackageName());
        refresh.putExtra("EXTRA_KEY_REFRESH", 1);
        activity.sendBroadcast(refresh);
        android.support.constraint.XCurrencyHelper.onEvent("ResetCurrencyList");
        activity.resetDialog.dismiss();
    }
}
