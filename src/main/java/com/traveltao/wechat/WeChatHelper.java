package com.traveltao.wechat;

import android.app.Application;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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

    /**
     * Sends a web page (link, title, description, thumbnail) to a WeChat chat.
     */
    public boolean shareToFriend(String url, String title, String description, Bitmap thumb) {
        return share(url, title, description, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Posts a web page to WeChat Moments.
     */
    public boolean shareToMoments(String url, String title, String description, Bitmap thumb) {
        return share(url, title, description, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    private boolean share(String url, String title, String description, Bitmap thumb, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(application, appId, true);
        api.registerApp(appId);
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        if (thumb != null) {
            // WeChat takes a thumbnail of at most 32 KB
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, 100, 100, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        return api.sendReq(req);
    }

    public void release() {
        instance = null;
    }
}
