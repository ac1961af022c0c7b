/*
 * Passes a tap on the feedback's send button straight to the activity's submitFeedback, which does
 * the sending.
 */
package com.velreria.xcurrency;

import android.view.View;

/** The feedback's send button. */
final class CommitClickListener implements View.OnClickListener {
    private final FeedbackActivity activity;

    CommitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFeedback();
    }
}
