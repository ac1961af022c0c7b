/*
 * Drives the real KYC activity end to end against a local BackendServer that has account and KYC
 * endpoints registered. setUp starts the server and points the app at it through the
 * "xcurrency.server" system property. It then seeds one user whose token matches the saved login
 * state, grants camera and storage permissions, registers a back-facing camera, launches the
 * activity with JPY and CNY extras and presses next on the certificate selection view. The tests
 * fill the residence form, take photos under the JpegCamera shadow, and poll the main looper with
 * waitFor until asynchronous results land. tearDown undoes the server, the property and the camera
 * info.
 */
package com.velreria.xcurrency.plus.kyc_real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.velreria.stub.AccountEndpoints;
import com.velreria.stub.BackendServer;
import com.velreria.stub.KycEndpoints;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.RealKycActivity;
import com.velreria.xcurrency.plus.ui.AccountItemView;
import com.velreria.xcurrency.plus.util.AccountUtils;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

/**
 * The real KYC screen, opened for a JPY to CNY transfer: the residence card is filled in,
 * photographed front and back and submitted, and the server keeps it for review.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JpegCamera.class)
public class RealKycActivityTest {

    /**
     * JUnit builds a new instance for each test method, so each test starts with its own empty
     * server.
     */
    private final BackendServer server = new BackendServer();
    private AccountEndpoints accounts;
    private RealKycActivity activity;

    @Before
    public void setUp() throws Exception {
        accounts = AccountEndpoints.register(server);
        // The KYC endpoints receive the account endpoints, and the test later reads the submitted
        // kyc fields from accounts.users.
        KycEndpoints.register(server, accounts);
        server.start();
        // The property is set before the activity is built below, so the app's requests go to this
        // server's URL.
        System.setProperty("xcurrency.server", server.url());
        // Token "t1" matches the login state saved further down, so requests carrying the saved
        // token resolve to this user.
        accounts.users.add(new JSONObject().put("token", "t1").put("name", "Ada"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // ShadowCamera reports no cameras until one is added; this registers id 0 as back-facing
        // so the photo step has a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        AccountUtils.saveLoginState(app, true, new JSONObject().put("name", "Ada").put("token", "t1").toString());
        Intent intent = new Intent(app, RealKycActivity.class)
                .putExtra("transfer_symbol", "JPY").putExtra("receive_symbol", "CNY");
        // setup() runs the activity through create, start and resume, so its views exist for the
        // lookups that follow.
        activity = Robolectric.buildActivity(RealKycActivity.class, intent).setup().get();
        activity.findViewById(R.id.view_select_certificate).findViewById(R.id.next).performClick();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
        // ShadowCamera's camera list is static, so it is cleared here to keep the camera added in
        // setUp out of later tests.
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void submitsTheResidenceCardWithItsPhotosForReview() throws Exception {
        fillForm("Ada Lovelace");
        form().findViewById(R.id.next_step).performClick();

        View photo = activity.findViewById(R.id.view_photo);
        // Two shots are taken, matching the front and reverse fields asserted below.
        takeAndConfirm(photo);
        takeAndConfirm(photo);
        View review = activity.findViewById(R.id.view_kyc_review);
        // The review view appears only after the asynchronous submission returns, so the test
        // polls for it instead of asserting at once.
        waitFor(() -> review.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, review.getVisibility());
        JSONObject user = accounts.users.get(0);
        assertEquals("processing", user.optString("kycStatus"));
        JSONObject kyc = user.getJSONObject("kyc");
        assertEquals("residence", kyc.getString("type"));
        assertEquals("Ada Lovelace", kyc.getString("name"));
        // Each photo field is checked only for the "android/kyc/" segment, not for an exact value.
        assertTrue(kyc.getString("front").contains("android/kyc/"));
        assertTrue(kyc.getString("reverse").contains("android/kyc/"));
    }

    @Test
    public void anEmptyNameKeepsNextDisabled() {
        // With the other four fields filled, the name alone decides the button: empty disables it,
        // and a non-empty name enables it again.
        fillForm("");
        assertFalse(form().findViewById(R.id.next_step).isEnabled());
        fillForm("Ada Lovelace");
        assertTrue(form().findViewById(R.id.next_step).isEnabled());
    }

    private View form() {
        return activity.findViewById(R.id.view_residence_jpy);
    }

    private void fillForm(String name) {
        ((AccountItemView) form().findViewById(R.id.name)).setInputStr(name);
        ((AccountItemView) form().findViewById(R.id.card_id)).setInputStr("AB12345678CD");
        ((AccountItemView) form().findViewById(R.id.place)).setInputStr("Tokyo");
        ((AccountItemView) form().findViewById(R.id.qualification)).setInputStr("Work");
        ((AccountItemView) form().findViewById(R.id.valid_term)).setInputStr("2030-01-01");
    }

    /**
     * Presses the shutter, waits for the picture to show for review and accepts it.
     */
    private void takeAndConfirm(View photo) throws InterruptedException {
        // The confirm button is looked up before the shutter click so the lambda below can capture
        // it.
        View confirm = photo.findViewById(R.id.confirm);
        photo.findViewById(R.id.oval_layout).performClick();
        waitFor(() -> confirm.getVisibility() == View.VISIBLE);
        confirm.performClick();
        // Idling after confirm lets work posted by the confirm click run before the next shot or
        // the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper, where results arrive, until the condition holds or 10 s have passed.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10,000 ms from now; when it passes, the method returns without failing,
        // and the caller's next assertion reports the problem.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The 10 ms sleep gives background threads time to post their results before the
            // looper is idled again.
            Thread.sleep(10);
        }
    }
}
