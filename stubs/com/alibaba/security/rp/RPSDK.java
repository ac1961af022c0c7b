/*
 * Stands in for Alibaba's real-person verification SDK (RPSDK), which is not served: the calls the
 * app makes before opening the verification page and the listener that gets the page's result.
 * The result is whatever the verification page reports (see RPH5Activity); nothing passes by
 * itself.
 */
package com.alibaba.security.rp;

/**
 * The SDK's settings and its completion listener.
 */
public class RPSDK {

    /**
     * The verification page's outcomes.
     */
    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_IN_AUDIT, AUDIT_NOT, AUDIT_EXCEPTION
    }

    /**
     * Told the outcome when the verification page ends, before the page closes.
     */
    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit);
    }

    private static RPCompletedListener completedListener;
    private static String errorMsg;
    private static String errorCode;

    public static void setRPCompletedListener(RPCompletedListener listener) {
        completedListener = listener;
    }

    /**
     * The message the page shows when the verification passes.
     */
    public static void setErrorMsg(String msg) {
        errorMsg = msg;
    }

    public static void setErrorCode(String code) {
        errorCode = code;
    }

    public static String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Hands the page's outcome to the listener, if one is set.
     */
    public static void complete(AUDIT audit) {
        if (completedListener != null) {
            completedListener.onAuditResult(audit);
        }
    }
}
