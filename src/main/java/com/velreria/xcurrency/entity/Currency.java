package com.velreria.xcurrency.entity;

import android.content.Context;
import android.text.TextUtils;

import com.velreria.currency.CurrencyManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * A currency of the oldest generation's screens, as the home list stores it (JSON through Gson):
 * its symbol, sign, type ("currency" or "crypto_currency"), names by language and index letters,
 * taken from the app's currency data (com.velreria.currency.CurrencyManager). A row's conversion
 * (input, rate, result) is kept apart from what is stored.
 */
public class Currency {
    private String symbol;
    private String sign;
    private String type;
    private HashMap<String, String> names = new HashMap<>();
    private HashMap<String, String> sections = new HashMap<>();

    private transient String inputResult;
    private transient double rate;
    private transient double result;

    public Currency() {
    }

    /**
     * The currency of the app's currency data with this code.
     */
    public Currency(com.velreria.currency.Currency data) {
        setData(data);
    }

    private void setData(com.velreria.currency.Currency data) {
        symbol = data.getCode();
        sign = data.getSign();
        type = data.getType();
        names = new HashMap<>(data.getLocalizedNames());
        sections = new HashMap<>(data.getSections());
    }

    /**
     * Takes the currency {"symbol":"USD"} of a default list; the rest comes from the app's
     * currency data.
     */
    public void setJsonObject(JSONObject object) {
        symbol = object.optString("symbol");
        com.velreria.currency.Currency data = CurrencyManager.getInstance().getCurrency(symbol);
        if (data != null) {
            setData(data);
        }
    }

    public String getSymbol() {
        return symbol;
    }

    public String getSign() {
        return sign;
    }

    public String getSign(Context context) {
        return sign;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Fiat money and precious metals; not a crypto currency.
     */
    public boolean isFiatCurrency() {
        return !TextUtils.equals(type, "crypto_currency");
    }

    /**
     * The name in the language (en, zh-CN, zh-HK, ja, ko...); zh-TW reads zh-HK, and a language
     * without a name reads English.
     */
    public String getCurrency_name(Context context, String language) {
        String name = names.get(TextUtils.equals(language, "zh-TW") ? "zh-HK" : language);
        if (TextUtils.isEmpty(name) && language != null && language.startsWith("zh")) {
            name = names.get("zh-CN");
        }
        if (TextUtils.isEmpty(name)) {
            name = names.get("en");
        }
        return TextUtils.isEmpty(name) ? symbol : name;
    }

    /**
     * The text the currency lists sort and index by: the pinyin for Chinese, the kana or hangul
     * index for Japanese and Korean, else the English name; upper case.
     */
    public String getSection(Context context) {
        String language = android.support.constraint.XCurrencyHelper.getLanguage(context);
        String section = null;
        if (language.startsWith("zh")) {
            section = names.get("pinyin");
        } else if (language.equals("ja") || language.equals("ko")) {
            section = sections.get(language);
        }
        if (TextUtils.isEmpty(section)) {
            section = names.get("en");
        }
        if (TextUtils.isEmpty(section)) {
            section = symbol;
        }
        return section.toUpperCase(Locale.ENGLISH);
    }

    /**
     * The flag drawable named after the symbol (trytry for TRY); 0 when the app has none.
     */
    public int getFlagResId(Context context) {
        String name = TextUtils.equals(symbol, "TRY") ? "trytry" : symbol.toLowerCase(Locale.ENGLISH);
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * The amount to convert, as typed (a plain number).
     */
    public void setInputResult(String inputResult) {
        this.inputResult = inputResult;
    }

    /**
     * Rate from the input's currency to this one.
     */
    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getRate() {
        return rate;
    }

    /**
     * Converts the input at the rate, rounded half up to the decimal places.
     */
    public void calculateResult(int decimalPlaces) {
        double input;
        try {
            input = Double.parseDouble(inputResult.replace(",", ""));
        } catch (Exception e) {
            input = 0;
        }
        result = BigDecimal.valueOf(input).multiply(BigDecimal.valueOf(rate)).setScale(decimalPlaces, RoundingMode.HALF_UP).doubleValue();
    }

    public double getResult() {
        return result;
    }

    /**
     * The input converted at the current rate, with the decimal places and grouping, e.g. 1,234.50
     * (the widgets set the rate after calculateResult).
     */
    public String getShowResult(int decimalPlaces) {
        calculateResult(decimalPlaces);
        return String.format(Locale.ENGLISH, "%,." + decimalPlaces + "f", result);
    }
}
