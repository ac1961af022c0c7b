package com.velreria.xcurrency.plus.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import base.util.ui.display.DensityUtils;
import com.velreria.xcurrency.plus.StringIds;

/**
 * The first-start guide of the calculator: how swiping a row and pulling the page work; a tap
 * closes it.
 */
public class GuideDialog extends BaseDialog {

    public GuideDialog(Context context) {
        super(context);
        TextView guide = new TextView(context);
        int padding = DensityUtils.dpToPx(context, 24);
        guide.setPadding(padding, padding, padding, padding);
        guide.setGravity(Gravity.CENTER);
        guide.setTextColor(Color.parseColor("#2b3038"));
        guide.setText(StringIds.plus_guide_calculator);
        guide.setOnClickListener(v -> dismiss());
        setContentView(guide);
    }

    /**
     * Told when the guide closes.
     */
    public void setListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    /**
     * Closes the guide and lets go of its listener.
     */
    public void release() {
        setOnDismissListener(null);
        if (isShowing()) {
            dismiss();
        }
    }
}
