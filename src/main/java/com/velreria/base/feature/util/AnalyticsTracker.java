/*
 * Turns UI actions (settings changes, calculator and live-rates interactions, widget events and
 * page visits) into analytics events sent through the static ZTAnalysisSDK. Most methods build an
 * insertion-ordered LinkedHashMap of named parameters and pass it with an event name to
 * ZTAnalysisSDK.event. Others pass a single string label, or no parameters at all. Several also
 * build a Bundle with matching keys and hand it to logBundleEvent. The page start and end methods
 * call ZTAnalysisSDK.onPageStart or onPageEnd, then recordPageStart or recordPageEnd, with the
 * same page name in each pair. Every method is static and keeps nothing between calls.
 */
package com.velreria.base.feature.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.google.gson.Gson;
import com.velreria.ztanalysis.ZTAnalysisSDK;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 埋点
 *
 */
public class AnalyticsTracker {

    /**
     * Six source type codes, 1 through 6 in ascending order. The array is public, so every reader
     * shares the same elements.
     */
    public static final int[] SOURCE_TYPES = {1, 2, 3, 4, 5, 6};

    // 目前不做任何处理
    public static void logBundleEvent(@NonNull Context context, String eventId, Bundle bundle) {
    }

    // 设置修改
    public static void reportPersonalSettings(Context context, boolean isLocalCurrency, String defaultValue,
                                              int fiatDecimal, int cryptoDecimal, boolean isCurrencySymbols,
                                              String language, boolean is_fluctuation_color, boolean isClassicSkin,
                                              String legalDefaultValue, String metal, int customhome) {
        // Booleans are sent here as the strings "true"/"false", while ClassicSkin is sent as the
        // int 2 or 1, so consumers must read each key by its own type.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("LocalCurrency", isLocalCurrency ? "true" : "false");
        // Commas are stripped before parsing, so "10,000" becomes "10000" and then Integer 10000.
        // A value such as "0.5", an empty string or null throws, and the exception leaves the
        // method before either event is sent.
        map.put("DefaultValue", Integer.valueOf(defaultValue.replace(",", "")));
        map.put("fiat_decimal", fiatDecimal);
        map.put("crypto_decimal", cryptoDecimal);
        map.put("CurrencySymbols", isCurrencySymbols?"true":"false");
        map.put("Language", language);
        map.put("fluctuationColor", is_fluctuation_color?"true":"false");
        // Classic skin maps to 2 and any other skin to 1.
        map.put("ClassicSkin", isClassicSkin ? 2 : 1);
        // Parsed the same way as defaultValue, so "1,500" is sent as 1500.
        map.put("LegalDefaultValue", Integer.valueOf(legalDefaultValue.replace(",", "")));
        map.put("metal", metal);
        map.put("customhome",customhome);

        // The map event goes out before the Bundle is built. The Bundle repeats the same two
        // parses, which cannot fail here because identical parses already passed above.
        ZTAnalysisSDK.event("PersonalCenter_Setting", map);

        // Mirrors the map key for key, using putString for the string-encoded booleans and putInt
        // for the numbers.
        Bundle bundle = new Bundle();
        bundle.putString("LocalCurrency", isLocalCurrency ? "true" : "false");
        bundle.putInt("DefaultValue", Integer.valueOf(defaultValue.replace(",", "")));
        bundle.putInt("fiat_decimal", fiatDecimal);
        bundle.putInt("crypto_decimal", cryptoDecimal);
        bundle.putString("CurrencySymbols", isCurrencySymbols?"true":"false");
        bundle.putString("Language", language);
        bundle.putString("fluctuationColor", is_fluctuation_color?"true":"false");
        bundle.putInt("ClassicSkin", isClassicSkin ? 2 : 1);
        bundle.putInt("LegalDefaultValue", Integer.valueOf(legalDefaultValue.replace(",", "")));
        bundle.putString("metal", metal);
        bundle.putInt("customhome",customhome);

        logBundleEvent(context,"PersonalCenter_Setting", bundle);
    }

