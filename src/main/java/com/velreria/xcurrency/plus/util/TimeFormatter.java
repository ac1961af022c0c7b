package com.velreria.xcurrency.plus.util;

import java.util.Locale;

/**
 * Formats a number of seconds as a "HH:MM:SS" countdown.
 */
public class TimeFormatter {

    /**
     * seconds as hours, minutes and seconds, each two digits at least; 3725 gives "01:02:05".
     */
    public static String format(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
