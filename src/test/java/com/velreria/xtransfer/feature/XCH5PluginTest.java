/*
 * Exercises the JS-API plugin the app registers with its H5 container. Each test opens a web page
 * as an activity, calls an action through the H5Bridge JavaScript interface on that page's
 * WebView, and reads the answer from the last script evaluated in the WebView. A local
 * BackendServer with account and KYC endpoints handles uploads. setUp adds a user with token t1,
 * grants camera and image permissions, and saves a matching login, so actions that need an account
 * or pictures can run. Camera steps rely on the JpegCamera shadow plus a back camera from
 * addBackCamera. tearDown clears that camera info and the server property.
 */
package com.velreria.xtransfer.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.mobile.h5container.api.H5Bridge;
import com.velreria.base.feature.util.AppConfigStore;
import com.velreria.stub.AccountEndpoints;
import com.velreria.stub.BackendServer;
import com.velreria.stub.KycEndpoints;
import com.velreria.stub.TransferEndpoints;
import com.velreria.xcurrency.plus.WebActivity;
import com.velreria.xcurrency.plus.kyc_real.JpegCamera;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xtransfer.feature.kyc.KycPhotoActivity;
import com.velreria.xtransfer.feature.kyc.KycPhotoBottomLayout;
import com.velreria.xtransfer.feature.order.PoliPayActivity;
import com.velreria.xtransfer.feature.remittance.kyc.KycPhotoUpdateActivity;
import com.velreria.xtransfer.feature.remittance.kyc.KycUpdateH5Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velreria.base.feature.BaseFeature;

