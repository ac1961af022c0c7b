package com.traveltao.wechat;

import android.app.Application;

/**
 * The app's WeChat link: created with the app's WeChat id when the services start, released when
 * the app shuts down.
 */
public class WeChatHelper {

    private static WeChatHelper instance;

    private final Application application;
    private final String appId;

    private WeChatHelper(Application application, String appId) {
        this.application = application;
        this.appId = appId;
    }

    public static void init(Application application, String appId) {
        instance = new WeChatHelper(application, appId);
    }

    /**
     * Null before init and after release.
     */
    public static WeChatHelper getInstance() {
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public void release() {
        instance = null;
    }
}
