/*
 * Binds the single feedbackView field of a FeedbackActivity to the FeedbackView child with id
 * feedback_view; findRequiredViewAsType throws if that view is absent or of another type.
 */
package com.velreria.feedback.feature;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.feedbackView = Utils.findRequiredViewAsType(source, FeedbackResIds.feedback_view, "field 'feedbackView'", FeedbackView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // Because this.target is cleared first, any later unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedbackView = null;
    }
}
