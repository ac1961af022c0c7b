/*
 * Extends EditText so that each text change, whether typed or set in code, is also passed to one
 * optional ContentListener after the platform's own handling.
 */
package com.velreria.xcurrency.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that tells its content listener of each change of its text.
 */
public class CustomEditText extends EditText {
    public interface ContentListener {
        void onContentChanged(CharSequence text);
    }

    private ContentListener contentListener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The null check covers any change made before a listener is set.
        if (contentListener != null) {
            contentListener.onContentChanged(text);
        }
    }
}
