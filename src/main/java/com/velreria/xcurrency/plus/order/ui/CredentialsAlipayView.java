/*
 * Shows a titled text input with a help icon for Alipay credentials. Callers attach text watchers
 * and a help click listener and read the EditText directly. Inflation sets a bold font on the
 * title and the regular font on the input.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.util.FontUtils;

public class CredentialsAlipayView extends BaseView {

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.how)
    ImageView how;
    @BindView(R2.id.input)
    EditText input;

    public CredentialsAlipayView(Context context) {
        this(context, null);
    }

    public CredentialsAlipayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CredentialsAlipayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addInputWatcher(TextWatcher watcher) {
        // Adds rather than replaces, so each call stacks another watcher on the same input.
        input.addTextChangedListener(watcher);
    }

    public EditText getInput() {
        return input;
    }

    public void setHowOnClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener on the help icon.
        how.setOnClickListener(listener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title.setTypeface(FontUtils.getBoldTypeface());
        input.setTypeface(FontUtils.getTypeface());
    }
}
