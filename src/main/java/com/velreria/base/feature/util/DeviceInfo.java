package com.velreria.base.feature.util;

/**
 * Limits on what is typed.
 */
public class DeviceInfo {

    /**
     * Whether text is shorter than max characters, so one more may be typed.
     */
    public static boolean isWithinLength(String text, int max) {
        return text == null || text.length() < max;
    }
}
