/*
 * Assigns FeedbackActivity's feedbackView by the feedback_view id and nulls it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.velreria.xcurrency.plus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.feedback.FeedbackView;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity activity;

    public FeedbackActivity_ViewBinding(FeedbackActivity activity, View source) {
        this.activity = activity;
        activity.feedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view, "field 'feedbackView'", FeedbackView.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.feedbackView = null;
    }
}