    // PVRateMarket
    public static void reportFxMarket(Context context, List<String> countryCodeList, String Market) {
        // countryCodeList must not be null: toJsonString would return an empty string for it, but
        // size() two lines down would throw NullPointerException before the event is sent.
        Map<String, Object> map = new LinkedHashMap<>();
        // The list is sent as one JSON string, so a list of "US" and "JP" becomes ["US","JP"], and
        // FXmarketCurrencyNO is 2.
        map.put("FXbaseCurrency", toJsonString(countryCodeList));
        map.put("FXquoteCurrency", Market);
        map.put("FXmarketCurrencyNO", countryCodeList.size());
        ZTAnalysisSDK.event("fxPVRateMarket", map);

        Bundle bundle = new Bundle();
        bundle.putString("FXbaseCurrency", toJsonString(countryCodeList));
        bundle.putString("FXquoteCurrency", Market);
        bundle.putInt("FXmarketCurrencyNO", countryCodeList.size());
        logBundleEvent(context,"fxPVRateMarket", bundle);
    }


    /**
     * Sends the same three strings under the same keys to both the SDK map and the Bundle.
     */
    public static void reportFxRateDetail(Context context, String baseCurrency, String quoteCurrency, String RateDetailTimeRange) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("FXbaseCurrency", baseCurrency);
        map.put("FXquoteCurrency", quoteCurrency);
        map.put("FXrateDetailTimeRange", RateDetailTimeRange);
        ZTAnalysisSDK.event("fxPVRateDetail", map);

