package com.velreria.xcurrency.plus.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import base.util.ui.display.DensityUtils;

import java.util.List;

/**
 * A drop-down list of ActionItems under an anchor view; a tap tells the listener and closes it.
 */
public class ActionPopup extends PopupWindow {

    private ActionPopupListener listener;

    public ActionPopup(Context context, List<ActionItem> items) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dpToPx(context, 12.0F);
        for (final ActionItem item : items) {
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onActionSelected(item);
                }
                dismiss();
            });
            list.addView(row);
        }
        setContentView(list);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setActionListener(ActionPopupListener listener) {
        this.listener = listener;
    }

    /**
     * Closes the popup if it shows and drops its listener.
     */
    public void release() {
        if (isShowing()) {
            dismiss();
        }
        listener = null;
    }

    /**
     * Told which item was tapped.
     */
    public interface ActionPopupListener {
        void onActionSelected(ActionItem item);
    }

    /**
     * How many items the popup lists.
     */
    public int getItemCount() {
        return ((LinearLayout) getContentView()).getChildCount();
    }
}
