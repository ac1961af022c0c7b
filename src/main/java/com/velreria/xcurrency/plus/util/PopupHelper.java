package com.velreria.xcurrency.plus.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.loopj.android.image.WebImageCache;
import com.velreria.appconfig.entity.response.AppConfigResponse;
import com.velreria.base.feature.util.PreferenceStore;

/**
 * Shows the app config's pop image (category "pop") over a page, once its image is cached, at
 * most the given number of times per pop.
 */
public class PopupHelper {

    /**
     * Shows the pop over the activity unless it was already shown times times; a tap on the image
     * opens its link in the web screen.
     */
    public static void show(final Activity activity, String page, int times) {
        final AppConfigResponse config = AccountManager.getAppConfig(activity);
        if (config == null || config.pop == null || !TextUtils.equals(config.pop.category, "pop")) {
            return;
        }
        String key = "POP_SHOWN_" + page + "_" + config.pop.id;
        int shown = PreferenceStore.getInt(activity, key, 0);
        Bitmap image = new WebImageCache(activity).get(config.pop.image);
        if (shown >= times || image == null) {
            return;
        }
        PreferenceStore.putInt(activity, key, shown + 1);
        final Dialog dialog = new Dialog(activity);
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(image);
        imageView.setOnClickListener(v -> {
            dialog.dismiss();
            if (!TextUtils.isEmpty(config.pop.link)) {
                Intent intent = new Intent().setClassName(activity, "com.velreria.xcurrency.plus.WebActivity");
                intent.putExtra("KEY_WEB_URL", config.pop.link);
                activity.startActivity(intent);
            }
        });
        dialog.setContentView(imageView);
        dialog.show();
    }
}
