/*
 * Four distinct int codes, 1 to 4, named for changed currency, changed location, reset currency
 * and changed rate.
 */
package com.velreria.xcurrency.helper;

/**
 * Constants for project usage
 */
public class Constants {
    // 反馈的RequestCode
    public static final int RESULT_CHANGE_CURRENCY = 1;
    public static final int RESULT_CHANGE_LOCATION = 2;
    public static final int RESULT_RESET_CURRENCY = 3;
    public static final int RESULT_CHANGE_RATE = 4;
}
