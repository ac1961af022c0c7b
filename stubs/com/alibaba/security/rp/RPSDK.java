/*
 * Stands in for Alibaba's real-person verification SDK (com.alibaba.security.rp.RPSDK), which no
 * registry serves: it keeps the message and code the verification page reports back.
 */
package com.alibaba.security.rp;

/**
 * The verification result's message and code as the app last set them.
 */
public class RPSDK {

    private static String errorMsg;
    private static String errorCode;

    public static void setErrorMsg(String msg) {
        errorMsg = msg;
    }

    public static void setErrorCode(String code) {
        errorCode = code;
    }
}
