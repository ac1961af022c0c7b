/*
 * Looks up ten child views of a FeedbackView by id in the source view, assigns each to its
 * matching field, and sets all ten back to null in unbind. The message string passed with each
 * lookup names the field, so a missing or mistyped view fails during construction with that field
 * named in the error. Construction stops at the first failing lookup, and the fields assigned
 * before it stay set.
 */
package com.velreria.feedback.feature;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeedbackView_ViewBinding implements Unbinder {
    private FeedbackView target;

    @UiThread
    public FeedbackView_ViewBinding(FeedbackView target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, FeedbackResIds.title, "field 'title'", TextView.class);
        target.backImg = Utils.findRequiredViewAsType(source, FeedbackResIds.back_img, "field 'backImg'", ImageView.class);
        target.submit = Utils.findRequiredViewAsType(source, FeedbackResIds.submit, "field 'submit'", TextView.class);
        target.wordSum = Utils.findRequiredViewAsType(source, FeedbackResIds.word_sum, "field 'wordSum'", TextView.class);
        target.contentTitle = Utils.findRequiredViewAsType(source, FeedbackResIds.content_title, "field 'contentTitle'", TextView.class);
        // content and contactWay are bound as EditText, so a layout that uses a plain TextView for
        // these ids fails the type check.
        target.content = Utils.findRequiredViewAsType(source, FeedbackResIds.content, "field 'content'", EditText.class);
        target.horizontalRecycleView = Utils.findRequiredViewAsType(source, FeedbackResIds.horizontal_recycleview, "field 'horizontalRecycleView'", RecyclerView.class);
        target.wayTitle = Utils.findRequiredViewAsType(source, FeedbackResIds.way_title, "field 'wayTitle'", TextView.class);
        target.contactWay = Utils.findRequiredViewAsType(source, FeedbackResIds.contact_way, "field 'contactWay'", EditText.class);
        target.wayNote = Utils.findRequiredViewAsType(source, FeedbackResIds.way_note, "field 'wayNote'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackView target = this.target;
        // Guards against a repeated unbind; the target is detached before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.backImg = null;
        target.submit = null;
        target.wordSum = null;
        target.contentTitle = null;
        target.content = null;
        target.horizontalRecycleView = null;
        target.wayTitle = null;
        target.contactWay = null;
        target.wayNote = null;
    }
}
