package com.velreria.base.feature.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velreria.base.feature.R;

/**
 * A banner at the top of the screen telling why the camera or storage permission being asked
 * for is needed; it stays until dismissed.
 */
public class PhotoPermissionWindow extends PopupWindow {

    private final TextView message;

    public PhotoPermissionWindow(Context context) {
        super(new TextView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        message = (TextView) getContentView();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setBackgroundColor(0xFFFFFFFF);
    }

    /**
     * Shows the camera reason.
     */
    public void showDefault(View parent) {
        showMessageRes(parent, R.string.xcurency_dialog_photo_take_permission);
    }

    public void showMessageRes(View parent, int textRes) {
        showMessage(parent, parent.getContext().getString(textRes));
    }

    public void showMessage(View parent, String text) {
        message.setText(text);
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }
}
