package com.velreria.xcurrency.plus.util;

import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.xcurrency.plus.AppConfig;

/**
 * The user's privacy consent choice, kept in the app's settings.
 */
public class ConsentChecker {

    private static final String KEY_MINI_MODE = "KEY_MINI_MODE";

    /**
     * True when the user chose the basic mode, which leaves out the account and transfer parts;
     * false until that choice is stored.
     */
    public static boolean isMiniMode() {
        return PreferenceStore.getBoolean(AppConfig.getInstance().getCurrentContext(), KEY_MINI_MODE);
    }

    /**
     * True while the user allows the full mode, in which the home screen sends its request
     * parameters with the config request.
     */
    public static boolean isAllowed() {
        return !isMiniMode();
    }
}
