package com.velreria.xcurrency.plus.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;

/**
 * Dialog with a title, a message, a confirm button on the right and a cancel button on the left;
 * a null or empty text hides its view.
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Told which button was pressed. The dialog stays open until the listener dismisses it.
     */
    public interface ButtonListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Told when confirm is pressed, with the dialog to dismiss; cancel then just dismisses.
     */
    public interface OnConfirmListener {
        void onConfirm(ConfirmDialog dialog);
    }

    private final TextView contentText;
    private final TextView confirmText;
    private final TextView cancelText;
    private ButtonListener buttonListener;
    private OnConfirmListener confirmListener;

    public ConfirmDialog(Context context, String title, String content, String confirm, String cancel) {
        super(context);
        View root = LayoutInflater.from(getContext()).inflate(LayoutIds.plus_dialog_confirm, null);
        setContentView(root);
        showText(root, ViewIds.title, title);
        contentText = showText(root, ViewIds.content, content);
        confirmText = showText(root, ViewIds.confirm, confirm);
        cancelText = showText(root, ViewIds.cancel, cancel);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    private static TextView showText(View root, int id, String text) {
        TextView view = root.findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }

    public void setButtonListener(ButtonListener listener) {
        this.buttonListener = listener;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setConfirmTextColor(int color) {
        confirmText.setTextColor(color);
    }

    public void setCancelTextColor(int color) {
        cancelText.setTextColor(color);
    }

    /**
     * Size of the message in sp.
     */
    public void setContentTextSize(float size) {
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmText) {
            if (buttonListener != null) {
                buttonListener.onConfirm();
            }
            if (confirmListener != null) {
                confirmListener.onConfirm(this);
            }
        } else if (buttonListener != null) {
            buttonListener.onCancel();
        } else {
            dismiss();
        }
    }

    /**
     * For a dialog that is let go: dismisses it if it shows and drops its listeners.
     */
    public void release() {
        if (isShowing()) {
            dismiss();
        }
        buttonListener = null;
        confirmListener = null;
    }
}
