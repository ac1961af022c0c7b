/*
 * Sends named user-interaction events for the transfer, identity-check, login, order and campaign
 * screens to analytics. Most methods call ZTAnalysisSDK.event with just a name, with a fixed
 * label, or with an insertion-ordered LinkedHashMap of properties. The push, splash, popup and FX
 * ad methods also send the same event name and values as a Bundle through
 * AnalyticsTracker.logBundleEvent. Those events therefore reach two sinks, and their keys must
 * stay matched in both. startPage and endPage bracket a page in both sinks and need the same name.
 * No state is kept between calls.
 */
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

    public static void onPermissionGrantedEvent(final @NonNull Activity activity,
                                                final @Size(min = 1, max = 36) String eventName) {

    }

    public static void onPermissionDeniedEvent(final @NonNull Activity activity,
                                               final @Size(min = 1, max = 36) String eventName) {

    }

    /**
     * 权限页面，点击开启
     */
    public static void logCompetenceOpen() {
        // This event has only a name, with no properties and no Bundle, so it reaches
        // ZTAnalysisSDK alone. The open and cancel names differ only in their last part, and that
        // part is how reports tell the two choices apart.
        ZTAnalysisSDK.event("xTransfer_KYC_competence_click_open");
    }

    /**
     * 权限页面，点击取消
     */
    public static void logCompetenceCancel() {
        // Keep this name in step with logCompetenceOpen. The shared prefix up to click_ is what
        // groups the two answers of the general permission page.
        ZTAnalysisSDK.event("xTransfer_KYC_competence_click_cancel");
    }

    /**
     * 相机权限页面，点击开启
     */
    public static void logCameraCompetenceOpen() {
        // Camera permission answers use a CameraCompetence segment. This keeps them apart from the
        // general and album permission events, which have the same open/cancel endings.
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
        // Album permission answers use an AlbumCompetence segment. As with the camera pair, only
        // the final open or cancel part tells the two buttons apart.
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
        // The bank card pair uses the RemittancexCurrency prefix rather than the KYC one, so these
        // two events group under that screen in reports.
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
        // The same event name and XCcampaign key go to both sinks: first to ZTAnalysisSDK as a
        // LinkedHashMap, then to AnalyticsTracker as a Bundle built from the same values. Renaming
        // a key in only one of the two places splits the push-click counts between the reports.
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
        // The click result is stored as an Integer in the map and with putInt in the Bundle, so
        // both sinks receive a number rather than text.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("XCcampaign", campaignId);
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
        // Follows the same two-sink pattern as logPushClick, with only the campaign id attached.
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
        // xcReceivePopup is shared with logUpdatePopupReceive. The two are told apart only by
        // XCcampaign, which is the caller's id here and the literal "update" there.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("XCcampaign", campaignId);
        ZTAnalysisSDK.event("xcReceivePopup", properties);

        Bundle params = new Bundle();
        params.putString("XCcampaign", campaignId);
        AnalyticsTracker.logBundleEvent(context, "xcReceivePopup", params);
    }

    /**
     * The app config's load: result "1" or the failure, remit state (1 on, 2 off, 0 failed) and
     * the country asked for.
     */
    public static void logConfigLoad(Context context, String result, int remitState, String country) {
        // Unlike the campaign methods around it, this builds no Bundle, so xcLoadConfig reaches
        // ZTAnalysisSDK only. remit is sent as an int, and result and country as the strings
        // given.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("result", result);
        properties.put("remit", remitState);
        properties.put("country", country);
        ZTAnalysisSDK.event("xcLoadConfig", properties);
    }

    /**
     * 收到闪屏数据时调用
     * @param context 上下文
     * @param campaignId 活动ID
     */
    public static void logSplashReceive(Context context, String campaignId) {
        // Splash data receipt uses the same XCcampaign key as logSplashDisplay and logSplashClick,
        // so the three events can be joined per campaign.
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
        // The campaign is fixed to "update", so update-popup displays share xcDisplayPopup with
        // logPopupDisplay. Only that value separates them from campaign popups.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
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
        // The receive, display and click events of the update popup all use the same literal
        // "update" campaign, so they can be matched with each other.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("XCcampaign", "update");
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
        // The click result is sent as a number next to the fixed "update" campaign. This mirrors
        // logPopupClick, so both kinds of popup share one click event.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("XCcampaign", "update");
        properties.put("XCclickResult", result);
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
        // For the display count to line up with logPopupReceive, pass the same campaign id that
        // was sent on receive.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("XCcampaign", campaignId);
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
        // Uses the same keys and value types as logUpdatePopupClick, with the caller's campaign id
        // in place of "update".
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
        // Four string properties go to both sinks in the same order. rateDetailTimeRange is passed
        // through unchanged as text and is not parsed.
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
        // The currency list becomes one JSON string through AnalyticsTracker.toJsonString, called
        // once for each sink. It goes under the same FXbaseCurrency key as the single-currency
        // form. No FXrateDetailTimeRange is sent, so list events lack that field.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("FXbaseCurrency", AnalyticsTracker.toJsonString(baseCurrencyList));
        properties.put("FXquoteCurrency", quoteCurrency);
        properties.put("XCcampaign", campaignId);
        ZTAnalysisSDK.event("fxDisplayAds", properties);

        Bundle params = new Bundle();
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
        // Click counterpart of logFxDisplayAds, with the result added as a number. The other four
        // values are strings in both sinks.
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
        // List form of the click event. The base currencies go as one JSON string, the result as a
        // number, and no time range field is sent.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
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

    /**
     * 转账、认证、订单页面开始。pageName must be the one given to endPage.
     */
    public static void startPage(@NonNull Activity activity, @Size(min = 1, max = 36) String pageName) {
        // Starts the page in ZTAnalysisSDK and then in AnalyticsTracker. Each sink pairs this
        // start with a later endPage call, so the same pageName string must reach both.
        ZTAnalysisSDK.onPageStart(pageName);
        AnalyticsTracker.recordPageStart(activity, pageName);
    }

    /**
     * 转账、认证、订单页面结束
     */
    public static void endPage(@NonNull Activity activity, @Size(min = 1, max = 36) String pageName) {
        // Ends the page in the same sink order that startPage used: ZTAnalysisSDK first, then
        // AnalyticsTracker.
        ZTAnalysisSDK.onPageEnd(pageName);
        AnalyticsTracker.recordPageEnd(activity, pageName);
    }

    /**
     * 认证，选择证件类型 (idcard, passport, residence, driver)
     */
    public static void logCertificateType(String transferSymbol, String receiveSymbol, String certificateType) {
        // transfer_symbol and receive_symbol are the same keys used by logKycEntry and the
        // transfer events, so certificate choices can be joined by currency pair.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("transfer_symbol", transferSymbol);
        properties.put("receive_symbol", receiveSymbol);
        properties.put("certificate", certificateType);
        ZTAnalysisSDK.event("xTransfer_KYC_certificate", properties);
    }

    /**
     * 进入认证页面，source 为入口
     */
    public static void logKycEntry(int source, String transferSymbol, String receiveSymbol) {
        // source is an int entry code sent without any check. The currency symbols use the same
        // keys as logCertificateType.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("source", source);
        properties.put("transfer_symbol", transferSymbol);
        properties.put("receive_symbol", receiveSymbol);
        ZTAnalysisSDK.event("xTransfer_KYC_entry", properties);
    }

    /**
     * 认证页面，返回
     */
    public static void logKycBack() {
        // Back and exit on the KYC page are separate events with only a name. They are distinct
        // from the stay and leave answers of the exit dialog below.
        ZTAnalysisSDK.event("xTransfer_KYC_click_back");
    }

    /**
     * 认证页面，请求退出
     */
    public static void logKycExit() {
        ZTAnalysisSDK.event("xTransfer_KYC_click_exit");
    }

    /**
     * 退出确认弹窗，点击留下
     */
    public static void logExitDialogStay() {
        // The stay and leave events share the ExitDialog segment and differ only in their last
        // part.
        ZTAnalysisSDK.event("xTransfer_KYC_ExitDialog_click_stay");
    }

    /**
     * 退出确认弹窗，点击离开
     */
    public static void logExitDialogLeave() {
        ZTAnalysisSDK.event("xTransfer_KYC_ExitDialog_click_leave");
    }

    /**
     * 选择证件后，点击下一步
     */
    public static void logNextStep() {
        ZTAnalysisSDK.event("xTransfer_KYC_click_NextStep");
    }

    /**
     * 认证资料，点击提交
     */
    public static void logKycSubmit() {
        // Submit carries no properties. The chosen document type is carried only by
        // logCertificateType.
        ZTAnalysisSDK.event("xTransfer_KYC_click_submit");
    }

    /**
     * 在留卡资料，点击取消
     */
    public static void logResidenceCancel() {
        // Cancelling the residence-card form is its own event, separate from the general KYC back
        // and exit events.
        ZTAnalysisSDK.event("xTransfer_KYC_residence_click_cancel");
    }

    /**
     * 在留卡资料未完成时返回，上报已填写的项目 (1 已填写，0 未填写)
     */
    public static void logResidenceProgress(String certificateType, int photoCount, int nameComplete, int numberComplete,
                                            int placeComplete, int qualificationComplete, int validTermComplete) {
        // Completion flags here are ints (1 filled, 0 not). logDocumentProgress sends booleans
        // under the same name and number keys, so the two events carry different value types for
        // those fields.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("certificate", certificateType);
        properties.put("photo_count", photoCount);
        properties.put("name", nameComplete);
        properties.put("number", numberComplete);
        properties.put("place", placeComplete);
        properties.put("qualification", qualificationComplete);
        properties.put("valid_term", validTermComplete);
        ZTAnalysisSDK.event("xTransfer_KYC_residence_progress", properties);
    }

    /**
     * 离开认证页面时，每种证件已完成的项目
     */
    public static void logDocumentProgress(String certificateType, int photoCount, boolean nameComplete, boolean numberComplete) {
        // name and number are sent as booleans. photo_count is sent as passed, with no range
        // check.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("certificate", certificateType);
        properties.put("photo_count", photoCount);
        properties.put("name", nameComplete);
        properties.put("number", numberComplete);
        ZTAnalysisSDK.event("xTransfer_KYC_document_progress", properties);
    }

    /**
     * 审核中页面，返回
     */
    public static void logReviewBack() {
        // The review-page back and skip events share the review segment and carry no properties.
        ZTAnalysisSDK.event("xTransfer_KYC_review_click_back");
    }

    /**
     * 审核中页面，点击跳过
     */
    public static void logReviewSkip() {
        ZTAnalysisSDK.event("xTransfer_KYC_review_click_skip");
    }

    /**
     * 补充证件，上传护照
     */
    public static void logPassportUploadClick() {
        // Uses the two-argument form with a plain label instead of a map. Passport, driver and
        // residence uploads share one event name and differ only in that label.
        ZTAnalysisSDK.event("xTransfer_KYC_upload_click", "passport");
    }

    /**
     * 补充证件，上传驾照
     */
    public static void logDriverUploadClick() {
        ZTAnalysisSDK.event("xTransfer_KYC_upload_click", "driver");
    }

    /**
     * 补充证件，上传在留卡
     */
    public static void logResidenceUploadClick() {
        ZTAnalysisSDK.event("xTransfer_KYC_upload_click", "residence");
    }

    /**
     * 实人认证失败，1 不通过，2 异常
     */
    public static void logCertificationFailed(int result) {
        // The code is sent without a check, so any int other than the two documented values passes
        // through as it is.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("result", result);
        ZTAnalysisSDK.event("xTransfer_KYC_certification_fail", properties);
    }

    /**
     * 实人认证未完成
     */
    public static void logCertificationCancelled() {
        // Cancellation has its own event with only a name, rather than a third result code in the
        // failure event.
        ZTAnalysisSDK.event("xTransfer_KYC_certification_cancel");
    }

    /**
     * 未登录时进入登录，source 为入口
     */
    public static void logLoginEntry(int source) {
        // The entry code goes under the same "source" key that logKycEntry uses.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("source", source);
        ZTAnalysisSDK.event("xTransfer_Login_entry", properties);
    }

    /**
     * 登录结果
     */
    public static void logLoginResult(boolean success, boolean fromSettings, String phoneNumber, String areaCode) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        // Success maps to 1 and failure to 2, not 0. from_settings stays a boolean, and the phone
        // number and area code go out as given.
        properties.put("result", success ? 1 : 2);
        properties.put("from_settings", fromSettings);
        properties.put("phone", phoneNumber);
        properties.put("area", areaCode);
        ZTAnalysisSDK.event("xTransfer_Login_result", properties);
    }

    /**
     * 登录流程事件
     */
    public static void logLoginEvent(int type) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        // type is sent as the int given, with no check here.
        properties.put("type", type);
        ZTAnalysisSDK.event("xTransfer_Login_event", properties);
    }

    /**
     * 账号状态，配置加载或账号切换时
     */
    public static void logAccountStatus(String status) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        // The status text is sent exactly as the caller passes it.
        properties.put("status", status);
        ZTAnalysisSDK.event("xTransfer_Login_status", properties);
    }

    /**
     * 选择国家区号
     */
    public static void logAreaSelected(String oldCode, String newCode) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        // Both the previous and the new area code are sent, so one event shows the whole change.
        properties.put("replace_old", oldCode);
        properties.put("replace_new", newCode);
        ZTAnalysisSDK.event("xTransfer_Login_area", properties);
    }

    /**
     * 区号搜索内容
     */
    public static void logAreaSearch(String content) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        // The search text is sent as typed, with no trimming or length limit.
        properties.put("content", content);
        ZTAnalysisSDK.event("xTransfer_Login_area_search_content", properties);
    }

    /**
     * 登录页面，点击协议
     */
    public static void logAgreementClick() {
        // The login page clicks below carry only a name and share the xTransfer_Login_click
        // prefix.
        ZTAnalysisSDK.event("xTransfer_Login_click_agreement");
    }

    /**
     * 登录页面，点击区号
     */
    public static void logAreaClick() {
        ZTAnalysisSDK.event("xTransfer_Login_click_area");
    }

    /**
     * 登录页面，点击发送验证码
     */
    public static void logSendCodeClick() {
        ZTAnalysisSDK.event("xTransfer_Login_click_SendCode");
    }

    /**
     * 登录页面，点击退出
     */
    public static void logLoginExit() {
        ZTAnalysisSDK.event("xTransfer_Login_click_exit");
    }

    /**
     * 登录页面，清空手机号
     */
    public static void logPhoneClear() {
        ZTAnalysisSDK.event("xTransfer_Login_click_clear");
    }

    /**
     * 验证码页面，点击语音验证码
     */
    public static void logVoiceCodeClick() {
        // Events on the verify-code page use their own VerifyCode segment.
        ZTAnalysisSDK.event("xTransfer_Login_VerifyCode_click_voice");
    }

    /**
     * 验证码页面，返回
     */
    public static void logVerifyCodeBack() {
        ZTAnalysisSDK.event("xTransfer_Login_VerifyCode_click_back");
    }

    /**
     * 个人信息页面，点击头像
     */
    public static void logHeadImageClick() {
        // The identity page clicks carry only a name and share the xTransfer_Identity_click
        // prefix.
        ZTAnalysisSDK.event("xTransfer_Identity_click_HeadImage");
    }

    /**
     * 个人信息页面，点击姓名
     */
    public static void logNameClick() {
        ZTAnalysisSDK.event("xTransfer_Identity_click_name");
    }

    /**
     * 个人信息页面，点击手机号
     */
    public static void logPhoneClick() {
        ZTAnalysisSDK.event("xTransfer_Identity_click_phone");
    }

    /**
     * 侧滑栏，点击订单管理
     */
    public static void logOrderManagerClick() {
        // The drawer clicks share the DrawerLayout segment and carry no properties.
        ZTAnalysisSDK.event("xTransfer_DrawerLayout_click_order");
    }

    /**
     * 侧滑栏，点击账户管理
     */
    public static void logAccountManagerClick() {
        ZTAnalysisSDK.event("xTransfer_DrawerLayout_click_account");
    }

    /**
     * 侧滑栏，点击头像
     */
    public static void logAvatarClick() {
        ZTAnalysisSDK.event("xTransfer_DrawerLayout_click_avatar");
    }

    /**
     * 侧滑栏，点击用户名
     */
    public static void logAccountNameClick() {
        ZTAnalysisSDK.event("xTransfer_DrawerLayout_click_name");
    }

    /**
     * 底部栏，点击转账
     */
    public static void logXtransferTabClick() {
        // The tab click carries only a name. logXtransferTabState carries the user type and login
        // state.
        ZTAnalysisSDK.event("xTransfer_tab_click");
    }

    /**
     * 点击转账时的用户类型和登录状态
     */
    public static void logXtransferTabState(int userType, boolean loggedIn) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("user_type", userType);
        // Logged in maps to 1 and logged out to 2 here, while setUserProperty uses 1 and 0 for the
        // same idea. The two login fields must therefore be read differently in reports.
        properties.put("login", loggedIn ? 1 : 2);
        ZTAnalysisSDK.event("xTransfer_tab_state", properties);
    }

    /**
     * 底部栏，点击订单
     */
    public static void logOrderClick() {
        ZTAnalysisSDK.event("xTransfer_tab_click_order");
    }

    /**
     * 底部栏展示
     */
    public static void logBottomBarDisplay(int userType) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("user_type", userType);
        // user_type is sent as the int given.
        ZTAnalysisSDK.event("xTransfer_BottomBar_display", properties);
    }

    /**
     * 转账引导页面展示
     */
    public static void logTransferGuide(String transferSymbol, String receiveSymbol, int state) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        // The guide and state events use the same three keys, with state as an int. Only the event
        // name tells them apart.
        properties.put("transfer_symbol", transferSymbol);
        properties.put("receive_symbol", receiveSymbol);
        properties.put("state", state);
        ZTAnalysisSDK.event("xTransfer_guide", properties);
    }

    /**
     * 转账状态
     */
    public static void logTransferState(String transferSymbol, String receiveSymbol, int state) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("transfer_symbol", transferSymbol);
        properties.put("receive_symbol", receiveSymbol);
        properties.put("state", state);
        ZTAnalysisSDK.event("xTransfer_state", properties);
    }

    /**
     * 转账金额超限，1 超过最大，2 低于最小
     */
    public static void logAmountError(String transferSymbol, String receiveSymbol, String amount, int type) {
        // The amount is kept as a string, so its formatting reaches analytics as passed. type is
        // the int code for which limit was crossed.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("transfer_symbol", transferSymbol);
        properties.put("receive_symbol", receiveSymbol);
        properties.put("amount", amount);
        properties.put("type", type);
        ZTAnalysisSDK.event("xTransfer_amount_error", properties);
    }

    /**
     * 可选择的币种列表展示
     */
    public static void logSelectableCurrencyList(String from) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        // Selectable and read-only currency lists share xTransfer_CurrencyList and are told apart
        // by type 1 or 2.
        properties.put("type", 1);
        properties.put("from", from);
        ZTAnalysisSDK.event("xTransfer_CurrencyList", properties);
    }

    /**
     * 只读的币种列表展示
     */
    public static void logReadOnlyCurrencyList(String from) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        // Type 2 marks the read-only form of the same event.
        properties.put("type", 2);
        properties.put("from", from);
        ZTAnalysisSDK.event("xTransfer_CurrencyList", properties);
    }

    /**
     * 收款账户，打开银行列表
     */
    public static void logBankListOpen() {
        // Account-screen events share the xTransfer_Account prefix. Only the exit dialog below
        // adds a property.
        ZTAnalysisSDK.event("xTransfer_Account_click_BankList");
    }

    /**
     * 退款账户，提交
     */
    public static void logRefundSubmit() {
        ZTAnalysisSDK.event("xTransfer_Account_click_RefundSubmit");
    }

    /**
     * 收款账户，确认删除
     */
    public static void logAccountDelete() {
        ZTAnalysisSDK.event("xTransfer_Account_click_delete");
    }

    /**
     * 收款账户退出，0 未保存，1 保存后新建
     */
    public static void logAccountExitDialog(int type) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        // type is sent without a check.
        properties.put("type", type);
        ZTAnalysisSDK.event("xTransfer_Account_ExitDialog", properties);
    }

    /**
     * 收款账户，保存后关闭
     */
    public static void logAccountSaveFinish() {
        // Closing after saving and closing without saving are separate events with only a name.
        ZTAnalysisSDK.event("xTransfer_Account_finish_save");
    }

    /**
     * 收款账户，未保存关闭
     */
    public static void logAccountFinish() {
        ZTAnalysisSDK.event("xTransfer_Account_finish");
    }

    /**
     * 收款账户列表，退出
     */
    public static void logAccountListExit() {
        ZTAnalysisSDK.event("xTransfer_AccountList_exit");
    }

    /**
     * 收款账户列表展示
     */
    public static void logAccountListDisplay(String fromCurrency, String toCurrency, boolean empty, boolean fromGuideView) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        // empty and from_guide go out as booleans. The currency keys match the transfer events, so
        // list displays can be joined by currency pair.
        properties.put("transfer_symbol", fromCurrency);
        properties.put("receive_symbol", toCurrency);
        properties.put("empty", empty);
        properties.put("from_guide", fromGuideView);
        ZTAnalysisSDK.event("xTransfer_AccountList_display", properties);
    }

    /**
     * 确认订单，点击提交
     */
    public static void logSubmitOrder() {
        // The confirm-order submit and back events carry no properties.
        ZTAnalysisSDK.event("xTransfer_ConfirmOrder_click_submit");
    }

    /**
     * 确认订单，返回
     */
    public static void logConfirmOrderBack() {
        ZTAnalysisSDK.event("xTransfer_ConfirmOrder_click_back");
    }

    /**
     * 订单提交成功页面展示
     */
    public static void logOrderConfirmed(String orderId, String orderNumber) {
        // Both the order id and the order number are sent as strings, so either one can join this
        // display to order records.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("order_id", orderId);
        properties.put("order_no", orderNumber);
        ZTAnalysisSDK.event("xTransfer_OrderComplete_display", properties);
    }

    /**
     * 订单提交成功，查看订单状态
     */
    public static void logJumpOrderStatus() {
        // The actions on the order-complete page share the OrderComplete segment.
        ZTAnalysisSDK.event("xTransfer_OrderComplete_click_status");
    }

    /**
     * 订单提交成功，返回首页
     */
    public static void logBackHome() {
        ZTAnalysisSDK.event("xTransfer_OrderComplete_click_home");
    }

    /**
     * 订单提交成功，返回
     */
    public static void logConfirmOrderCompleteBack() {
        ZTAnalysisSDK.event("xTransfer_OrderComplete_click_back");
    }

    /**
     * 订单状态页面，最新状态
     */
    public static void logOrderStatusEvent(int type, String sellCurrency, String buyCurrency, String status, String globalStatus) {
        // Uses the same keys as logOrderDetail plus an int type. The sell and buy currencies go
        // under the transfer and receive symbol keys.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("type", type);
        properties.put("transfer_symbol", sellCurrency);
        properties.put("receive_symbol", buyCurrency);
        properties.put("status", status);
        properties.put("global_status", globalStatus);
        ZTAnalysisSDK.event("xTransfer_OrderStatus", properties);
    }

    /**
     * 订单详情页面展示
     */
    public static void logOrderDetail(String sellCurrency, String buyCurrency, String status, String globalStatus) {
        // Order detail uses the status keys of logOrderStatusEvent, without a type.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("transfer_symbol", sellCurrency);
        properties.put("receive_symbol", buyCurrency);
        properties.put("status", status);
        properties.put("global_status", globalStatus);
        ZTAnalysisSDK.event("xTransfer_OrderDetail", properties);
    }

    /**
     * 订单状态页面，展示提交退款按钮
     */
    public static void logRefundSubmitDisplay() {
        // Each button-display method below sends this one event name with a different fixed label.
        // A new button needs a new label, not a new event name.
        ZTAnalysisSDK.event("xTransfer_OrderStatus_button_display", "refund");
    }

    /**
     * 订单状态页面，展示提交订单按钮
     */
    public static void logTransferSubmitDisplay() {
        ZTAnalysisSDK.event("xTransfer_OrderStatus_button_display", "transfer");
    }

    /**
     * 订单状态页面，展示重新提交按钮
     */
    public static void logResubmitDisplay() {
        ZTAnalysisSDK.event("xTransfer_OrderStatus_button_display", "resubmit");
    }

    /**
     * 订单状态页面，展示编辑收款账号按钮
     */
    public static void logEditAccountDisplay() {
        ZTAnalysisSDK.event("xTransfer_OrderStatus_button_display", "edit_account");
    }

    /**
     * 订单状态页面，展示补充身份信息按钮
     */
    public static void logSupplementIdentityDisplay() {
        ZTAnalysisSDK.event("xTransfer_OrderStatus_button_display", "supplement_identity");
    }

    /**
     * 订单状态页面，展示资料保密认证按钮
     */
    public static void logKycDisplay() {
        ZTAnalysisSDK.event("xTransfer_OrderStatus_button_display", "kyc");
    }

    /**
     * 订单状态页面，展示支付信息按钮
     */
    public static void logPaymentInfoDisplay() {
        ZTAnalysisSDK.event("xTransfer_OrderStatus_button_display", "payment_info");
    }

    /**
     * 订单状态页面，展示重新提交证件按钮
     */
    public static void logResubmitCertificateDisplay() {
        ZTAnalysisSDK.event("xTransfer_OrderStatus_button_display", "resubmit_certificate");
    }

    /**
     * 订单状态页面，展示查看详情按钮
     */
    public static void logDetailDisplay() {
        ZTAnalysisSDK.event("xTransfer_OrderStatus_button_display", "detail");
    }

    /**
     * 订单状态页面，返回
     */
    public static void logOrderStatusBack() {
        // The back event on the order status page has only a name.
        ZTAnalysisSDK.event("xTransfer_OrderStatus_click_back");
    }

    /**
     * 订单页面，点击客服
     */
    public static void logOrderHelpClick(String status, String globalStatus) {
        // Only status and global_status are sent, so no order id identifies the order in this
        // event.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("status", status);
        properties.put("global_status", globalStatus);
        ZTAnalysisSDK.event("xTransfer_OrderStatus_click_help", properties);
    }

    /**
     * 订单菜单，点击取消汇款
     */
    public static void logCancelRemittanceClick() {
        ZTAnalysisSDK.event("xTransfer_OrderStatus_click_cancel");
    }

    /**
     * 取消转账页面展示
     */
    public static void logCancelTransferDisplay(String currency, String displayCurrency) {
        // Both currency strings are sent exactly as given.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("currency", currency);
        properties.put("display_currency", displayCurrency);
        ZTAnalysisSDK.event("xTransfer_CancelTransfer_display", properties);
    }

    /**
     * 取消转账页面，点击取消转账
     */
    public static void logCancelTransferClick() {
        // Cancel and back on the cancel-transfer page are separate events with only a name.
        ZTAnalysisSDK.event("xTransfer_CancelTransfer_click_cancel");
    }

    /**
     * 取消转账页面，返回
     */
    public static void logCancelTransferBack() {
        ZTAnalysisSDK.event("xTransfer_CancelTransfer_click_back");
    }

    /**
     * 银行转账页面，返回
     */
    public static void logBankTransferBack() {
        ZTAnalysisSDK.event("xTransfer_BankTransfer_click_back");
    }

    /**
     * 库宝转账，数据认证失败
     */
    public static void logVerifyResult(String content) {
        // The failure text goes under "content", the same key that logAreaSearch uses for search
        // text.
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("content", content);
        ZTAnalysisSDK.event("xTransfer_TransferKuBao_verify_fail", properties);
    }

    /**
     * 库宝转账结果，成功为 success
     */
    public static void logTransferResult(String result) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        // The result string is sent as given, with no mapping to a code.
        properties.put("result", result);
        ZTAnalysisSDK.event("xTransfer_TransferKuBao_result", properties);
    }

    /**
     * 库宝转账页面，返回
     */
    public static void logTransferKuBaoBack() {
        ZTAnalysisSDK.event("xTransfer_TransferKuBao_click_back");
    }

    /**
     * 转账首页打开
     */
    public static void logPageCreate(Activity activity) {
        // The label is the activity's simple class name, so renaming the activity class changes
        // the recorded value.
        ZTAnalysisSDK.event("xTransfer_page_create", activity.getClass().getSimpleName());
    }

    /**
     * 用户属性: the page and whether someone is logged in.
     */
    public static void setUserProperty(Context context, String tag, boolean loggedIn) {
        // Sent as an ordinary event, not as a stored user property. Logged in maps to 1 and logged
        // out to 0.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("tag", tag);
        map.put("login", loggedIn ? 1 : 0);
        ZTAnalysisSDK.event("xTransfer_user_property", map);
    }

    /**
     * 离开 e-transfer 页面
     */
    public static void logETransferBack() {
        // Uses the eTransfer prefix, so it does not group with the xTransfer events.
        ZTAnalysisSDK.event("eTransfer_click_back");
    }

    /**
     * 转账首页红包点击
     */
    public static void logRedbagClick(Context context) {
        // An event with only a name, under the xTransfer click prefix.
        ZTAnalysisSDK.event("xTransfer_click_redbag");
    }
}
