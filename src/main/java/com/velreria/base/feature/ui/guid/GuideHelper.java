package com.velreria.base.feature.ui.guid;

import android.content.Context;

import com.velreria.base.feature.util.PreferenceStore;

/**
 * The first-start guide shows once.
 */
public class GuideHelper {

    private static final String KEY_GUIDE_SHOWN = "KEY_XTRANSFER_GUIDE_SHOWN";

    /**
     * True on the first call only; the guide counts as shown from then on.
     */
    public static boolean shouldShowGuide(Context context) {
        if (PreferenceStore.getBoolean(context, KEY_GUIDE_SHOWN, false)) {
            return false;
        }
        PreferenceStore.putBoolean(context, KEY_GUIDE_SHOWN, true);
        return true;
    }
}
