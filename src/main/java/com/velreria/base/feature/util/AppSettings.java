/*
 * Works out, applies and stores the app's UI language. getLanguageCode reads the app's own
 * configuration once a language preference exists, and the system locale before that. It also
 * turns Chinese into region codes such as zh-CN, zh-TW or zh-HK. saveLanguage writes the
 * preference that getSavedLanguage reads, and applySavedLanguage passes the result to
 * setAppLocale, which updates the context's resources. getSupportedLanguages and
 * getDefaultLanguageList turn flat name/code arrays into lists of maps with "name" and "code"
 * keys.
 */
package com.velreria.base.feature.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AppSettings {

    public static Locale getSystemLocale() {

        // Uses the system-wide Resources, so this returns the device locale even after the app has
        // changed its own configuration. Locale.getDefault is used only when that locale is null.
        Locale locale = Resources.getSystem().getConfiguration().locale;
        if(locale!=null){
            return locale;
        }

        return Locale.getDefault();
    }

    public static List<HashMap<String, String>> getSupportedLanguages(Context context) {
        // Entries come in pairs, with the display name at each even index and the code at the next
        // odd index. The loop below reads 2*i and 2*i+1, so each pair must stay intact.
        String[] supportedLanguages = {
                "English", "en",
                "简体中文", "zh-CN",
                "繁體中文", "zh-TW",
                "日本語", "ja",
                "한국어", "ko",
                "Español", "es",
                "Deutsch", "de",
                "Français", "fr",
                "P\u0443\u0441\u0441\u043a\u0438\u0439", "ru",
                "Português", "pt",
                "Bahasa Indonesia", "id",
                "Italiano", "it",
                "Polski", "pl",
                "Українська", "uk",
                " \u0641\u0627\u0631\u0633\u06cc", "fa",
                " العربية", "ar",
                "Tiếng Việt", "vi",
                "\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a", "km",
                "ไทย", "th",
                "Azərbaycan", "az",
                "ქართული", "ka",
                "ລາວ", "lo",
                "türkçe", "tr",
                "বাংলা", "bn",
                "Монгол", "mn",
                "Српски", "sr",
                "Nederlands", "nl",
                "हिन्दी", "hi",
                "Svenska", "sv",
                "Česky", "cs",
                " עברית", "iw",
                "Danske", "da",
                "Република Македонија", "mk"
        };

        String[] supportedLanguagesCN = {
                "English", "en",
                "简体中文", "zh-CN",
                "繁體中文", "zh-TW",
        };

        String languageCode = getLanguageCode(context);
        List<HashMap<String, String>> languages = new ArrayList<>();

        // The China edition swaps in the three-entry array, so only English and the two Chinese
        // variants are offered.
        if (velreria.base.feature.util.AppInfoUtil.AppInfoHelper.isChinaEdition(context)) {
            supportedLanguages = supportedLanguagesCN;
        }

        // The loop runs length/2 times, so the three pairs of the CN array give three items. An
        // array of odd length would drop its last entry.
        for (int i = 0; i < supportedLanguages.length / 2; i++){
            HashMap<String, String> item = new HashMap<>();
            // For the traditional Chinese entry, the current code is reused when it contains TW or
            // HK. A zh-HK user therefore gets code zh-HK rather than zh-TW, so the list entry
            // matches the active language.
            if (TextUtils.equals(supportedLanguages[2 * i], "繁體中文")
                    && (languageCode.contains("TW") || languageCode.contains("HK"))){
                item.put("name", supportedLanguages[2 * i]);
                item.put("code", languageCode);
            } else {
                item.put("name", supportedLanguages[2 * i]);
                item.put("code", supportedLanguages[2 * i + 1]);
            }
            languages.add(item);
        }

        return languages;
    }

    public static String getLanguageCode(Context context) {
        Locale locale;
        String languageCode = null;

        // Once the preference key exists, the app configuration set by setAppLocale is the source.
        // Before that, the device locale is used.
        if(PreferenceStore.contains(context, "SHARE_LANGUAGE_KEY")) {
            locale = context.getResources().getConfiguration().locale;
        } else {
            locale = getSystemLocale();
        }

        if(locale != null) {
            languageCode = locale.getLanguage();
            // toLanguageTag needs API 21. Only Chinese tags are read, so en-HK stays en. HK is
            // tested before TW, so "zh-Hant-HK" gives zh-HK, and "zh-Hans-CN" gives zh-CN.
            if(android.os.Build.VERSION.SDK_INT >= 21 && languageCode.equals("zh")) {
                String tage = locale.toLanguageTag();
                if(tage.contains("HK")) {
                    languageCode = "zh-HK";
                } else if(tage.contains("TW")) {
                    languageCode = "zh-TW";
                } else if(tage.contains("zh-Hans")) {
                    languageCode = "zh-CN";
                }
            }
            // Chinese that the tag check did not resolve takes the locale's country instead. This
            // happens below API 21 or when the tag has no region or script. zh with country SG
            // gives zh-SG, and zh with no country gives zh-CN.
            if(languageCode.equals("zh")) {
                String countryCode = locale.getCountry();
                if(!TextUtils.isEmpty(countryCode)) {
                    languageCode = languageCode + "-" + countryCode;
                } else {
                    languageCode = "zh-CN";
                }
            }
        } else {
            // With no locale at all the code falls back to "en".
            languageCode = "en";
        }

        return languageCode;
    }

    public static void applySavedLanguage(Context context) {
        String langCodeSaved = getSavedLanguage(context);
        String langCodeSystem = getLanguageCode(context);

        // getSavedLanguage already falls back to getLanguageCode, so langCodeSaved is empty only
        // if an empty string was saved. In that case the resolved current code is applied.
        String langCode = langCodeSaved.length() > 0? langCodeSaved : langCodeSystem;

        setAppLocale(langCode, context);
    }

    public static boolean isSimplifiedChinese(Context context) {
        // Each check resolves the language again, so it reflects a newly saved or applied language
        // straight away.
        String code = getLanguageCode(context);
        if(TextUtils.equals(code, "zh-CN")) {
            return true;
        }
        return false;
    }

    public static boolean isHongKong(Context context) {
        String code = getLanguageCode(context);
        if(TextUtils.equals(code, "zh-HK")) {
            return true;
        }
        return false;
    }

    public static boolean isTaiwan(Context context) {
        String code = getLanguageCode(context);
        if(TextUtils.equals(code, "zh-TW")) {
            return true;
        }
        return false;
    }

    public static void setAppLocale(String language, Context context) {
        Locale locale;
        Configuration config = new Configuration();

        // Only the three Chinese codes map to regional locales. Any other string, such as "en" or
        // "zh-SG", is used whole as the language with no country.
        if(language.equals("zh-TW")) {
            locale = Locale.TAIWAN;
        } else if(language.equals("zh-CN")) {
            locale = Locale.CHINA;
        } else if (language.equals("zh-HK")) {
            locale = new Locale("zh", "HK");
        } else {
            locale = new Locale(language);
        }

        // From API 24 the locale is also set as the default LocaleList and the JVM default. Below
        // that, only config.locale is set. On every level, updateConfiguration at the end applies
        // config to this context's resources.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);

            context.getApplicationContext().createConfigurationContext(config);
            Locale.setDefault(locale);

        }else{
            config.locale = locale;
        }

        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static List<HashMap<String, String>> getDefaultLanguageList() {
        // A fixed three-entry list with Chinese first, built the same way as getSupportedLanguages
        // but with no edition check or code substitution.
        String[] defaultLanguages = {
                "简体中文", "zh-CN",
                "繁體中文", "zh-TW",
                "English", "en",
        };

        List<HashMap<String, String>> languages = new ArrayList<>();

        for (int i = 0; i < defaultLanguages.length / 2; i++){
            HashMap<String, String> item = new HashMap<>();
            item.put("name", defaultLanguages[2 * i]);
            item.put("code", defaultLanguages[2 * i + 1]);
            languages.add(item);
        }

        return languages;
    }

    public static String getSavedLanguage(Context context) {
        // The default is the currently resolved code, so before anything is saved this returns
        // what getLanguageCode gives.
        String langCodeDefault = getLanguageCode(context);
        return PreferenceStore.getString(context, "SHARE_LANGUAGE_KEY", langCodeDefault);
    }

    public static void saveLanguage(Context context, String languageCode) {
        // Writing this key also switches getLanguageCode from the system locale to the app
        // configuration.
        PreferenceStore.putString(context, "SHARE_LANGUAGE_KEY", languageCode);
    }
}
