/*
 * Models one currency built from a JSON object by the nested Parser: its codes, sign, type, tier,
 * multilingual name maps and index letters. It also holds the user's typed input and an exchange
 * rate. convert multiplies the evaluated input, or a preset amount when nothing is typed, by the
 * rate into amount, while format renders the typed input for the input box. getLocalizedName,
 * getNameForLocale and search pick names from the maps. buildSearchIndex or search set the
 * searchIndex that CurrencyManager sorts by, and getResourceName turns the code into a drawable
 * name.
 */
package com.velreria.currency;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import tools.calculator.core.Expression;
import tools.calculator.core.NumberFormatter;

/**
 * 币种模型
 */

public class Currency {

    /**
     * Parser fills this from the JSON "symbol" key; it is the key in CurrencyManager's map and the
     * source of getResourceName.
     */
    private String code;

    /**
     * 标志
     */
    private String sign;

    /**
     * 类型
     * currency(法定货币), crypto_currency(加密货币)
     */
    private String type;

    /**
     * 相关的国家, 以、号隔开
     */
    private String moreInfo;

    /**
     * 国家代码
     */
    private String countryCode;

    /**
     * 所有的国家代码, 以逗号隔开
     */
    private String countryCodes;

    /**
     * 多语言货币名字
     */
    private HashMap<String, String> localizedNames = new HashMap<>();

    /**
     * 多语言国家名字
     */
    private HashMap<String, String> currencyNames = new HashMap<>();

    /**
     * 多语言中日韩Section
     */
    private HashMap<String, String> sections = new HashMap<>();

    /**
     * 当前输入的金额
     */
    private String input;

    /**
     * 换算后的金额
     */
    private String amount;

    /**
     * 符号
     */

    private String symbol;

    /**
     * 汇率
     */
    private double rate;

    /**
     * When non-empty, getLocalizedName returns it ahead of every map lookup; copy carries it over.
     */
    private String customName;

    /**
     * Lowercase text that CurrencyManager.sortByRelevance matches keywords against;
     * buildSearchIndex fills it with all fields joined, while search overwrites it with one
     * matched name or null.
     */
    private String searchIndex;

    /**
     * 关注度等级: 1 主要, 2 次主要, 3 次要, 0 不计 (贵金属、加密货币)
     */
    private int tier;

    /**
     * 是否有银行实时报价
     */
    private boolean quotations;

    /**
     * Stores the caller's map itself, so copy leaves the original and the copy sharing one map.
     */
    public void setCurrencyNames(HashMap<String, String> currencyNames) {
        this.currencyNames = currencyNames;
    }

