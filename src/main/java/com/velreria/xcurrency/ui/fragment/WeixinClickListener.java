package com.velreria.xcurrency.ui.fragment;

import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.velreria.xcurrency.ui.SettingController;

/** The about page's WeChat button: shares the app to a chat. */
final class WeixinClickListener implements View.OnClickListener {
    private final AboutUSFragment fragment;

    WeixinClickListener(AboutUSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new SettingController(fragment.getActivity()).shareWeixin(SendMessageToWX.Req.WXSceneSession);
    }
}
