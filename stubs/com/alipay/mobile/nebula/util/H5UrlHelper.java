package com.alipay.mobile.nebula.util;

import android.net.Uri;

/**
 * Stand-in for mPaaS Nebula's H5UrlHelper: parses a page URL.
 */
public class H5UrlHelper {

    public static Uri parseUrl(String url) {
        return Uri.parse(url);
    }
}
