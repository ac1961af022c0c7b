package com.alipay.mobile.framework.quinoxless;

import android.app.Application;

/**
 * Stand-in for mPaaS's Quinoxless framework (the H5 container host, not served): it records that
 * it was set up and started, and runs the ready callback once init is called.
 */
public class QuinoxlessFramework {

    public interface IInitCallback {
        void onPostInit();
    }

    private static IInitCallback callback;
    private static boolean started;

    public static boolean isQuinoxlessMode() {
        return started;
    }

    public static void setup(Application application, IInitCallback initCallback) {
        callback = initCallback;
    }

    public static void init() {
        started = true;
        if (callback != null) {
            callback.onPostInit();
        }
    }
}
