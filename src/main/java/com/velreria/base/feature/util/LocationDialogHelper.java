/*
 * Builds, styles and shows the location confirm dialog, then returns it so the caller can keep a
 * reference or dismiss it.
 */
package com.velreria.base.feature.util;

import android.content.Context;
import android.graphics.Color;

import com.velreria.base.feature.R;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;

public class LocationDialogHelper {

    public static ConfirmDialog showLocationDialog(Context context, ConfirmDialog.ButtonListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context,
                context.getString(R.string.xcurrency_location_dialog_title),
                context.getString(R.string.xcurrency_location_dialog_content),
                context.getString(R.string.xcurency_dialog_ok),
                context.getString(R.string.xcurency_dialog_cancel));

        dialog.setContentTextSize(14.0F);
        // A tap outside the dialog leaves it open. The buttons report to the listener set below.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setConfirmTextColor(Color.parseColor("#4692ff"));
        dialog.setButtonListener(listener);
        dialog.show();

        return dialog;
    }
}
