/*
 * Updates the feedback's character counter and send button on each content change.
 */
package com.velreria.xcurrency;

import android.graphics.Color;

import com.velreria.xcurrency.ui.CustomEditText;

/**
 * Counts the feedback's characters, and makes the send button active once there is text.
 */
final class FeedbackContentListener implements CustomEditText.ContentListener {
    private final FeedbackActivity activity;

    FeedbackContentListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentChanged(CharSequence text) {
        // The count includes whitespace and is shown out of 500.
        activity.contentSizeText.setText(text.length() + "/500");
        // Only whitespace does not count as text: "  " shows 2/500 yet leaves the button
        // unclickable and grey.
        boolean active = text.toString().trim().length() > 0;
        activity.commitButton.setClickable(active);
        activity.commitButton.setTextColor(active ? Color.parseColor("#3F51B5") : Color.parseColor("#CCCCCC"));
    }
}