/**
 * The web pages' JS-API plugin, as the app registers it, called from pages in the H5 container
 * stand-in the way a page's script calls AlipayJSBridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JpegCamera.class)
public class XCH5PluginTest {

    private final BackendServer server = new BackendServer();
    /**
     * Kept so tests can count the pictures the server received through kyc.files.
     */
    private KycEndpoints kyc;

    @Before
    public void setUp() throws Exception {
        // The KYC endpoints are built on the account endpoints. The user added below carries token
        // t1, the same token the saved login uses.
        AccountEndpoints accounts = AccountEndpoints.register(server);
        kyc = KycEndpoints.register(server, accounts);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        accounts.users.add(new JSONObject().put("token", "t1").put("name", "Ada"));
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the picture and camera actions find their permissions already held
        // and show no prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
        // The saved login carries the same token t1 that the server's user list holds.
        AccountUtils.saveLoginState(app, true, new JSONObject().put("name", "Ada").put("phone", "13800000000").put("token", "t1").toString());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
        // Clears the camera info added by addBackCamera, so the next test starts with no camera
        // registered.
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void pageLoadingShowsAndHides() {
        WebActivity page = openPage(WebActivity.class);
        // Showing the page loading opens a dialog, which is then the latest one shown.
        call(page, "xc_show_page_loading", "{}");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        call(page, "xc_hide_page_loading", "{}");
        assertFalse(loading.isShowing());
    }

    @Test
    public void uploadsEachPictureAndSendsItsAddressBack() throws Exception {
        WebActivity page = openPage(WebActivity.class);
        // The upload runs twice to show that each picture is handled on its own, with the server's
        // file count rising by one each time.
        for (int picture = 1; picture <= 2; picture++) {
            call(page, "xc_upload_photo", "{}");
            // the album, then the picked picture comes back
            Dialog sources = ShadowDialog.getLatestDialog();
            ((ViewGroup) ((ViewGroup) sources.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
            // Choosing the album starts a picker. Its intent is answered with a file URI to a
            // small JPEG, as a real picker would answer.
            Intent picker = shadowOf(page).getNextStartedActivity();
            shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg("p" + picture))));
            // Copied into an effectively final local so the lambda below can use it.
            int uploaded = picture;
            // Waits until the server holds this picture and the page has been answered with an
            // uploadUrl.
            waitFor(() -> kyc.files.size() == uploaded && lastScript(page).contains("uploadUrl"));

            JSONObject result = resultOf(lastScript(page));
            // The upload address points at the local server, and the preview is the picture
            // inlined as a base64 JPEG data URI.
            assertTrue(result.getString("uploadUrl").startsWith(server.url()));
            assertTrue(result.getString("previewUrl").startsWith("data:image/jpg;base64,"));
        }
        assertEquals(2, kyc.files.size());
    }

    @Test
    public void kycStatusChangeEndsThePageWithItsResult() {
        WebActivity page = openPage(WebActivity.class);
        // On a plain WebActivity the empty status change finishes the page, with a different
        // result code from the KYC update page below.
        call(page, "xc_kyc_status_change", "{}");
        assertTrue(page.isFinishing());
        assertEquals(1001, shadowOf(page).getResultCode());
    }

    @Test
    public void kycStatusChangeReadsEachValueUnderItsOwnKey() {
        // no sellCur: the pair's other values still go back
        KycUpdateH5Activity page = openPage(KycUpdateH5Activity.class);
        // The params leave out sellCur but give buyCur, channel and outChannel.
        call(page, "xc_kyc_status_change", "{\"buyCur\":\"CNY\",\"channel\":\"easypay\",\"outChannel\":\"bank\"}");
        assertTrue(page.isFinishing());
        assertEquals(556, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        // The missing sellCur comes back as an empty string, not null. Each value given lands
        // under its own extra: buyCur as receive_symbol and outChannel as out_channel.
        assertTrue(result.getBooleanExtra("KEY_KYC_IS_SUCCESS", false));
        assertEquals("", result.getStringExtra("transfer_symbol"));
        assertEquals("CNY", result.getStringExtra("receive_symbol"));
        assertEquals("easypay", result.getStringExtra("channel"));
        assertEquals("bank", result.getStringExtra("out_channel"));
    }

    @Test
    public void bgColourActionWithoutAColourLeavesThePageAsItWas() {
        WebActivity page = openPage(WebActivity.class);
        // With no colour given, the only check is that the page stays open.
        call(page, "xc_change_bg_color", "{}");
        assertFalse(page.isFinishing());
    }

    @Test
    public void couponGoesToTheTransferPage() {
        WebActivity page = openPage(WebActivity.class);
        // The coupon id and the use flag are passed on as extras of the intent that opens
        // XTransferFiveActivity.
        call(page, "xc_coupon_update", "{\"assignId\":\"c7\",\"isUseCoupon\":true}");
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals("com.velreria.xtransfer.feature.XTransferFiveActivity", started.getComponent().getClassName());
        assertEquals("c7", started.getStringExtra("assignId"));
        assertTrue(started.getBooleanExtra("isUseCoupon", false));
    }

    @Test
    public void aPricedCouponIsAnsweredWithWhatItTakesOff() throws Exception {
        // Coupon c1 is registered at 100.0 before the config is saved, so the transfer home loads
        // with it available.
        TransferEndpoints.register(server).coupons.put("c1", 100.0);
        AppConfigStore.saveAppConfig(RuntimeEnvironment.getApplication(), server.config.toString());
        // The transfer home is built, its guide skipped, and its loading awaited before the page
        // asks for the coupon.
        XTransferFiveActivity home = Robolectric.buildActivity(XTransferFiveActivity.class).setup().get();
        home.findViewById(R.id.skipTv).performClick();
        waitFor(() -> home.findViewById(R.id.loading_layout).getVisibility() == android.view.View.GONE);
        WebActivity page = openPage(WebActivity.class);
        call(page, "xc_coupon_computed", "{\"assignId\":\"c1\"}");
        waitFor(() -> lastScript(page).contains("couponAmount"));
        // "100.0" is the registered double written in Java's default form.
        assertEquals("100.0", resultOf(lastScript(page)).getString("couponAmount"));
    }

    @Test
    public void shareOpensTheShareWindow() {
        WebActivity page = openPage(WebActivity.class);
        call(page, "xc_share", "{\"url\":\"https://web.transfer.example/invite\",\"title\":\"Invite\",\"description\":\"Join\"}");
        // The share window is a PopupWindow, found through the application's shadow; its list
        // holds three items.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        RecyclerView items = window.getContentView().findViewById(com.velreria.base.feature.R.id.list);
        assertEquals(3, items.getAdapter().getItemCount());
    }

    @Test
    public void anUnknownActionIsRefusedAndTheAppStoreActionIsTaken() throws Exception {
        WebActivity page = openPage(WebActivity.class);
        // An unknown action shows the version-too-low toast and answers the callback with error 1.
        call(page, "xc_no_such_action", "{}");
        assertEquals(page.getString(com.velreria.base.feature.R.string.network_version_too_low), ShadowToast.getTextOfLatestToast());
        assertEquals(1, resultOf(lastScript(page)).getInt("error"));

        // Toasts are reset so the next check sees only what the app store action shows.
        ShadowToast.reset();
        call(page, "xc_open_appstore", "{\"link\":\"https://shop.example/app\"}");
        assertNull(ShadowToast.getTextOfLatestToast());
        // The link given becomes the data of the started intent, and no toast is shown.
        assertEquals("https://shop.example/app", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void kycPhotoPageTakesAPictureForEachStep() throws Exception {
        addBackCamera();
        WebActivity page = openPage(WebActivity.class);
        // group is a JSON string inside the JSON params, hence the doubled escaping; it lists two
        // steps, Front and Back.
        call(page, "xc_camera_with_group", "{\"channel\":\"easypay\",\"group\":\"[{\\\"index\\\":0,\\\"title\\\":\\\"Front\\\"},{\\\"index\\\":1,\\\"title\\\":\\\"Back\\\"}]\"}");
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals("easypay", started.getStringExtra("channel"));

        // The camera is built from the started intent, so it receives the channel and the group.
        KycPhotoActivity camera = Robolectric.buildActivity(KycPhotoActivity.class, started).setup().get();
        idle();
        // For each step: press the shutter with a touch rather than a click, let the looper run
        // the capture, then confirm with OK. Two steps give two uploaded files.
        for (int step = 0; step < 2; step++) {
            KycPhotoBottomLayout bottom = findBottom(camera);
            press(bottom.getTakePictureLayout());
            idle();
            bottom.getOkTv().performClick();
        }
        waitFor(camera::isFinishing);
        assertEquals(17, shadowOf(camera).getResultCode());
        assertEquals(2, kyc.files.size());

        // The result is delivered with no data, yet the page's answer lists both steps, each with
        // an upload address.
        shadowOf(page).receiveResult(started, 17, null);
        idle();
        JSONArray group = resultOf(lastScript(page)).getJSONArray("group");
        assertEquals(2, group.length());
        assertTrue(group.getJSONObject(1).getString("uploadUrl").startsWith(server.url()));
    }

    @Test
    public void kycUpdatePageGetsTheAddressOfTheOnePictureTaken() throws Exception {
        addBackCamera();
        KycUpdateH5Activity page = openPage(KycUpdateH5Activity.class);
        // The page's index 2 must come back unchanged in the answer; croppedRatio goes to the
        // camera.
        call(page, "xc_camera_with_cutting", "{\"index\":2,\"title\":\"Front\",\"croppedRatio\":1.5}");
        Intent started = shadowOf(page).getNextStartedActivity();
        KycPhotoUpdateActivity camera = Robolectric.buildActivity(KycPhotoUpdateActivity.class, started).setup().get();
        idle();
        KycPhotoBottomLayout bottom = findBottom(camera);
        press(bottom.getTakePictureLayout());
        idle();
        bottom.getOkTv().performClick();
        waitFor(camera::isFinishing);
        assertEquals(2000, shadowOf(camera).getResultCode());

        // Unlike the group case, the camera's result intent is forwarded here, and the answer
        // echoes index 2 with an upload address.
        shadowOf(page).receiveResult(started, 2000, shadowOf(camera).getResultIntent());
        idle();
        JSONObject result = resultOf(lastScript(page));
        assertEquals(2, result.getInt("index"));
        assertTrue(result.getString("uploadUrl").startsWith(server.url()));
    }

    @Test
    public void poliPayReturnsToThePathThePageAskedFor() throws Exception {
        WebActivity page = openPage(WebActivity.class);
        // backTo is a JSON string inside the params, holding the route type and path to report
        // once payment ends.
        call(page, "xc_open_polipay", "{\"orderID\":\"o9\",\"backTo\":\"{\\\"type\\\":\\\"replace\\\",\\\"path\\\":\\\"/order/o9\\\"}\"}");
        Intent started = shadowOf(page).getNextStartedActivity();
        ActivityController<PoliPayActivity> pay = Robolectric.buildActivity(PoliPayActivity.class, started).setup();
        WebView payPage = webView(pay.get());
        // The pay page loads the server's pay address for order o9.
        assertEquals(server.url() + "/api/client/order/poli/pay?orderId=o9", shadowOf(payPage).getLastLoadedUrl());

        // the payment page's link back
        shadowOf(payPage).getWebViewClient().shouldOverrideUrlLoading(payPage, server.url() + "/webview_close");
        // Loading the /webview_close address finishes the pay activity with code 789.
        assertTrue(pay.get().isFinishing());
        assertEquals(789, shadowOf(pay.get()).getResultCode());
        // The pay activity is taken through pause, stop and destroy before its result reaches the
        // page, as happens when it leaves the screen.
        pay.pause().stop().destroy();
        shadowOf(page).receiveResult(started, 789, shadowOf(pay.get()).getResultIntent());
        idle();
        // The route comes back as an xc_h5_router event rather than a callback result, and it
        // carries backTo's type and path.
        assertTrue(lastScript(page).startsWith("AlipayJSBridge._event(\"xc_h5_router\","));
        JSONObject route = resultOf(lastScript(page));
        assertEquals("replace", route.getString("type"));
        assertEquals("/order/o9", route.getString("path"));
    }

    @Test
    public void poliPayOpensForAPageThatNamesNoReturn() {
        WebActivity page = openPage(WebActivity.class);
        // Without backTo, the pay activity still starts.
        call(page, "xc_open_polipay", "{\"orderID\":\"o9\"}");
        assertEquals(PoliPayActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void poliPayShowsItsLoadingUntilThePageHasLoadedUnderThePagesTitle() {
        WebActivity page = openPage(WebActivity.class);
        call(page, "xc_open_polipay", "{\"orderID\":\"o9\",\"backTo\":\"{\\\"type\\\":\\\"replace\\\",\\\"path\\\":\\\"/order/o9\\\"}\"}");
        PoliPayActivity pay = Robolectric.buildActivity(PoliPayActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The loading dialog shows as soon as the pay activity is created.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        WebView payPage = webView(pay);
        // The page's title is copied into web_title, and onPageFinished hides the loading dialog.
        shadowOf(payPage).getWebChromeClient().onReceivedTitle(payPage, "PoLi payment");
        shadowOf(payPage).getWebViewClient().onPageFinished(payPage, shadowOf(payPage).getLastLoadedUrl());
        assertFalse(loading.isShowing());
        assertEquals("PoLi payment", ((TextView) pay.findViewById(R.id.web_title)).getText().toString());
    }

    private static void addBackCamera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registered as camera 0, facing back, so the camera activities have a camera to open.
        ShadowCamera.addCameraInfo(0, back);
    }

    /**
     * Builds the activity with KEY_WEB_URL set to a page address and runs it through setup. It
     * then asserts that BaseFeature's H5 delegate holds the plugin, which every action call
     * depends on.
     */
    private <T extends Activity> T openPage(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("KEY_WEB_URL", "https://web.transfer.example/remit");
        T page = Robolectric.buildActivity(type, intent).setup().get();
        assertNotNull(BaseFeature.Companion.getInstance().getH5Delegate().getJsApiPlugin());
        return page;
    }

    private static WebView webView(Activity page) {
        return findWebView(page.getWindow().getDecorView());
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null when there
     * is none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * What the page's AlipayJSBridge.call does: the action and its parameters to the bridge.
     */
    private static void call(Activity page, String action, String params) {
        // The bridge is the object the WebView registered under H5Bridge.INTERFACE_NAME. "cb1" is
        // the callback id the answer will name.
        H5Bridge bridge = (H5Bridge) shadowOf(webView(page)).getJavascriptInterface(H5Bridge.INTERFACE_NAME);
        bridge.call(action, params, "cb1");
        // Runs the work posted by the action, so its effects are visible when call returns.
        idle();
    }

    private static String lastScript(Activity page) {
        // Null before any script has been evaluated; it is returned as "" so contains and
        // startsWith checks work.
        String script = shadowOf(webView(page)).getLastEvaluatedJavascript();
        return script == null ? "" : script;
    }

    /**
     * The answer in AlipayJSBridge._result("cb1", {...}).
     */
    private static JSONObject resultOf(String script) {
        try {
            // Takes the text between the first comma and the last closing parenthesis, so
            // _result("cb1", {"error":1}) yields {"error":1}. The same slice reads event scripts
            // such as xc_h5_router.
            return new JSONObject(script.substring(script.indexOf(',') + 1, script.lastIndexOf(')')));
        } catch (Exception e) {
            // A script that does not parse fails the test with the script's text attached.
            throw new AssertionError(script, e);
        }
    }

    private static File jpeg(String name) throws Exception {
        // Writes an 8x8 bitmap as a JPEG at quality 90 into the cache directory, giving the
        // picker's answer a real image file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static KycPhotoBottomLayout findBottom(Activity activity) {
        // Only the direct children of view_content are searched, and the first
        // KycPhotoBottomLayout among them is returned.
        ViewGroup content = activity.findViewById(R.id.view_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof KycPhotoBottomLayout) {
                return (KycPhotoBottomLayout) content.getChildAt(i);
            }
        }
        throw new AssertionError("no footer");
    }

    private static void press(android.view.View view) {
        // Sends a down and then an up touch at (1,1) with the same timestamp, for views that react
        // to touch events rather than clicks.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 10 ms while running the main looper, but unlike an asserting wait it returns
     * silently after ten seconds. The assertions that follow report a condition that never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
    }
}
