package com.velreria.xcurrency.plus;

import android.content.Context;

import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.xcurrency.plus.theme.Theme;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * The main generation's app-wide state: the chosen theme and the settings flags, kept in the app's
 * settings through the running application's context.
 */
public class AppConfig {

    private static final String THEME_FILE = "theme_data.json";

    private static final String KEY_THEME_TYPE = "theme_type";

    private static final String KEY_SHOW_GUIDE = "KEY_SHOW_GUIDE";

    private static AppConfig instance;

    public final Settings settings = new Settings();

    public final ThemeManager themeManager = new ThemeManager();

    public final Notifications notifications = new Notifications();

    private Context context;

    private Map<String, Theme> themes;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * The running application. Nothing hands it in, so it is asked of ActivityThread once; null if
     * that lookup fails.
     */
    public Context getCurrentContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        return context;
    }

    /**
     * The theme of the chosen type, simple until one is chosen, from the asset theme_data.json (a
     * JSON array of themes, read once). Null when the asset has no theme of that type.
     */
    public Theme getTheme() {
        if (themes == null) {
            themes = loadThemes();
        }
        return themes.get(PreferenceStore.getString(getCurrentContext(), KEY_THEME_TYPE, Theme.TYPE_SIMPLE));
    }

    /**
     * A read or parse error is only logged and keeps the themes parsed before it.
     */
    private Map<String, Theme> loadThemes() {
        Map<String, Theme> result = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(getCurrentContext().getAssets().open(THEME_FILE)))) {
            StringBuilder data = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                data.append(line);
            }
            JSONArray array = new JSONArray(data.toString());
            for (int i = 0; i < array.length(); i++) {
                Theme theme = new Theme().deserialize(array.getString(i));
                result.put(theme.themeType, theme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Chooses the theme getTheme returns.
     */
    public class ThemeManager {

        public void setThemeType(String themeType) {
            PreferenceStore.putString(getCurrentContext(), KEY_THEME_TYPE, themeType);
        }
    }

    /**
     * The settings flags of the home screen.
     */
    public class Settings {

        private boolean settingsChanged;

        /**
         * Marks whether settings changed since the home screen last applied them.
         */
        public void setSettingsChanged(boolean settingsChanged) {
            this.settingsChanged = settingsChanged;
        }

        /**
         * True until setShowGuide(false), so the guide shows on the first start.
         */
        public boolean shouldShowGuide() {
            return !PreferenceStore.contains(getCurrentContext(), KEY_SHOW_GUIDE)
                    || PreferenceStore.getBoolean(getCurrentContext(), KEY_SHOW_GUIDE);
        }

        public void setShowGuide(boolean showGuide) {
            PreferenceStore.putBoolean(getCurrentContext(), KEY_SHOW_GUIDE, showGuide);
        }
    }

    /**
     * The notices the home screen and the drawer mark with a red point.
     */
    public class Notifications {

        private static final String KEY_UNREAD_NOTIFICATIONS = "KEY_UNREAD_NOTIFICATIONS";

        /**
         * True while a stored notice is unread; false until one is stored.
         */
        public boolean hasUnread() {
            return PreferenceStore.getBoolean(getCurrentContext(), KEY_UNREAD_NOTIFICATIONS);
        }
    }

    public final RedPointConfig redPointConfig = new RedPointConfig();

    /**
     * The red points the app config asks for ("redPoint": {"count": n, "setting": true}).
     */
    public class RedPointConfig {

        /**
         * True when the config marks the settings with a red point.
         */
        public boolean hasSettingsRedPoint() {
            return redPoint().optBoolean("setting");
        }

        /**
         * The count of the home screen's red point; 0 when the config has none.
         */
        public int getCount() {
            return redPoint().optInt("count");
        }

        private org.json.JSONObject redPoint() {
            try {
                org.json.JSONObject config = new org.json.JSONObject(
                        com.velreria.base.feature.util.AppConfigStore.getConfigJson(com.velreria.xcurrency.BaseApplication.getInstance()));
                org.json.JSONObject redPoint = config.optJSONObject("redPoint");
                return redPoint != null ? redPoint : new org.json.JSONObject();
            } catch (org.json.JSONException e) {
                return new org.json.JSONObject();
            }
        }
    }
}
