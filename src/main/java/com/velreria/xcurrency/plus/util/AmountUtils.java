package com.velreria.xcurrency.plus.util;

import android.content.Context;
import android.text.TextUtils;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.base.feature.util.LastLocationStore;
import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;
import com.velreria.xcurrency.plus.StringIds;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import velreria.base.feature.util.RateCalculator;

/**
 * The amounts, decimals, precious-metal unit and rates the screens show, read from the app's
 * settings and the rate engine.
 */
public class AmountUtils {

    /**
     * The choices of both default amounts, in the order the pickers list them.
     */
    private static final String[] DEFAULT_VALUES = {"1", "10", "100", "1000", "10000"};

    /**
     * The real-rate list's amount for fiat rows, one of DEFAULT_VALUES.
     */
    public static String getFiatDefaultValue(Context context) {
        return PreferenceStore.getString(context, "KEY_LEGAL_DEFAULT_VALUE", DEFAULT_VALUES[0]);
    }

    /**
     * The calculator's default amount, one of DEFAULT_VALUES.
     */
    public static String getRoundingValue(Context context) {
        return PreferenceStore.getString(context, "KEY_DEFAULT_VALUE", DEFAULT_VALUES[0]);
    }

    /**
     * The picker position of a default amount; -1 for a value that is not a choice.
     */
    public static int toIndex(String value) {
        return Arrays.asList(DEFAULT_VALUES).indexOf(value);
    }

    /**
     * How many units of code a rate is shown for: one of a precious metal or a cryptocurrency,
     * the fiat default amount of anything else. For example, with the default at 100, JPY/CNY is
     * shown as the price of 100 JPY.
     */
    public static int getUnitAmount(Context context, String code) {
        Currency currency = CurrencyManager.getInstance().getCurrency(code);
        if (currency != null && (currency.isCrypto() || currency.isPreciousMetal())) {
            return 1;
        }
        return Integer.parseInt(getFiatDefaultValue(context));
    }

    /**
     * Fiat decimals; 2 until one is chosen.
     */
    public static int getFiatDecimal(Context context) {
        return PreferenceStore.getInt(context, "KEY_NEW_DEFAULT_FIAT_VALUE", 2);
    }

    /**
     * Cryptocurrency decimals; 8 until one is chosen.
     */
    public static int getCryptoDecimal(Context context) {
        return PreferenceStore.getInt(context, "KEY_DEFAULT_CRYPTO_VALUE", 8);
    }

    /**
     * The decimals of amounts in code: the crypto setting for a cryptocurrency, the fiat setting
     * for anything else.
     */
    public static int getDecimalPlaces(Context context, String code) {
        Currency currency = CurrencyManager.getInstance().getCurrency(code);
        return currency != null && currency.isCrypto() ? getCryptoDecimal(context) : getFiatDecimal(context);
    }

    /**
     * The option text of the fiat decimals, options being indexed by the number of decimals.
     */
    public static String getFiatDecimalText(Context context, String[] options) {
        return options[getFiatDecimal(context)];
    }

    public static String getCryptoDecimalText(Context context, String[] options) {
        return options[getCryptoDecimal(context)];
    }

    /**
     * The price of one base in quote through the rate engine, metals priced in the chosen unit;
     * 0 when either side has no rate.
     */
    public static double getRate(Context context, String base, String quote) {
        return RateCalculator.INSTANCE.getSymbolRate(context, base, quote, getPreciousMetal(context));
    }

    /**
     * The unit metals are priced in, one of ThemeUtils.getPreciousMetalValues. Until one is
     * chosen it follows the language as the rate engine does: grams for zh-CN, ja and ko, the
     * troy tael for zh-HK, the troy ounce elsewhere.
     */
    public static String getPreciousMetal(Context context) {
        String language = AppSettings.getLanguageCode(context);
        String unit;
        if (TextUtils.equals(language, "zh-CN") || TextUtils.equals(language, "ja") || TextUtils.equals(language, "ko")) {
            unit = "plus_m_preciousmetals_unit";
        } else if (TextUtils.equals(language, "zh-HK")) {
            unit = "plus_taels_troy";
        } else {
            unit = "plus_ounce_troy";
        }
        return PreferenceStore.getString(context, "KEY_PRECIOUS_METAL", unit);
    }

    public static void setPreciousMetal(Context context, String unit) {
        PreferenceStore.putString(context, "KEY_PRECIOUS_METAL", unit);
    }

    /**
     * A unit's name: each unit is also the name of its string.
     */
    public static String getPreciousMetalName(String unit, Context context) {
        return context.getString(context.getResources().getIdentifier(unit, "string", context.getPackageName()));
    }

    public static int indexOfPreciousMetal(String unit) {
        return Arrays.asList(ThemeUtils.getPreciousMetalValues()).indexOf(unit);
    }

    public static boolean isLocationEnabled(Context context) {
        return PreferenceStore.getBoolean(context, "SHARE_LOCATION_ENABLE_KEY", false);
    }

    /**
     * True while the location is in use and has given a currency ("###" stands for none).
     */
    public static boolean hasLocationCurrency(Context context) {
        return isLocationEnabled(context) && !TextUtils.equals(LastLocationStore.getLastLocation(context), "###");
    }

    /**
     * When the rates were last updated: "Today HH:mm" within the hour, "MM-dd HH:mm" before.
     * Before any update it reads as now.
     */
    public static String getUpdateTimeText(Context context) {
        long now = System.currentTimeMillis();
        long updated = PreferenceStore.getLong(context, "UPDATE_RATE_TIME", now);
        boolean withinHour = now - updated < 60 * 60 * 1000L;
        String time = new SimpleDateFormat(withinHour ? "HH:mm" : "MM-dd HH:mm", Locale.getDefault()).format(new Date(updated));
        return withinHour ? context.getString(StringIds.plus_time_today) + " " + time : time;
    }

    public static void setFiatDecimal(Context context, int decimals) {
        PreferenceStore.putInt(context, "KEY_NEW_DEFAULT_FIAT_VALUE", decimals);
    }

    public static void setCryptoDecimal(Context context, int decimals) {
        PreferenceStore.putInt(context, "KEY_DEFAULT_CRYPTO_VALUE", decimals);
    }

    /**
     * Stores the calculator's default amount, one of DEFAULT_VALUES.
     */
    public static void setRoundingValue(Context context, String value) {
        PreferenceStore.putString(context, "KEY_DEFAULT_VALUE", value);
    }

    public static void setFiatDefaultValue(Context context, String value) {
        PreferenceStore.putString(context, "KEY_LEGAL_DEFAULT_VALUE", value);
    }
}
