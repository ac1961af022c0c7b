package com.velreria.xcurrency.common;

import android.app.Activity;
import android.app.AlertDialog;

import com.velreria.xcurrency.R;

/**
 * Asks before the feedback screen is left with text in it; once the feedback was sent it only
 * thanks.
 */
public class FeedbackDialog extends AlertDialog {

    public FeedbackDialog(Activity activity, boolean submitted) {
        super(activity);
        setMessage(activity.getString(submitted ? R.string.feedback_success : R.string.feedback_leave));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.feedback_leave_ok), (d, w) -> activity.finish());
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.btn_cancel), (d, w) -> dismiss());
    }
}
