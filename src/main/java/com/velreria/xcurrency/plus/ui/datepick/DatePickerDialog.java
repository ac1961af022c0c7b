package com.velreria.xcurrency.plus.ui.datepick;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a day, starting at the given time or at the day already in the field, and reports it as
 * yyyy-MM-dd.
 */
public class DatePickerDialog {

    /**
     * Told the picked day as yyyy-MM-dd.
     */
    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private final Context context;
    private final long initialTime;
    private OnDatePickedListener listener;
    private android.app.DatePickerDialog dialog;

    public DatePickerDialog(Context context, long initialTime, OnDatePickedListener listener) {
        this.context = context;
        this.initialTime = initialTime;
        this.listener = listener;
    }

    /**
     * Opens on the given yyyy-MM-dd day; an empty or unreadable one opens on the initial time.
     */
    public void show(String current) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialTime);
        if (!TextUtils.isEmpty(current)) {
            try {
                calendar.setTime(format.parse(current));
            } catch (ParseException ignored) {
                // keeps the initial time
            }
        }
        release();
        dialog = new android.app.DatePickerDialog(context, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            if (listener != null) {
                listener.onDatePicked(format.format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Closes the picker if it shows.
     */
    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
