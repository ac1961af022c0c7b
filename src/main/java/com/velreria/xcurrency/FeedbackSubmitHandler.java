package com.velreria.xcurrency;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * The submit's outcome on the main thread: message 1 thanks and closes the screen, anything else
 * says it failed and lets the user send again.
 */
final class FeedbackSubmitHandler extends Handler {
    private final FeedbackActivity activity;

    FeedbackSubmitHandler(FeedbackActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.loadingView.setVisibility(View.GONE);
        if (msg.what == 1) {
            Toast.makeText(activity, R.string.feedback_success, Toast.LENGTH_SHORT).show();
            android.support.graphics.drawable.XCurrencyPageHelper.onEvent("feedback_sent");
            activity.finish();
        } else {
            activity.submitted = false;
            activity.commitButton.setTextColor(Color.parseColor("#3F51B5"));
            Toast.makeText(activity, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
