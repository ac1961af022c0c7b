package com.velreria.xcurrency.plus.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import base.util.ui.display.DensityUtils;

import java.util.List;

/**
 * A drop-down list of ActionItems under an anchor view; a tap tells the listener and closes it.
 */
public class ActionPopup extends PopupWindow {

    private OnItemSelectListener listener;

    public ActionPopup(Context context, List<ActionItem> items) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dpToPx(context, 12.0F);
        for (final ActionItem item : items) {
            TextView row = new TextView(context);
            row.setText(item.getLabel());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
                dismissPopup();
            });
            list.addView(row);
        }
        setContentView(list);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void showAt(View anchor) {
        showAsDropDown(anchor);
    }

    public void dismissPopup() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Told which item was tapped.
     */
    public interface OnItemSelectListener {
        void onItemSelected(ActionItem item);
    }
}
