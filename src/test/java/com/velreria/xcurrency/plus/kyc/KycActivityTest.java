/*
 * Starts KycActivity logged in with a token that matches a user held by AccountEndpoints.
 * KycEndpoints shares those user records and keeps the uploaded files. The first test picks the
 * passport row, fills part one from the album through the source dialog and part two from the
 * camera, then commits. It checks the result, the user's review status and that two files arrived.
 * The second test sets a payee with a blank name and confirms the commit button stays disabled
 * until both images are set, then that a submission is refused without finishing or storing
 * payees.
 */
package com.velreria.xcurrency.plus.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velreria.stub.AccountEndpoints;
import com.velreria.stub.BackendServer;
import com.velreria.stub.KycEndpoints;
import com.velreria.xcurrency.plus.KycActivity;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.kyc.ui.CertificateView;
import com.velreria.xcurrency.plus.util.AccountUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The KYC screen: a passport is chosen, its two photos taken from the album and the camera and
 * submitted; the stand-in then holds it under review. Incomplete certificates are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class KycActivityTest {

    private final BackendServer server = new BackendServer();
    private AccountEndpoints accounts;
    private KycEndpoints kyc;
    private KycActivity activity;

    @Before
    public void setUp() throws Exception {
        accounts = AccountEndpoints.register(server);
        // The KYC routes receive the account endpoints, so a submission changes the same user
        // objects the asserts read.
        kyc = KycEndpoints.register(server, accounts);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        // The server user's token must equal the one saved in the login state below, or the upload
        // cannot be matched to a user.
        accounts.users.add(new JSONObject().put("token", "t1").put("name", "Ada"));
        // Granting both permissions up front keeps the activity from stopping for a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AccountUtils.saveLoginState(RuntimeEnvironment.getApplication(), true,
                new JSONObject().put("name", "Ada").put("token", "t1").toString());
        // The login state is saved before setup runs the activity's lifecycle, so the screen opens
        // as a logged-in user.
        activity = Robolectric.buildActivity(KycActivity.class, new Intent()).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void submitsAPassportForReview() throws Exception {
        CertificateView passport = choosePassport();
        passport.findViewById(R.id.part_one).performClick();
        Dialog source = ShadowDialog.getLatestDialog();
        // The dialog's content view holds one child whose children are the option rows, and row 1
        // is the one that starts ACTION_PICK.
        ViewGroup rows = (ViewGroup) ((ViewGroup) source.findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(1).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked Uri points at a real JPEG file in the cache directory, so the activity has
        // bytes to read and upload.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(new File(activity.getCacheDir(), "front.jpg")))));

        passport.findViewById(R.id.part_two).performClick();
        Intent camera = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes nothing under test, so the JPEG is written to the very path the
        // activity asked the camera to fill, before the result is returned.
        jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadow.receiveResult(camera, Activity.RESULT_OK, null);

        passport.findViewById(R.id.commit_layout).performClick();
        // A successful submission finishes the activity, which is the signal to start checking.
        waitFor(activity::isFinishing);

        assertEquals(556, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("KEY_KYC_IS_SUCCESS", false));
        JSONObject user = accounts.users.get(0);
        assertEquals("processing", user.getString("kycStatus"));
        assertEquals("passport", user.getJSONObject("kyc").getString("type"));
        // One file is stored per photo side.
        assertEquals(2, kyc.files.size());
    }

    @Test
    public void refusesAMissingPhotoOrAnEmptyName() throws Exception {
        CertificateView passport = choosePassport();
        passport.setDocumentInfo("TYPE_PAYEE", "", "", new String[]{"front", "back"});
        // A blank name with a filled ID number isolates the name check.
        passport.setPayee("", "110105194912310021");
        passport.findViewById(R.id.part_one).performClick();
        passport.setImage(jpeg(new File(activity.getCacheDir(), "a.jpg")).getPath());
        // With only one image the commit control is disabled.
        assertFalse(passport.findViewById(R.id.commit_layout).isEnabled());
        passport.findViewById(R.id.part_two).performClick();
        passport.setImage(jpeg(new File(activity.getCacheDir(), "b.jpg")).getPath());
        // Both images are now set, so the click goes through, but the blank name is refused and
        // the commit view becomes visible again.
        passport.findViewById(R.id.commit_layout).performClick();
        waitFor(() -> passport.findViewById(R.id.commit).getVisibility() == android.view.View.VISIBLE);

        assertFalse(activity.isFinishing());
        // A refused submission stores no payees on the user.
        assertFalse(accounts.users.get(0).has("payees"));
    }

    private CertificateView choosePassport() {
        ListView list = activity.findViewById(R.id.list);
        // List position 1 is the passport row, and the following check confirms its view is shown.
        list.performItemClick(null, 1, 1);
        CertificateView passport = activity.findViewById(R.id.view_passport);
        assertEquals(android.view.View.VISIBLE, passport.getVisibility());
        return passport;
    }

    private static File jpeg(File file) throws Exception {
        // Parent directories are created because the camera output path may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4 by 4 bitmap compressed to JPEG yields a small, non-empty image file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Idles the main looper, where results arrive, until the condition holds or 10 s have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This helper returns quietly on timeout, so a missed condition fails in the asserts that
        // follow.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
