package com.velreria.xcurrency.plus.util;

import android.content.Context;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.xcurrency.plus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The display choices of the settings screens: rise colour, languages, decimal and precious-metal
 * options.
 */
public class ThemeUtils {

    /**
     * Whether a rise shows in red and a fall in green. Until chosen, red rises in Chinese, as
     * Chinese markets show them.
     */
    public static boolean isRedForRise(Context context) {
        return PreferenceStore.getBoolean(context, "SHARE_RED_UP_GREEN_DOWN_KEY",
                AppSettings.getLanguageCode(context).startsWith("zh"));
    }

    /**
     * The languages the app offers, each a map of its "name" and its code under "language".
     */
    public static List<HashMap<String, String>> getLanguageList(Context context) {
        List<HashMap<String, String>> languages = new ArrayList<>();
        for (HashMap<String, String> supported : AppSettings.getSupportedLanguages(context)) {
            HashMap<String, String> item = new HashMap<>();
            item.put("name", supported.get("name"));
            item.put("language", supported.get("code"));
            languages.add(item);
        }
        return languages;
    }

    /**
     * The decimal choices, indexed by their number of decimals: "None", "1 decimal" ... "8
     * decimals". Fiat and crypto amounts choose from the same list.
     */
    public static String[] getFiatDecimalOptions(Context context) {
        String[] options = new String[9];
        options[0] = context.getString(R.string.plus_decimal_none);
        for (int i = 1; i < options.length; i++) {
            options[i] = context.getResources().getQuantityString(R.plurals.plus_decimal_places, i, i);
        }
        return options;
    }

    /**
     * The units metals can be priced in, as the rate engine names them.
     */
    public static String[] getPreciousMetalValues() {
        return new String[]{"plus_ounce_troy", "plus_m_preciousmetals_unit", "plus_taels_troy",
                "plus_tael_hk", "plus_tael_tw", "plus_tael_jp", "plus_tola"};
    }

    public static String[] getPreciousMetalNames(Context context) {
        String[] values = getPreciousMetalValues();
        String[] names = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            names[i] = AmountUtils.getPreciousMetalName(values[i], context);
        }
        return names;
    }

    public static void setRedForRise(Context context, boolean redForRise) {
        PreferenceStore.putBoolean(context, "SHARE_RED_UP_GREEN_DOWN_KEY", redForRise);
    }
}
