package com.velreria.xcurrency.utils;

import android.content.Context;

import java.text.DateFormat;
import java.util.Date;

/**
 * A history point's time (seconds) as a date in the app's language.
 */
public class DateUtils {

    public static String format(long seconds, Context context) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, context.getResources().getConfiguration().locale)
                .format(new Date(seconds * 1000));
    }
}
