package com.velreria.xcurrency.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.helper.AppHelper;

/**
 * The share panel of the settings and about screens: WeChat (chat or moments) through the WeChat
 * SDK, Weibo through the system's share sheet; WeChat's answers come back through handleIntent.
 */
public class SettingController {
    private final Activity activity;
    private final ShareManager shareManager;
    private AlertDialog panel;

    public SettingController(Activity activity) {
        this.activity = activity;
        this.shareManager = new ShareManager(WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID"));
    }

    /** Hands an intent that WeChat answered with to its SDK. */
    public static class ShareManager implements IWXAPIEventHandler {
        final IWXAPI api;

        ShareManager(IWXAPI api) {
            this.api = api;
        }

        public boolean handleIntent(Intent intent) {
            return api.handleIntent(intent, this);
        }

        @Override
        public void onReq(BaseReq req) {
        }

        @Override
        public void onResp(BaseResp resp) {
            android.support.constraint.XCurrencyHelper.event("ShareResult", String.valueOf(resp.errCode));
        }
    }

    public ShareManager getShareManager() {
        return shareManager;
    }

    public boolean isSharePanelShowing() {
        return panel != null && panel.isShowing();
    }

    public void hideSharePanel() {
        panel.dismiss();
    }

    public void showSharePanel() {
        if (panel == null) {
            String[] targets = {activity.getString(R.string.share_weixin), activity.getString(R.string.share_moments),
                    activity.getString(R.string.share_weibo)};
            panel = new AlertDialog.Builder(activity).setTitle(R.string.set_share_name)
                    .setItems(targets, (dialog, which) -> {
                        if (which == 2) {
                            shareWeibo();
                        } else {
                            shareWeixin(which == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
                        }
                    }).create();
        }
        panel.show();
    }

    /** Drops the built panel, so the next one is built in the current language. */
    public void refresh() {
        panel = null;
    }

    /** Sends the app's share text to WeChat; without WeChat, to the system's share sheet. */
    public void shareWeixin(int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXTextObject(activity.getString(R.string.share_email_content)));
        message.description = activity.getString(R.string.share_email_content);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        if (!shareManager.api.isWXAppInstalled() || !shareManager.api.sendReq(req)) {
            AppHelper.shareSystem(activity);
        }
    }

    public void shareWeibo() {
        AppHelper.shareSystem(activity);
    }
}
