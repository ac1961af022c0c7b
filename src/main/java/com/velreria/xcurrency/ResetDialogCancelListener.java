/*
 * Dialog-button handler that ignores which button fired and only dismisses the activity's shared
 * resetDialog, writing no preference, result or broadcast.
 */
package com.velreria.xcurrency;

import android.content.DialogInterface;

/** Closes the reset dialog, keeping the list. */
final class ResetDialogCancelListener implements DialogInterface.OnClickListener {
    private final SettingActivity activity;

    ResetDialogCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetDialog.dismiss();
    }
}
