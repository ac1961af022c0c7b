/*
 * Wraps an AlertDialog that lists the given items as single choice, with the current index
 * checked. show builds a new dialog each time from the title, items and index set beforehand.
 * Picking an item stores it as the new index, closes the dialog and then tells the listener.
 */
package com.velreria.xcurrency.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A single-choice dialog of decimal places; the chosen index goes to the listener.
 */
public class DecimalPointDialog {
    public interface OnItemChosenListener {
        void onItemChosen(int index);
    }

    private final Context context;
    private String title;
    private String[] items;
    private int selectedIndex;
    private OnItemChosenListener listener;
    private AlertDialog dialog;

    public DecimalPointDialog(Context context) {
        this.context = context;
    }

    public void setItems(String title, String[] items) {
        this.title = title;
        this.items = items;
    }

    /**
     * The index stays 0 unless set, so the first item shows checked.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnItemChosenListener(OnItemChosenListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog = new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(items, selectedIndex, (d, which) -> {
                    // Stored so that the next show checks this item.
                    selectedIndex = which;
                    d.dismiss();
                    if (listener != null) {
                        listener.onItemChosen(which);
                    }
                }).show();
    }
}
