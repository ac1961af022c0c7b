package com.velreria.xtransfer.feature.util;

import android.content.Context;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.base.feature.util.ExplorerLinks;
import com.velreria.base.feature.util.PreferenceStore;

import velreria.base.feature.BaseFeature;

/**
 * The transfer app's own helper for the remitter-note tip: whether the tip is still to be shown,
 * and the help page that its link opens.
 */
public class DependentPersonTip {

    private static final String KEY_SHOW_DEPENDENT_PERSON_TIP = "KEY_SHOW_DEPENDENT_PERSON_TIP";

    /** Whether the remitter-note tip is still to be shown (until it is turned off). */
    public static boolean isShown(Context context) {
        return PreferenceStore.getBoolean(context, KEY_SHOW_DEPENDENT_PERSON_TIP, true);
    }

    public static void setShown(Context context, boolean show) {
        PreferenceStore.putBoolean(context, KEY_SHOW_DEPENDENT_PERSON_TIP, show);
    }

    /** Opens the help page (the FAQ in the app's language). */
    public static void openHelp(Context context) {
        BaseFeature.Companion.getInstance().openUrl(ExplorerLinks.getFaqUrl(context, AppSettings.getLanguageCode(context), false));
    }
}
