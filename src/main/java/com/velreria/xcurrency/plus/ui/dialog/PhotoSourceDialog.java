/*
 * Builds its three rows in code as a plain vertical list under a white background, and sends every
 * tap through one listener that is chosen by each row's fixed number.
 */
package com.velreria.xcurrency.plus.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.ui.display.DensityUtils;

import com.velreria.xcurrency.plus.StringIds;

/**
 * Asks where a photo comes from: the camera, the gallery, or nowhere (cancel).
 */
public class PhotoSourceDialog extends BaseDialog {

    /**
     * Told the picked row: 1 camera, 2 gallery, 3 cancel. The dialog closes itself first.
     */
    public interface OnContentClickListener {
        void onItem1();

        void onItem2();

        void onItem3();
    }

    private OnContentClickListener listener;

    public PhotoSourceDialog(Context context) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        addRow(list, StringIds.plus_photo_source_camera, 1);
        addRow(list, StringIds.plus_photo_source_album, 2);
        addRow(list, StringIds.plus_cancel, 3);
        setContentView(list);
    }

    /**
     * The item number chooses the callback: 1 and 2 have their own methods, and any other value
     * reaches onItem3.
     */
    private void addRow(LinearLayout list, int text, final int item) {
        TextView row = new TextView(getContext());
        // The 16 dp padding is turned into pixels for the screen's density.
        int padding = DensityUtils.dpToPx(getContext(), 16.0F);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        row.setOnClickListener(v -> {
            // Dismissing first means a tap closes the dialog even when no listener is set.
            dismiss();
            if (listener == null) {
                return;
            }
            if (item == 1) {
                listener.onItem1();
            } else if (item == 2) {
                listener.onItem2();
            } else {
                listener.onItem3();
            }
        });
        list.addView(row);
    }

    /**
     * The click handlers read this field at tap time, so it may be set after construction; null
     * makes taps only close the dialog.
     */
    public void setOnContentClickListener(OnContentClickListener listener) {
        this.listener = listener;
    }
}
