package com.traveltao.wechat;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares through Android's share sheet.
 */
public class SystemShare {

    /**
     * Offers the text followed by the link to the apps that take text, under the chooser's title.
     */
    public static void shareText(Activity activity, String url, String text, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