        Bundle bundle = new Bundle();
        bundle.putString("FXbaseCurrency", baseCurrency);
        bundle.putString("FXquoteCurrency", quoteCurrency);
        bundle.putString("FXrateDetailTimeRange", RateDetailTimeRange);
        logBundleEvent(context,"fxPVRateDetail", bundle);
    }


    // 键盘输入频率统计
    public static void reportKeyboardUsage(int type, String name) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type);
        map.put("keyboard", name);
        // Always 1, so each call counts as one keystroke for the given keyboard and type.
        map.put("frequency", 1);
        ZTAnalysisSDK.event("calculator_keyboard", map);
    }

    // 计算器退出统计
    public static void reportCalculatorLeave(int pager) {
        Map<String, Object> map = new LinkedHashMap<>();
        // The page index is sent under the key "goto".
        map.put("goto", pager);
        ZTAnalysisSDK.event("calculator_leave", map);
    }

    // 切换币种统计
    public static void reportCalculatorSwitchCurrency(Context context, String name, String quotes, int pager) {
        // The name argument is reported as the old currency and quotes as the new one, with pager
        // as the position.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("switch_old", name);
        map.put("switch_new", quotes);
        map.put("position", pager);
        ZTAnalysisSDK.event("calculator_switch_currency", map);

        Bundle bundle = new Bundle();
        bundle.putString("switch_old", name);
        bundle.putString("switch_new", quotes);
        bundle.putInt("position", pager);
        logBundleEvent(context,"calculator_switch_currency", bundle);
    }

    // 计算器货币输入统计
    public static void reportCalculatorInputValue(String currency, String oldValue, String newValue) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("currency", currency);
        // The value before the edit goes under "Input_value" and the value after it under "value".
        map.put("Input_value", oldValue);
        map.put("value", newValue);
        ZTAnalysisSDK.event("calculator_Input_currency", map);
    }

    // 汇率切换统计
    public static void reportLiveRatesQuoteSwitch(String script, String quote) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("switch_old", script);
        map.put("switch_new", quote);
        ZTAnalysisSDK.event("LiveRates_quote_currency", map);
    }

    // 跳转到计算器
    public static void reportCalculatorReturn(Context context) {
        // Uses the two-argument event form, which takes a single label instead of a map. The
        // Bundle carries that same label under the key "source".
        ZTAnalysisSDK.event("calculator_switchpage", "click_return");

        Bundle bundle = new Bundle();
        bundle.putString("source", "click_return");
        logBundleEvent(context,"calculator_switchpage", bundle);
    }

    // 优选币种
    public static void reportOptionalCurrencyList(int sort, Object value) {
        // value is stored as the object itself, not converted to JSON, unlike the Bundle path in
        // the overload that takes a Context.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("sort", sort);
        map.put("currencylist", value);
        ZTAnalysisSDK.event("LiveRates_attention_currency", map);
    }

    // 关注币种操作
    public static void reportAttentionCurrencyOperate(int operate, String currency) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("operate", operate);
        map.put("currency", currency);
        ZTAnalysisSDK.event("LiveRates_attention_currency_operate", map);
    }

    // 右滑
    public static void reportCalculatorSwipeRight(String swipe) {
        Map<String, Object> map = new LinkedHashMap<>();
        // The flag is the string "1", not an int.
        map.put("right_swipe", "1");
        map.put("swipe_currency", swipe);
        ZTAnalysisSDK.event("calculator_swipe", map);
    }

    // 左滑，同一事件上报两次
    public static void reportCalculatorSwipeLeft(String swipe) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Shares the "calculator_swipe" event name with the right swipe. The two are told apart by
        // the left_swipe key instead of right_swipe.
        map.put("left_swipe", "1");
        map.put("swipe_currency", swipe);
        ZTAnalysisSDK.event("calculator_swipe", map);
        ZTAnalysisSDK.event("calculator_swipe", map);
    }

    public static void reportCalculatorLeftGuide() {
        // Parameterless event; the left and right guide views differ only by event name.
        ZTAnalysisSDK.event("calculator_switch_leftGuideView");
    }

    public static void reportCalculatorRightGuide() {
        ZTAnalysisSDK.event("calculator_switch_rightGuideView");
    }

    // 跳转来源
    public static void reportCalculatorSource(int source) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("source", source);
        ZTAnalysisSDK.event("calculator_source", map);
    }

    // 法币
    public static void reportLegalCurrencyTab() {
        // Shares one event name with the digital tab below. The label string tells the two tabs
        // apart.
        ZTAnalysisSDK.event("calculator_switchpage_tabclick", "legal_currency");
    }

    // 数字货币
    public static void reportDigitalCurrencyTab() {
        ZTAnalysisSDK.event("calculator_switchpage_tabclick", "digital_currency");
    }

    // 计算器键盘输入页点击币种切换,查看更多按钮
    public static void reportSwitchPageUsed(Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        // value is passed as-is, so its type decides how the SDK records it.
        map.put("used", value);
        ZTAnalysisSDK.event("calculator_switchpage_used", map);
    }

    // 计算器输入
    public static void reportCalculatorInput(String name, String quote) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("currency", name);
        map.put("query", quote);
        ZTAnalysisSDK.event("calculator_InputContent", map);
    }

    // 关闭页面
    public static void reportCurrencyListExit(String old, String value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("currency", old);
        map.put("value", value);
        ZTAnalysisSDK.event("calculator_currencylis_exit", map);
    }

    // 货币列表
    public static void reportCalculatorSwitchPage(Context context) {
        // The local name serves as both the SDK label and the Bundle "source", so the two sinks
        // stay in step.
        final String name = "switchpage";
        ZTAnalysisSDK.event("calculator_switchpage", name);

        Bundle bundle = new Bundle();
        bundle.putString("source", name);
        logBundleEvent(context,"calculator_switchpage", bundle);
    }

    public static void reportCalculatorSearch(Context context) {
        final String name = "search";
        // The SDK event is "calculator_search" with label "search", while the Bundle goes to
        // "calculator_switchpage" with source "calculator_search".
        ZTAnalysisSDK.event("calculator_search", name);

        Bundle bundle = new Bundle();
        bundle.putString("source", "calculator_search");
        logBundleEvent(context,"calculator_switchpage", bundle);
    }

    public static void reportRateDetails(Context context, int source, String script, String quote) {
        // The SDK event carries the source and both currencies. The Bundle carries only the
        // source, under the event name "ratesdetails_source".
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("source", source);
        map.put("base_currency", script);
        map.put("quote_currency", quote);
        ZTAnalysisSDK.event("ratesdetails", map);

        Bundle bundle = new Bundle();
        bundle.putInt("source", source);
        logBundleEvent(context,"ratesdetails_source", bundle);
    }

    public static void reportRateDetailsYesterday(String script, String quote, int item) {
        Map<String, Object> map = new LinkedHashMap<>();
        // One of three senders of "ratesdetails_click". This one adds click_yesterday, the return
        // variant adds click_return set to 1, and the plain variant adds neither.
        map.put("click_yesterday", item);
        map.put("base_currency", script);
        map.put("quote_currency", quote);
        ZTAnalysisSDK.event("ratesdetails_click", map);
    }

    public static void reportRateDetailsReturn(String script, String quote) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Fixed at 1, so the key's presence marks a return click.
        map.put("click_return", 1);
        map.put("base_currency", script);
        map.put("quote_currency", quote);
        ZTAnalysisSDK.event("ratesdetails_click", map);
    }


    public static void reportRateDetailsClick(String script, String quotes) {
        // Carries only the currency pair, with no click-type key.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("base_currency", script);
        map.put("quote_currency", quotes);
        ZTAnalysisSDK.event("ratesdetails_click", map);
    }

    public static void reportSearchRateClick(Context context) {
        // The four LiveRates_click methods send an SDK label with a "click_" prefix. Their Bundle
        // source values differ from it, for example "search" here and "click_Optional" for the
        // optional tab.
        ZTAnalysisSDK.event("LiveRates_click", "click_search");

        Bundle bundle = new Bundle();
        bundle.putString("source", "search");
        logBundleEvent(context,"LiveRates_click_action", bundle);
    }

    public static void reportOptionalRateClick(Context context) {
        ZTAnalysisSDK.event("LiveRates_click", "click_optional");

        Bundle bundle = new Bundle();
        bundle.putString("source", "click_Optional");
        logBundleEvent(context,"LiveRates_click_action", bundle);
    }

    public static void reportCryptoRateClick(Context context) {
        ZTAnalysisSDK.event("LiveRates_click", "click_crypto");

        Bundle bundle = new Bundle();
        bundle.putString("source", "crypto");
        logBundleEvent(context,"LiveRates_click_action", bundle);
    }

    public static void reportFiatRateClick(Context context) {
        ZTAnalysisSDK.event("LiveRates_click", "click_fiat");

        Bundle bundle = new Bundle();
        bundle.putString("source", "fiat");
        logBundleEvent(context,"LiveRates_click_action", bundle);
    }

    /**
     * Overload of reportOptionalCurrencyList chosen by its Context parameter. The SDK map gets the
     * raw value, while the Bundle gets toJsonString(value), which is "" unless value is a List.
     */
    public static void reportOptionalCurrencyList(Context context, Object value, String quotes) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("optional_currency", value);
        map.put("quote_currency", quotes);
        ZTAnalysisSDK.event("LiveRates_Optional_currency", map);

        Bundle bundle = new Bundle();
        bundle.putString("optional_currency", toJsonString(value));
        bundle.putString("quote_currency", quotes);
        logBundleEvent(context,"LiveRates_Optional_currency", bundle);
    }

    public static void reportOptionalQuantity(int sort, int total) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("sort", sort);
        // The sort code and the total count of optional currencies are sent together in one event.
        map.put("Quantity", total);
        ZTAnalysisSDK.event("LiveRates_Optional_currencyQuantity", map);
    }

    public static void reportLiveRatesSort(int sort) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("sort", sort);
        ZTAnalysisSDK.event("LiveRates", map);
    }

    public static void reportLiveRatesSearch(String content) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("content", content);
        ZTAnalysisSDK.event("LiveRates_search_content", map);
    }

    /**
     * Returns Gson JSON only when value is a List; null and every other type yield "". A list
     * holding "USD" and "EUR" gives ["USD","EUR"], while the String "USD" gives "". A new Gson is
     * created on every call.
     */
    public static String toJsonString(Object value) {
        if (value != null && value instanceof List) {
            Gson gson = new Gson();
            return gson.toJson(value);
        } else {
            return "";
        }
    }

    // 绑定小部件 币种 保留
    public static void reportWidgetTypeOne(int hours) {
        // Type 1 and type 2 share the "Widget" event and differ only in the "type" value, with
        // hours sent under "widget".
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", 1);
        map.put("widget", hours);
        ZTAnalysisSDK.event("Widget", map);
    }

    // 绑定小部件 法币 保留
    public static void reportWidgetTypeTwo(int hours) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", 2);
        map.put("widget", hours);
        ZTAnalysisSDK.event("Widget", map);
    }

    // 币种切换
    public static void reportWidgetSwitchCurrency() {
        ZTAnalysisSDK.event("Widget_click_SwitchCurrency");
    }

    // 小部件数据刷新成功 保留
    public static void reportWidgetRefreshSuccess() {
        Map<String, Object> map = new LinkedHashMap<>();
        // Success is encoded as 2 and failure as 1. Refresh_time is wall-clock milliseconds since
        // the epoch at the moment of reporting.
        map.put("result", 2);
        map.put("Refresh_time", System.currentTimeMillis());
        ZTAnalysisSDK.event("Widget_Refresh", map);
    }

    // 小部件数据刷新失败 保留
    public static void reportWidgetRefreshFailure() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("result", 1);
        map.put("Refresh_time", System.currentTimeMillis());
        ZTAnalysisSDK.event("Widget_Refresh", map);
    }

    // 刷新
    public static void reportWidgetSwitchRefresh() {
        ZTAnalysisSDK.event("Widget_Switch_click_Refresh");
    }

    // 刷新
    public static void reportWidgetQuoteRefresh() {
        ZTAnalysisSDK.event("Widget_QuoteChange_click_Refresh");
    }

    // 打开应用
    public static void reportWidgetSwitchOpenApp() {
        ZTAnalysisSDK.event("Widget_Switch_click_OpenApp");
    }

    // 打开应用
    public static void reportWidgetQuoteOpenApp() {
        ZTAnalysisSDK.event("Widget_QuoteChange_click_OpenApp");
    }

    // 默认值设置
    public static void reportDefaultValueSetting(String oldValue, String newValue) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("replace_old", oldValue);
        map.put("replace_new", newValue);
        ZTAnalysisSDK.event("Setting_DefaultValue", map);
    }

    // 语言设置
    public static void reportLanguageSetting(String oldValue, String newValue) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("replace_old", oldValue);
        map.put("replace_new", newValue);
        ZTAnalysisSDK.event("Setting_Language", map);
    }

    // 皮肤设置
    public static void reportSkinSetting(String oldValue, String newValue) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("replace_old", oldValue);
        map.put("replace_new", newValue);
        ZTAnalysisSDK.event("Setting_Skin", map);
    }

    // 颜色设置
    public static void reportFluctuationSetting(boolean isFluctuationColor) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Encoded as 1 when enabled and 2 otherwise. reportPersonalSettings sends the same key
        // name as a "true"/"false" string instead.
        map.put("fluctuationColor", isFluctuationColor?1:2);
        ZTAnalysisSDK.event("Setting_FluctuationColor", map);
    }

    // 本地币种
    public static void reportLocalCurrencySetting(boolean enable) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("LocalCurrency", enable ? 1 : 2);
        ZTAnalysisSDK.event("Setting_LocalCurrency", map);
    }

    // 贵金属
    public static void reportMetalSetting(int type) {
        Map<String, Object> map = new LinkedHashMap<>();
        // The metal unit code is sent as given under the key "unit".
        map.put("unit", type);
        ZTAnalysisSDK.event("Setting_metal", map);
    }

    // 侧滑键 查看技巧
    public static void reportDrawerSkill() {
        ZTAnalysisSDK.event("DrawerLayout_click_skill");
    }

    // 计算器-货币排序修改
    public static void reportCurrencyList(Context context,Object value, String filan, String decimal) {
        // The map event is sent first with decimal as a string. Integer.valueOf(decimal) in the
        // Bundle then parses it without stripping commas, so "2" becomes 2, but "1,000" or null
        // throws after the SDK event has already gone out.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("currencylist", value);
        map.put("local_currency", filan);
        map.put("currency_defaults", decimal);
        ZTAnalysisSDK.event("calculator_currencylist", map);

        Bundle bundle = new Bundle();
        // A non-List value becomes "" in the Bundle while the map keeps the raw object.
        bundle.putString("currencylist", toJsonString(value));
        bundle.putString("local_currency", filan);
        bundle.putInt("currency_defaults", Integer.valueOf(decimal));
        logBundleEvent(context,"calculator_currencylist", bundle);
    }

    // 主页 排序方式点击
    public static void reportSequenceSortClick() {
        ZTAnalysisSDK.event("LiveRates_click", "click_sequence");
    }

    // 主页 排序方式切换
    public static void reportSequenceSwitch(Context context, int sequence, int from, int to) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Each int is turned into a string by concatenation, so sequence 3 is sent as "3". The
        // Bundle omits "sort".
        map.put("sort", "" + sequence);
        map.put("switch_old", "" + from);
        map.put("switch_new", "" + to);
        ZTAnalysisSDK.event("LiveRates_click_sequence", map);

        Bundle bundle = new Bundle();
        bundle.putString("switch_old", "" + from);
        bundle.putString("switch_new", "" + to);
        logBundleEvent(context,"LiveRates_click_sequence", bundle);
    }

    // 个人中心 皮肤、主题入口点击
    public static void reportThemeSetting() {
        ZTAnalysisSDK.event("Setting_click_theme");
    }

    // 个人中心 货币符号入口点击
    public static void reportCurrencySymbolsSetting() {
        ZTAnalysisSDK.event("Setting_click_CurrencySymbols");
    }

    // 个人中心 小数位入口点击
    public static void reportDecimalSetting() {
        ZTAnalysisSDK.event("Setting_click_decimal");
    }

    // 计算器页面埋点开始 保留
    public static void startCalculatorPage(Activity activity) {
        // The SDK call comes first and the local record second. endCalculatorPage uses the same
        // "calculator_source" name, which is also the event name used by reportCalculatorSource.
        ZTAnalysisSDK.onPageStart("calculator_source");
        recordPageStart(activity, "calculator_source");
    }

    // 计算器页面埋点结束 保留
    public static void endCalculatorPage(Activity activity) {
        ZTAnalysisSDK.onPageEnd("calculator_source");
        recordPageEnd(activity, "calculator_source");
    }

    // 主页面埋点 开始
    public static void startLiveRatesPage(Activity activity) {
        // Paired with endLiveRatesPage through the shared page name "LiveRates".
        ZTAnalysisSDK.onPageStart("LiveRates");
        recordPageStart(activity, "LiveRates");
    }

    // 主页面埋点 结束
    public static void endLiveRatesPage(Activity activity) {
        ZTAnalysisSDK.onPageEnd("LiveRates");
        recordPageEnd(activity, "LiveRates");
    }

    // 卡片隐藏
    public static void reportCalculatorHide(Context context) {
        // The SDK event is "calculator_hide" with label "hide", while the Bundle goes to
        // "calculator_click". The swipe-to-hide variant further down sends the label "swipe" under
        // the same SDK event.
        ZTAnalysisSDK.event("calculator_hide", "hide");

        Bundle bundle = new Bundle();
        bundle.putString("source", "hide");
        logBundleEvent(context,"calculator_click", bundle);
    }

    // 第一位logo点击
    public static void reportCalculatorLogo(Context context) {
        // The SDK label is "click_logo", while the Bundle source is just "logo".
        ZTAnalysisSDK.event("calculator_click", "click_logo");


        Bundle bundle = new Bundle();
        bundle.putString("source", "logo");
        logBundleEvent(context,"calculator_click", bundle);
    }

    // 计算器 设置按钮点击
    public static void reportCalculatorSettingClick() {
        // Shares "calculator_click" with the logo and title methods; only the label differs.
        ZTAnalysisSDK.event("calculator_click", "click_setting");
    }

    // 计算器 标题点击
    public static void reportCalculatorTitleClick() {
        ZTAnalysisSDK.event("calculator_click", "click_title");
    }

    // 卡片下滑隐藏
    public static void reportCalculatorSwipeHide() {
        ZTAnalysisSDK.event("calculator_hide", "swipe");
    }

    // 计算器 币种搜索内容
    public static void reportCalculatorSearchContent(String content) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("content", content);
        ZTAnalysisSDK.event("calculator_search_content", map);
    }

    // 计算器设置 重置货币列表点击
    public static void reportResetCurrencyListClick() {
        ZTAnalysisSDK.event("Setting_click_ResetCurrencyList");
    }

    // 默认值入口点击
    public static void reportDefaultValueClick() {
        ZTAnalysisSDK.event("Setting_click_DefaultValue");
    }

    // 法币默认值入口点击
    public static void reportLegalDefaultValueClick() {
        ZTAnalysisSDK.event("Setting_click_LegalDefaultValue");
    }

    // 货币符号开关
    public static void reportCurrencySymbolsSwitch(boolean enable) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Follows the same 1 = on, 2 = off encoding as reportLocalCurrencySetting.
        map.put("CurrencySymbols", enable ? 1 : 2);
        ZTAnalysisSDK.event("Setting_CurrencySymbols", map);
    }

    // 汇率刷新设置点击
    public static void reportRateRefreshClick() {
        ZTAnalysisSDK.event("Setting_click_RateRefresh");
    }

    // 已有定位权限时 本地币种按定位刷新
    public static void reportLocalCurrencyRefresh() {
        ZTAnalysisSDK.event("Setting_LocalCurrency_refresh");
    }

    // 更多设置点击
    public static void reportMoreSettingClick() {
        ZTAnalysisSDK.event("Setting_click_more");
    }

    // 设置页 返回
    public static void reportSettingBack() {
        ZTAnalysisSDK.event("Setting_back");
    }

    // 设置页 退出按钮点击
    public static void reportSettingExit() {
        ZTAnalysisSDK.event("Setting_click_exit");
    }

    // 语言入口点击
    public static void reportLanguageClick() {
        ZTAnalysisSDK.event("Setting_click_language");
    }

    // 关于我们点击
    public static void reportAboutUsClick() {
        ZTAnalysisSDK.event("Setting_click_AboutUs");
    }

    // 贵金属入口点击
    public static void reportMetalClick() {
        ZTAnalysisSDK.event("Setting_click_metal");
    }

    // 免责声明点击
    public static void reportDisclaimerClick() {
        ZTAnalysisSDK.event("Setting_click_disclaimer");
    }

    // 设置类型，与 reportPersonalSettings 一起上报
    public static void reportPersonalSettingsType(int type) {
        Map<String, Object> map = new LinkedHashMap<>();
        // The setting type code is sent under the key "type".
        map.put("type", type);
        ZTAnalysisSDK.event("PersonalCenter_Setting_type", map);
    }

    // 侧滑栏 设置点击
    public static void reportDrawerSettingClick() {
        ZTAnalysisSDK.event("DrawerLayout_click_setting");
    }

    // 主页 红包点击
    public static void reportRedbagClick() {
        ZTAnalysisSDK.event("LiveRates_click", "click_redbag");
    }

    // 启动页面 1 计算器 2 汇率
    public static void reportStartPage(int page) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("page", page);
        ZTAnalysisSDK.event("App_StartPage", map);
    }

    // 已登录时的配置状态
    public static void reportConfigState(String state) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("state", state);
        ZTAnalysisSDK.event("App_ConfigState", map);
    }

    // 上次定位
    public static void reportLocation(double latitude, double longitude) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Both coordinates are autoboxed to Double in the map.
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        ZTAnalysisSDK.event("App_Location", map);
    }

    // 未同意隐私时加载默认数据，上报请求参数
    public static void reportDefaultDataParams(Map<String, String> params) {
        // The params are copied into a LinkedHashMap<String, Object> because a Map<String, String>
        // cannot be passed where Map<String, Object> is required. The copy keeps the iteration
        // order of params, and a null params throws NullPointerException.
        ZTAnalysisSDK.event("App_DefaultData", new LinkedHashMap<String, Object>(params));
    }

    // 目前不做任何处理
    public static void recordPageStart(@NonNull Activity activity, @Size(min = 1, max = 36) String viewName) {
    }

    // 目前不做任何处理
    public static void recordPageEnd(@NonNull Activity activity, @Size(min = 1, max = 36) String viewName) {
    }
}
