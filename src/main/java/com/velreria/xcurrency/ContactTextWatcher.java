/*
 * Strips line breaks from the feedback's contact field as they are typed or pasted.
 */
package com.velreria.xcurrency;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the contact on one line: a typed line break is taken out. */
final class ContactTextWatcher implements TextWatcher {
    private final FeedbackActivity activity;

    ContactTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the first break is removed here; deleting from the Editable calls afterTextChanged
        // again, so a pasted text with two breaks loses both, one per call.
        int index = s.toString().indexOf('\n');
        if (index >= 0) {
            s.delete(index, index + 1);
        }
    }
}
