package com.velreria.xcurrency.plus.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Reads a link the app was opened with (its "link" and "log" query parameters) into the
 * intent's "link" and "log" extras, which the home screen opens.
 */
public class DeepLinkHandler {

    public static void handle(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        if (data == null || !data.isHierarchical()) {
            return;
        }
        String link = data.getQueryParameter("link");
        if (!TextUtils.isEmpty(link)) {
            intent.putExtra("link", link);
            intent.putExtra("log", data.getQueryParameter("log"));
        }
    }
}