    public void setLocalizedNames(HashMap<String, String> localizedNames) {
        this.localizedNames = localizedNames;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryCodes() {
        return countryCodes;
    }

    public void setCountryCodes(String countryCodes) {
        this.countryCodes = countryCodes;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public HashMap<String, String> getLocalizedNames() {
        return localizedNames;
    }

    /**
     * Maps the code to a drawable resource name, usually the lowercase code, e.g. "USD" gives
     * "usd".
     */
    public String getResourceName() {
        String name;
        // Android resource names become Java field names in R, and try is a Java keyword, so TRY
        // needs a different name.
        if (code.equals("TRY")) {
            name = "trytry";
        } else if (code.equals("TWD")) {
            String country = Resources.getSystem().getConfiguration().locale.getCountry();
            String lang = Resources.getSystem().getConfiguration().locale.getLanguage();
            if (!TextUtils.equals(Locale.CHINA.getCountry(), country) || !TextUtils.equals(Locale.CHINA.getLanguage(), lang)) {
                if (CurrencyManager.debug) {
                }
            }
            // TWD resolves to "twd_zh" whatever the system locale is.
            name = "twd_zh";
        } else if (TextUtils.equals(CurrencyManager.defaultCode, "huawei") && TextUtils.equals(code.toLowerCase(Locale.ENGLISH), "ils")) {
            // Only when the agent passed to CurrencyManager.init equals the literal above and the
            // code is ILS does the name take that agent as a suffix, "ils_" plus the agent.
            name = code.toLowerCase(Locale.ENGLISH) + "_" + CurrencyManager.defaultCode;
        } else {
            name = code.toLowerCase(Locale.ENGLISH);
        }
        return name;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the live map; Parser fills it in place, and getLocalizedName and getCurrentSection
     * read it.
     */
    public HashMap<String, String> getSections() {
        return sections;
    }

    public String getSign() {
        return sign;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    /**
     * The tier the optional-currency statistics count it under: 1 major, 2 semi-major,
     * 3 secondary, 0 none.
     */
    public int getTier() {
        return tier;
    }

    public void setQuotations(boolean quotations) {
        this.quotations = quotations;
    }

    /**
     * Whether banks publish real-time quotations (cash and exchange bid/offer) for it.
     */
    public boolean hasQuotations() {
        return quotations;
    }

    /**
     * 是否加密货币
     */
    public boolean isCrypto() {
        // TextUtils.equals tolerates null, so a missing type makes both isCrypto and isCurrency
        // false.
        return TextUtils.equals(type, "crypto_currency");
    }

    /**
     * 是否法定
     */
    public boolean isCurrency() {
        return TextUtils.equals(type, "currency");
    }

    /**
     * 贵金属
     */
    public boolean isPreciousMetal() {
        // XAU, XAG and XPT are the ISO 4217 codes for gold, silver and platinum; the test looks at
        // the code, not at type.
        return TextUtils.equals(code, "XAU") || TextUtils.equals(code, "XAG") || TextUtils.equals(code, "XPT");
    }

    private boolean containsChinese(String s) {
        // The range covers the CJK Unified Ideographs block up to U+9FA5, so one Han character
        // anywhere is enough; the pattern is compiled anew on each call.
        String regex = "[\u4e00-\u9fa5]";
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(s);
        if(m.find()){
            return true;
        }
        return false;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    /**
     * Resolution order is the custom name, then a key chosen from lang, then the "en" entry; the
     * result is null if even "en" is absent.
     */
    public String getLocalizedName(String lang) {
        if (!TextUtils.isEmpty(customName)) {
            return customName;
        }
        String name = "";
        // Any lang containing "zh", such as zh-TW or zh-HK, reads the "pinyin" entry rather than a
        // per-locale key.
        if (lang.contains("zh")) {
            name = localizedNames.get("pinyin");
        } else if (lang.equals("in")) {
            name = localizedNames.get("id");
        } else if (lang.equals("ko") || lang.equals("ja")) {
            // Korean and Japanese read the sections map, not localizedNames; on a copy, whose
            // sections map is empty, this falls through to "en".
            name = sections.get(lang);
        } else {
            name = localizedNames.get(lang);
        }
        if (TextUtils.isEmpty(name)) {
            name = localizedNames.get("en");
        }
        return name;
    }

    public String getNameForLocale(String locale) {
        // zh-TW 使用 zh-HK 的名字
        String lang = TextUtils.equals(locale, "zh-TW") ? "zh-HK" : locale;
        // Unlike getLocalizedName, this ignores customName and the pinyin and section lookups and
        // takes the exact locale key, falling back to "en".
        String name = localizedNames.get(lang);
        if (TextUtils.isEmpty(name)) {
            name = localizedNames.get("en");
        }
        return name;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCustomName() {
        return customName;
    }

    /**
     * Pads each operator with spaces for display, e.g. "12+3x4" becomes "12 + 3 x 4"; a leading
     * minus is padded too, so "-5" shows as " - 5".
     */
    public String getDisplayInput() {
        if(!TextUtils.isEmpty(input)){
            return input.replace("+", " + ").replace("-", " - ").replace("x", " x ").replace("÷", " ÷ ");
        } else {
            return input;
        }

    }

    /**
     * Used before Expression.hasOperator so that a sign in the first position, as in "-5", is not
     * taken for an operator; null and "" come back unchanged.
     */
    public String getInputWithoutFirstChar() {
        if (input == null || input.length() == 0) {
            return input;
        }
        return input.substring(1, input.length());
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Strips grouping commas so the value can be parsed, e.g. "1,234.50" gives "1234.50"; it is
     * null until convert has run.
     */
    public String getPlainAmount() {
        if (amount != null) {
            return amount.replace(",", "");
        }
        return null;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * The index letter of the currency in the given language's list; its code where the language
     * has none.
     */
    public String getCurrentSection(String language) {
        String section = sections.get(language);
        return section != null ? section : code;
    }

    public String getSearchIndex() {
        return searchIndex;
    }

    public Drawable getDrawable2(Context context) {
        return loadDrawable(context, getResourceName());
    }

    private Drawable loadDrawable(Context context, String name) {
        Drawable drawable = null;
        // getIdentifier returns 0 for an unknown name, and getDrawable(0) throws
        // NotFoundException, which is caught here so the result stays null.
        int i = context.getResources().getIdentifier(name,
                "drawable", context.getPackageName());
        try {
            drawable = context.getResources().getDrawable(i);
        } catch (Resources.NotFoundException e) {

        }
        return drawable;
    }

    /**
     * 开始计算新的输入的金额
     */
    private void computeValue(String input, int defaultScale) {
        // 没有输入时按预设金额换算
        if (this.input == null || this.input.isEmpty()) {
        // On this path the argument, not the field, picks the preset, and it must not be null.
        // Only 1, 10, 100, 1000 and 10000 are recognised: "100" with rate 7.1 formats 710.0, and
        // any other value leaves amount as it was.
        if (input.equals("1")) {
            amount = NumberFormatter.format(Double.valueOf((1 * this.rate)), defaultScale);
        } else if (input.equals("10")) {
            amount = NumberFormatter.format(Double.valueOf((10 * this.rate)), defaultScale);
        } else if (input.equals("100")) {
            amount = NumberFormatter.format(Double.valueOf((100 * this.rate)), defaultScale);
        } else if (input.equals("1000")) {
            amount = NumberFormatter.format(Double.valueOf((1000 * this.rate)), defaultScale);
        } else if (input.equals("10000")) {
            amount = NumberFormatter.format(Double.valueOf((10000 * this.rate)), defaultScale);
        }
        } else if(this.input.length() > 0) {
            // The operator test skips the first character, yet evaluate receives the whole input,
            // leading sign included; e.g. "12+3" with rate 2 gives 30, formatted to defaultScale.
            if (Expression.hasOperator(getInputWithoutFirstChar())) {// 含运算符时先计算表达式
                Double input1 = Expression.evaluate(this.input, defaultScale);
                amount = NumberFormatter.format(Double.valueOf((input1.doubleValue() * this.rate)), defaultScale);
            } else if (TextUtils.equals(this.input, "-")) {
                // A lone minus, typed before any digit, converts to zero instead of reaching
                // parseDouble.
                amount = "0.00";
            } else {
                    try {
                        // Plain numbers are multiplied directly; text that is not a number, such
                        // as "1.2.3", is caught and shown as "0.00".
                        amount = NumberFormatter.format(Double.valueOf(Double.parseDouble(this.input) * rate), defaultScale);
                    } catch (Exception e) {
                        amount = "0.00";
                    }
            }
        } else {
            amount = "0.00";
        }
    }

    /**
     * 格式化显示在输入框中的金额
     */
    public String format(String amount, int precision) {
        // Formats the typed field input; the amount argument is returned unchanged only while
        // nothing is typed, and precision is used only for evaluated expressions.
        if (TextUtils.isEmpty(input)) {
            return amount;
        } else if (input.length() == 0 || input.equals("0")) {//输入框中的数字
            return "0";
        } else {
            // This branch returns the evaluated value times rate, while the branches below
            // reformat the typed number without applying the rate.
            if (Expression.hasOperator(getInputWithoutFirstChar())) { // 含运算符时先计算表达式
                Double input = Expression.evaluate(this.input, precision);
                return NumberFormatter.format((input * this.rate),precision);
            }
            // This assigns the field, so formatting also removes commas from the stored input, and
            // later convert calls parse it without them.
            input = input.replace(",", "");
            int i = input.indexOf(".");
            if(i > 0) {
                // With a decimal point after the first character, values under 1000 are returned
                // exactly as typed, e.g. "12.50".
                if(Double.parseDouble(input) < 1000){
                    return input;
                }
                String partial = input.substring(i + 1, input.length());
                if (partial.length() == 0 ) {
                    // Input ending in a dot, e.g. "1234.", keeps that dot after the formatted
                    // whole part.
                    return NumberFormatter.format(Double.parseDouble(input), 0) + ".";
                } else {
                    // Only the whole part is formatted with scale 0, and the typed digits after
                    // the dot are appended verbatim, so "1234.50" keeps its "50".
                    return NumberFormatter.format(Double.valueOf(input.substring(0, i)), 0) + "." + partial;
                }
            } else if (TextUtils.equals(input, "-")) {
                // A lone minus is shown as "0" and is also written back into the field, so the
                // sign is dropped from the stored input.
                input = "0";
                return input;
            }  else {
                // Whole numbers reach this branch, and so does input starting with a dot, where i
                // is 0; both are parsed and formatted with scale 0.
                return NumberFormatter.format(Double.parseDouble(input), 0);
            }
        }
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public HashMap<String, String> getCurrencyNames() {
        return currencyNames;
    }

    /**
     * Resource id of the same drawable that getDrawable2 loads, or 0 when none exists.
     */
    public int getIconResId(Context context) {
        String resourceName = getResourceName();
        return context.getResources().getIdentifier(resourceName,
                "drawable", context.getPackageName());
    }

    /**
     * 计算货币转换
     */
    public String convert(String input, int defaultScale) {
        // The argument only supplies the preset amount used when nothing is typed; the result also
        // stays in the amount field for getPlainAmount.
        computeValue(input, defaultScale);
        return amount;
    }

    /**
     * Copies identity and name data only: sections, symbol, rate, input, amount and searchIndex
     * start empty or unset, and the two name maps are shared with the source, not duplicated.
     */
    public static Currency copy(Currency currency) {
        Currency newCurrency = new Currency();
        newCurrency.setCode(currency.getCode());
        newCurrency.setCustomName(currency.getCustomName());
        newCurrency.setSign(currency.getSign());
        newCurrency.setType(currency.getType());
        newCurrency.setTier(currency.getTier());
        newCurrency.setQuotations(currency.hasQuotations());
        newCurrency.setMoreInfo(currency.getMoreInfo());
        newCurrency.setCountryCode(currency.getCountryCode());
        newCurrency.setCountryCodes(currency.getCountryCodes());
        newCurrency.setLocalizedNames(currency.getLocalizedNames());
        newCurrency.setCurrencyNames(currency.getCurrencyNames());
        return newCurrency;
    }

    /**
     * Joins code, sign, every localized and country name, the country codes and moreInfo with
     * spaces, lowercased; CurrencyManager.buildSearchIndexes calls this only while the index is
     * empty.
     */
    public void buildSearchIndex() {
        ArrayList<String> objects = new ArrayList<>();
        objects.add(code);
        objects.add(sign);
        objects.addAll(localizedNames.values());
        objects.addAll(currencyNames.values());
        objects.add(countryCode);
        objects.add(countryCodes);
        objects.add(moreInfo);
        searchIndex = TextUtils.join(" ", objects).toLowerCase();
    }

    /**
     * Returns the first field that contains the keyword, ignoring case, in this order: locale
     * name, any localized name, code, country code, country codes, country names, moreInfo parts,
     * sign. It returns null when nothing matches, and it also rewrites the searchIndex that
     * sorting reads.
     */
    public String search(String keyword, String locale) {
        // Cleared first, so a currency matched only by a later field, or not at all, leaves no
        // earlier index for sorting to use.
        searchIndex = null;
        String name = getNameForLocale(locale).toLowerCase();
        if (name.contains(keyword.toLowerCase())) {
            // E.g. keyword "dol" with the English name "US Dollar" stores and returns "us dollar".
            searchIndex = name;
            return name;
        }
        for (String value : localizedNames.values()) {
            String lowerCase = value.toLowerCase();
            if (lowerCase.contains(keyword.toLowerCase())) {
                // The matched name becomes the index only when the keyword's script differs from
                // the locale's: a keyword without Chinese characters under a zh locale, or one
                // with them under any other locale. Otherwise the index stays null.
                if ((locale.contains("zh") && !containsChinese(keyword)) || (!locale.contains("zh") && containsChinese(keyword))) {
                    searchIndex = lowerCase;
                }
                return lowerCase;
            }
        }

        // From here on a match is returned but searchIndex stays null, so sortByRelevance puts
        // these currencies in its last group.
        String code = this.code.toLowerCase();
        if (!TextUtils.isEmpty(this.code) && code.contains(keyword.toLowerCase())) {
            return code;
        }

        String countryCode = this.countryCode.toLowerCase();
        if (!TextUtils.isEmpty(this.countryCode) && countryCode.contains(keyword.toLowerCase())) {
            return countryCode;
        }
        // Each comma-separated entry is tested for containment on its own, while
        // matchesCountryCode needs an exact entry.
        for (String s : countryCodes.split(",")) {
            String lowerCase = s.toLowerCase();
            if (lowerCase.contains(keyword.toLowerCase())) {
                return lowerCase;
            }
        }

        for (String value : currencyNames.values()) {
            String word = value.toLowerCase();
            if (word.contains(keyword.toLowerCase())) {
                return word;
            }
        }

        for (String s : moreInfo.split("、")) {
            String lowerCase = s.toLowerCase();
            if (lowerCase.contains(keyword.toLowerCase())) {
                return lowerCase;
            }
        }
        String sign = this.sign.toLowerCase();
        if (!TextUtils.isEmpty(this.sign) && sign.contains(keyword.toLowerCase())) {
            return sign;
        }
        return searchIndex;
    }

    /**
     * True when the argument equals the primary country code or one comma-separated entry exactly;
     * entries are not trimmed, so in "USA, GUM" the second entry is " GUM" with its space.
     */
    public boolean matchesCountryCode(String countryCode) {
        if (TextUtils.equals(countryCode, this.countryCode)) {
            return true;
        }
        if (!TextUtils.isEmpty(this.countryCodes)) {
            String[] arr = this.countryCodes.split(",");
            for (String s : arr) {
                if (TextUtils.equals(countryCode, s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 货币解析器
     */
    public static final class Parser {

        public  Parser() {
        }

        /**
         * 解析币种的详细信息
         * @param jsonObject 币种的json
         */
        public Currency parse(JSONObject jsonObject) {
            // Every listed key is required: a missing key, or a value the getter cannot convert,
            // throws, and the catch below turns the whole entry into null.
            try {
                Currency currency = new Currency();
                String countryCodes = jsonObject.getString("country_codes");
                String countryCode = jsonObject.getString("country_code");
                String symbol = jsonObject.getString("symbol");
                String sign = jsonObject.getString("sign");
                String moreInfo = jsonObject.getString("moreinfo");
                String type = jsonObject.getString("type");
                int tier = jsonObject.getInt("tier");
                boolean quotations = jsonObject.getBoolean("quotations");


                currency.setCountryCodes(countryCodes);
                currency.setCountryCode(countryCode);
                currency.setCode(symbol); //符号作为货币代码
                currency.setSign(sign);
                currency.setMoreInfo(moreInfo);
                currency.setType(type);
                currency.setTier(tier);
                currency.setQuotations(quotations);

                // 货币多语言名字
                JSONObject localizedNameJsonObject = jsonObject.getJSONObject("currency_name");
                // The three maps are filled in place through their getters.
                parseStringMap(currency.getLocalizedNames(), localizedNameJsonObject);

                JSONObject currencyNamesJsonObject = jsonObject.getJSONObject("country");
                parseStringMap(currency.getCurrencyNames(), currencyNamesJsonObject);

                JSONObject sections = jsonObject.getJSONObject("section");
                parseStringMap(currency.getSections(), sections);

                return currency;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Copies only String-valued entries into the given map and returns that same map; numbers,
         * booleans and nested objects are skipped.
         */
        private HashMap<String, String> parseStringMap(HashMap<String, String> map, JSONObject json) throws Exception {
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object object = json.get(key);
                if (object instanceof String) {
                    map.put(key, (String)object);
                }
            }
            return map;
        }
    }

    /**
     * What was typed, as setInput was given it; null or empty while nothing is.
     */
    public String getInput() {
        return input;
    }

}
