/*
 * Opens KycForPayeeActivity for an Account passed as an extra and photographs both ID card sides.
 * JpegCamera, installed as the Camera shadow, makes the shutter return JPEG bytes, and a
 * back-facing camera is registered at index 0. photograph works through a box: it taps the box,
 * picks the first dialog row, presses the shutter, waits for confirm and accepts. It then checks
 * the box's re-upload marker. On success the activity finishes with a set result code and the
 * server stores one payee with the Account's name and number. An empty name keeps confirm disabled
 * until both photos are taken, and the confirm is then refused. waitFor is taken from
 * RealKycActivityTest.
 */
package com.velreria.xcurrency.plus.kyc_real;

import static com.velreria.xcurrency.plus.kyc_real.RealKycActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.velreria.account.entity.account.Account;
import com.velreria.stub.AccountEndpoints;
import com.velreria.stub.BackendServer;
import com.velreria.stub.KycEndpoints;
import com.velreria.xcurrency.plus.KycForPayeeActivity;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.util.AccountUtils;

import org.json.JSONArray;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The payee identity screen, opened for a payee account: both sides of the payee's ID card are
 * photographed and the server keeps the identity; a missing photo or name is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JpegCamera.class)
public class KycForPayeeActivityTest {

    private final BackendServer server = new BackendServer();
    private AccountEndpoints accounts;

    @Before
    public void setUp() throws Exception {
        // The KYC routes share these account records, so stored payees show up on the user object.
        accounts = AccountEndpoints.register(server);
        KycEndpoints.register(server, accounts);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        accounts.users.add(new JSONObject().put("token", "t1").put("name", "Ada"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A back-facing camera is registered at index 0 so the photo screen has a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        AccountUtils.saveLoginState(app, true, new JSONObject().put("name", "Ada").put("token", "t1").toString());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
        // The registered camera info is cleared so it does not carry over into other tests.
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void storesThePayeesIdentityWithBothPhotos() throws Exception {
        KycForPayeeActivity activity = open("Li Lei");
        photograph(activity, R.id.box1);
        photograph(activity, R.id.box2);
        activity.findViewById(R.id.confirm_layout).performClick();
        waitFor(activity::isFinishing);

        // The result code is checked exactly, along with the stored payee.
        assertEquals(107, shadowOf(activity).getResultCode());
        JSONArray payees = accounts.users.get(0).getJSONArray("payees");
        assertEquals(1, payees.length());
        assertEquals("Li Lei", payees.getJSONObject(0).getString("name"));
        // The stored number is the identity value passed in the Account built by open.
        assertEquals("11010519491231002X", payees.getJSONObject(0).getString("number"));
    }

    @Test
    public void refusesAMissingPhotoOrAnEmptyName() throws Exception {
        KycForPayeeActivity activity = open("");
        photograph(activity, R.id.box1);
        // After one photo the confirm control is still disabled.
        assertFalse(activity.findViewById(R.id.confirm_layout).isEnabled());

        photograph(activity, R.id.box2);
        // With both photos taken, the click goes through, but the empty name is refused and the
        // confirm view is shown again.
        activity.findViewById(R.id.confirm_layout).performClick();
        View confirm = activity.findViewById(R.id.confirm);
        waitFor(() -> confirm.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertFalse(activity.isFinishing());
        // A null array means no payee was stored.
        assertNull(accounts.users.get(0).optJSONArray("payees"));
    }

    private KycForPayeeActivity open(String payeeName) {
        // The third argument is the payee name under test, and the long value near the end is what
        // the server later stores as the payee's number.
        Account account = new Account("7", "6222020200012345678", payeeName, "bank", "CNY", "ICBC", "", "debit", "",
                "personal", "Beijing", "Beijing", "11010519491231002X", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KycForPayeeActivity.class)
                .putExtra("KEY_ACCOUNT_FOR_PAYEE", account).putExtra("KEY_TITLE", "Payee identity");
        // setup runs the lifecycle with the intent, so the account extra is read as the screen
        // opens.
        return Robolectric.buildActivity(KycForPayeeActivity.class, intent).setup().get();
    }

    /**
     * Taps the box, picks the camera, presses the shutter and accepts the picture.
     */
    private void photograph(KycForPayeeActivity activity, int box) throws InterruptedException {
        activity.findViewById(box).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Row 0 of the source dialog is the camera choice, which opens the photo view.
        rows.getChildAt(0).performClick();
        View photo = activity.findViewById(R.id.view_photo);
        View confirm = photo.findViewById(R.id.confirm);
        // Tapping oval_layout takes the picture, and the JpegCamera shadow delivers its bytes,
        // after which the photo view shows confirm.
        photo.findViewById(R.id.oval_layout).performClick();
        waitFor(() -> confirm.getVisibility() == View.VISIBLE);
        confirm.performClick();
        // Idling runs the work the confirm click posted, so the box is updated before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Each box has its own re-upload marker, and it becomes visible once that box holds a
        // photo.
        assertTrue(activity.findViewById(box == R.id.box1 ? R.id.re_upload1 : R.id.re_upload2).getVisibility() == View.VISIBLE);
    }
}
