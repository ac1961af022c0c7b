package com.velreria.base.feature.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.velreria.ztanalysis.ZTAnalysisSDK;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Log event for KYC
 *
 */

public class KycEventTracker {

    /**
     * eventName is annotated to hold 1 to 36 characters. That is checked only by lint on callers,
     * since the body reads neither argument.
     */
    public static void onPermissionGrantedEvent(final @NonNull Activity activity,
                                                final @Size(min = 1, max = 36) String eventName) {

    }

    /**
     * Same 1 to 36 character rule as the granted variant, also not checked at run time.
     */
    public static void onPermissionDeniedEvent(final @NonNull Activity activity,
                                               final @Size(min = 1, max = 36) String eventName) {

    }

    /**
     * 权限页面，点击开启
     */
    public static void logCompetenceOpen() {
        // The string literal is the event's only identity. Renaming it records a new event, and
        // earlier data stays under the old name.
        ZTAnalysisSDK.event("xTransfer_KYC_competence_click_open");
    }

    /**
     * 权限页面，点击取消
     */
    public static void logCompetenceCancel() {
        ZTAnalysisSDK.event("xTransfer_KYC_competence_click_cancel");
    }

    /**
     * 相机权限页面，点击开启
     */
    public static void logCameraCompetenceOpen() {
        ZTAnalysisSDK.event("xTransfer_KYC_CameraCompetence_click_open");
    }

    /**
     * 相机权限页面，点击取消
     */
    public static void logCameraCompetenceCancel() {
        ZTAnalysisSDK.event("xTransfer_KYC_CameraCompetence_click_cancel");
    }

    /**
     * 相册权限页面，点击开启
     */
    public static void logAlbumCompetenceOpen() {
        ZTAnalysisSDK.event("xTransfer_KYC_AlbumCompetence_click_open");
    }

    /**
     * 相册权限页面，点击取消
     */
    public static void logAlbumCompetenceCancel() {
        ZTAnalysisSDK.event("xTransfer_KYC_AlbumCompetence_click_cancel");
    }

    /**
     * 银行卡，选择使用相册
     */
    public static void logBankPhotoAlbumClick() {
        // These two bank events use the RemittancexCurrency prefix, not the KYC prefix shared by
        // the permission events above.
        ZTAnalysisSDK.event("xTransfer_RemittancexCurrency_bank_click_PhotoAlbum");
    }

    /**
     * 银行卡，选择使用拍照
     */
    public static void logBankTakePicturesClick() {
        ZTAnalysisSDK.event("xTransfer_RemittancexCurrency_bank_click_TakePictures");
    }

    /**
     * 用户点击push埋点
     * @param context 上下文
     * @param campaignId 活动ID
     */
    public static void logPushClick(Context context, String campaignId) {
        // Each ad event goes out twice: as a map through ZTAnalysisSDK and as a Bundle through
        // AnalyticsTracker. Both must carry the same keys and values so the two reports agree.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("XCcampaign", campaignId);
        ZTAnalysisSDK.event("xcClickPush", properties);

        Bundle params = new Bundle();
        params.putString("XCcampaign", campaignId);
        AnalyticsTracker.logBundleEvent(context, "xcClickPush", params);
    }

    /**
     * 用户点击闪屏广告
     * @param context 上下文
     * @param campaignId 活动ID
     * @param result 点击结果
     */
    public static void logSplashClick(Context context, String campaignId, int result) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("XCcampaign", campaignId);
        // result is boxed into the map but stored with putInt in the Bundle, so both sinks receive
        // a number rather than a string.
        properties.put("XCclickResult", result);
        ZTAnalysisSDK.event("xcClickSplash", properties);

