package com.velreria.xcurrency.plus.util;

import android.content.Context;

import com.velreria.base.feature.util.ExplorerLinks;

/**
 * The help pages the drawer and the settings open, by page type and language.
 */
public class UrlProvider {

    /**
     * The settings screen's disclaimer.
     */
    private static final int TYPE_DISCLAIMER = 1;

    /**
     * The terms page for TYPE_DISCLAIMER, else the tips page (the drawer's DrawerMenuId.TIPS),
     * each in the language's version.
     */
    public static String getUrl(Context context, int type, String language) {
        if (type == TYPE_DISCLAIMER) {
            return ExplorerLinks.getTermsUrl(context, language, false);
        }
        return ExplorerLinks.getTutorialUrl(context, language, false);
    }
}
