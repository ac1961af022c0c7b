/*
 * An edit field that reports paste menu choices to a PasteListener before the paste is carried
 * out; VerifyCodeView listens to set its pasted flag.
 */
package com.velreria.xcurrency.plus.login.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 监听粘贴事件
 */
public class VerifyEditText extends AppCompatEditText {

    private PasteListener listener;

    public VerifyEditText(Context context) {
        super(context);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {

        // The listener is notified before super handles the item, so it runs before the pasted
        // text reaches any text watcher.
        if (id == android.R.id.paste) {
            //粘贴监听
            if (listener != null) {
                listener.onPaste();
            }
        }

        return super.onTextContextMenuItem(id);
    }

    public void setListener(PasteListener listener) {
        this.listener = listener;
    }

    public interface PasteListener {
        void onPaste();
    }
}