        Bundle params = new Bundle();
        params.putString("XCcampaign", campaignId);
        params.putInt("XCclickResult", result);
        AnalyticsTracker.logBundleEvent(context, "xcClickSplash", params);
    }

    /**
     * 展示闪屏广告接口
     * @param context 上下文
     * @param campaignId 活动ID
     */
    public static void logSplashDisplay(Context context, String campaignId) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("XCcampaign", campaignId);
        ZTAnalysisSDK.event("xcDisplaySplash", properties);

        Bundle params = new Bundle();
        params.putString("XCcampaign", campaignId);
        AnalyticsTracker.logBundleEvent(context, "xcDisplaySplash", params);
    }

    /**
     * 弹窗广告，收到广告数据时调用
     * @param context 上下文
     * @param campaignId 活动ID
     */
    public static void logPopupReceive(Context context, String campaignId) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("XCcampaign", campaignId);
        ZTAnalysisSDK.event("xcReceivePopup", properties);

        Bundle params = new Bundle();
        params.putString("XCcampaign", campaignId);
        AnalyticsTracker.logBundleEvent(context, "xcReceivePopup", params);
    }

    /**
     * 收到闪屏数据时调用
     * @param context 上下文
     * @param campaignId 活动ID
     */
    public static void logSplashReceive(Context context, String campaignId) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("XCcampaign", campaignId);
        ZTAnalysisSDK.event("xcReceiveSplash", properties);

        Bundle params = new Bundle();
        params.putString("XCcampaign", campaignId);
        AnalyticsTracker.logBundleEvent(context, "xcReceiveSplash", params);
    }


    /**
     * 展示更新弹窗
     * @param context 上下文
     */
    public static void logUpdatePopupDisplay(Context context) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        // The literal "update" fills the campaign slot, so update popups share event names with ad
        // popups. They are told apart only by this value.
        properties.put("XCcampaign", "update");
        ZTAnalysisSDK.event("xcDisplayPopup", properties);

        Bundle params = new Bundle();
        params.putString("XCcampaign", "update");
        AnalyticsTracker.logBundleEvent(context, "xcDisplayPopup", params);
    }

    /**
     * 收到更新弹窗
     * @param context 上下文
     */
    public static void logUpdatePopupReceive(Context context) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("XCcampaign", "update");
        // Same event name as logPopupReceive; only XCcampaign = "update" marks this as the update
        // popup.
        ZTAnalysisSDK.event("xcReceivePopup", properties);

        Bundle params = new Bundle();
        params.putString("XCcampaign", "update");
        AnalyticsTracker.logBundleEvent(context, "xcReceivePopup", params);
    }

    /**
     * 更新弹窗被用户点击
     * @param context 上下文
     * @param result 点击结果
     */
    public static void logUpdatePopupClick(Context context, int result) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("XCcampaign", "update");
        properties.put("XCclickResult", result);
        // Same event and keys as logPopupClick, with the campaign fixed to "update".
        ZTAnalysisSDK.event("xcClickPopup", properties);

        Bundle params = new Bundle();
        params.putString("XCcampaign", "update");
        params.putInt("XCclickResult", result);
        AnalyticsTracker.logBundleEvent(context, "xcClickPopup", params);
    }

    /**
     * 弹窗广告，展示时调用
     * @param context 上下文
     * @param campaignId 活动ID
     */
    public static void logPopupDisplay(Context context, String campaignId) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("XCcampaign", campaignId);
        // Shares xcDisplayPopup with logUpdatePopupDisplay, so a campaignId of "update" could not
        // be told apart from the update popup.
        ZTAnalysisSDK.event("xcDisplayPopup", properties);

        Bundle params = new Bundle();
        params.putString("XCcampaign", campaignId);
        AnalyticsTracker.logBundleEvent(context, "xcDisplayPopup", params);
    }

    /**
     * 弹窗广告，被用户点击
     * @param context 上下文
     * @param campaignId 活动ID
     * @param result 点击结果
     */
    public static void logPopupClick(Context context, String campaignId, int result) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("XCcampaign", campaignId);
        properties.put("XCclickResult", result);
        ZTAnalysisSDK.event("xcClickPopup", properties);

        Bundle params = new Bundle();
        params.putString("XCcampaign", campaignId);
        params.putInt("XCclickResult", result);
        AnalyticsTracker.logBundleEvent(context, "xcClickPopup", params);
    }


    /**
     * 广告展示事件
     * @param context 上下文
     * @param baseCurrency 基础币种符号
     * @param quoteCurrency 目标币种符号
     * @param campaignId 活动ID
     * @param rateDetailTimeRange fxrate过去几天的参数
     */
    public static void logFxDisplayAds(Context context,
                                       String baseCurrency,
                                       String quoteCurrency,
                                       String campaignId,
                                       String rateDetailTimeRange) {
        // FX ad events add the currency pair and the rate time range to the usual campaign key.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("FXbaseCurrency", baseCurrency);
        properties.put("FXquoteCurrency", quoteCurrency);
        properties.put("XCcampaign", campaignId);
        properties.put("FXrateDetailTimeRange", rateDetailTimeRange);
        ZTAnalysisSDK.event("fxDisplayAds", properties);

        Bundle params = new Bundle();
        params.putString("FXbaseCurrency", baseCurrency);
        params.putString("FXquoteCurrency", quoteCurrency);
        params.putString("XCcampaign", campaignId);
        params.putString("FXrateDetailTimeRange", rateDetailTimeRange);
        AnalyticsTracker.logBundleEvent(context, "fxDisplayAds", params);
    }

    /**
     * 广告展示事件
     * @param context 上下文
     * @param baseCurrencyList 基础币种符号列表
     * @param quoteCurrency 目标币种符号
     * @param campaignId 活动ID
     */
    public static void logFxDisplayAdsByList(Context context,
                                             List<String> baseCurrencyList,
                                             String quoteCurrency,
                                             String campaignId) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        // The list is turned into a JSON string under the same FXbaseCurrency key as the
        // single-currency variant. fxDisplayAds can therefore carry either a plain code or a JSON
        // array string, and this variant sends no FXrateDetailTimeRange.
        properties.put("FXbaseCurrency", AnalyticsTracker.toJsonString(baseCurrencyList));
        properties.put("FXquoteCurrency", quoteCurrency);
        properties.put("XCcampaign", campaignId);
        ZTAnalysisSDK.event("fxDisplayAds", properties);

        Bundle params = new Bundle();
        // toJsonString runs a second time here. Both sinks get the same text only while the list
        // is not changed between the two calls.
        params.putString("FXbaseCurrency", AnalyticsTracker.toJsonString(baseCurrencyList));
        params.putString("FXquoteCurrency", quoteCurrency);
        params.putString("XCcampaign", campaignId);
        AnalyticsTracker.logBundleEvent(context, "fxDisplayAds", params);
    }


    /**
     * 广告被点击事件
     * @param context 上下文
     * @param baseCurrency 基础币种符号
     * @param quoteCurrency 目标币种符号
     * @param campaignId 活动ID
     * @param result 点击结果
     * @param rateDetailTimeRange fxrate过去几天的参数
     */
    public static void logFxClickAds(Context context,
                                     String baseCurrency,
                                     String quoteCurrency,
                                     String campaignId,
                                     int result,
                                     String rateDetailTimeRange) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("FXbaseCurrency", baseCurrency);
        properties.put("FXquoteCurrency", quoteCurrency);
        properties.put("XCcampaign", campaignId);
        properties.put("XCclickResult", result);
        properties.put("FXrateDetailTimeRange", rateDetailTimeRange);
        ZTAnalysisSDK.event("fxClickAds", properties);

        Bundle params = new Bundle();
        params.putString("FXbaseCurrency", baseCurrency);
        params.putString("FXquoteCurrency", quoteCurrency);
        params.putString("XCcampaign", campaignId);
        params.putInt("XCclickResult", result);
        params.putString("FXrateDetailTimeRange", rateDetailTimeRange);
        AnalyticsTracker.logBundleEvent(context, "fxClickAds", params);
    }

    /**
     * 广告被点击事件
     * @param context 上下文
     * @param baseCurrencyList 基础币种符号列表
     * @param quoteCurrency 目标币种符号
     * @param campaignId 活动ID
     * @param result 点击结果
     */
    public static void logFxClickAdsByList(Context context,
                                           List<String> baseCurrencyList,
                                           String quoteCurrency,
                                           String campaignId,
                                           int result) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        // As in logFxDisplayAdsByList: FXbaseCurrency holds the list as JSON, and there is no
        // time-range key.
        properties.put("FXbaseCurrency", AnalyticsTracker.toJsonString(baseCurrencyList));
        properties.put("FXquoteCurrency", quoteCurrency);
        properties.put("XCcampaign", campaignId);
        properties.put("XCclickResult", result);
        ZTAnalysisSDK.event("fxClickAds", properties);

        Bundle params = new Bundle();
        params.putString("FXbaseCurrency", AnalyticsTracker.toJsonString(baseCurrencyList));
        params.putString("FXquoteCurrency", quoteCurrency);
        params.putString("XCcampaign", campaignId);
        params.putInt("XCclickResult", result);
        AnalyticsTracker.logBundleEvent(context, "fxClickAds", params);
    }
}
