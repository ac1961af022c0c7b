/*
 * Inflates the old KYC form into an Activity, calls onShow, sets a Host listener and loads a small
 * JPEG as the ID card photo before each test. Clicking continue calls Host.onNextClick, which
 * starts uploadIdCardImage against the BackendServer. A success reaches onKycSuccess and is
 * counted. The first test waits for one success, then waits briefly for a second that must not
 * come. The second test checks that an empty name disables continue and that a whitespace-only
 * name is refused with a toast and no change on the server.
 */
package com.velreria.xcurrency.plus.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.velreria.stub.AccountEndpoints;
import com.velreria.stub.BackendServer;
import com.velreria.stub.KycEndpoints;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.util.AccountUtils;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The old KYC form: an ID card check (name, number, photo) goes to the stand-in once and is held
 * under review; a blank name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MainKycViewTest {

    private final BackendServer server = new BackendServer();
    private AccountEndpoints accounts;
    private MainKycView view;
    /**
     * Raised only by Host.onKycSuccess, so it counts the successful submissions seen.
     */
    private int successes;

    @Before
    public void setUp() throws Exception {
        accounts = AccountEndpoints.register(server);
        KycEndpoints.register(server, accounts);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        accounts.users.add(new JSONObject().put("token", "t1").put("name", "Ada"));
        AccountUtils.saveLoginState(RuntimeEnvironment.getApplication(), true,
                new JSONObject().put("name", "Ada").put("token", "t1").toString());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = (MainKycView) LayoutInflater.from(activity).inflate(R.layout.plus_view_kyc_old, null);
        activity.setContentView(view);
        // onShow runs before the listener is set, and the photo is set last.
        view.onShow();
        view.setListener(new Host(this));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Every test submits with a photo, so only the typed fields decide the outcome.
        view.setIdcardImage(jpeg.toByteArray());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void submitsTheIdCardOnceForReview() throws Exception {
        fill("Ada Lovelace", "110105194912310021");
        view.findViewById(R.id.countinue_button_layout).performClick();
        // The first wait gives the upload up to 10 s to succeed.
        waitFor(() -> successes > 0, 10_000);
        // This second wait is expected to time out: a count above 1 within the next second would
        // mean a duplicate submission.
        waitFor(() -> successes > 1, 1_000);

        assertEquals(1, successes);
        JSONObject user = accounts.users.get(0);
        assertEquals("processing", user.getString("kycStatus"));
        assertEquals("Ada Lovelace", user.getJSONObject("kyc").getString("name"));
        assertEquals("idcard", user.getJSONObject("kyc").getString("kind"));
    }

    @Test
    public void refusesAnEmptyName() throws Exception {
        fill("", "110105194912310021");
        // An empty name leaves continue disabled.
        assertFalse(view.findViewById(R.id.countinue_button_layout).isEnabled());

        // A name of only spaces enables continue, but the submission is then refused.
        fill("  ", "110105194912310021");
        view.findViewById(R.id.countinue_button_layout).performClick();
        // The refusal shows as a toast, so the test waits for one to appear.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);

        assertEquals(view.getContext().getString(R.string.plus_upload_failed_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(0, successes);
        // No review status was written to the user.
        assertFalse(accounts.users.get(0).has("kycStatus"));
    }

    /**
     * Sets the two fields that decide whether continue is enabled and what is submitted.
     */
    private void fill(String name, String idNo) {
        ((EditText) view.findViewById(R.id.nameedit)).setText(name);
        ((EditText) view.findViewById(R.id.idcardedit)).setText(idNo);
    }

    /**
     * Idles the main looper, where results arrive, until the condition holds or the time is up.
     */
    private static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // The timeout is a parameter because the duplicate check needs a shorter window than the
        // upload.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Stands for the form's host: continue uploads the ID card photo, success is counted.
     */
    static class Host implements MainKycView.KycListener {
        /**
         * The listener keeps the test so it can reach the view and the success counter.
         */
        private final MainKycViewTest test;

        Host(MainKycViewTest test) {
            this.test = test;
        }

        @Override
        public void onNextClick() {
            // Continue hands straight back to the view's ID card upload, which is the path under
            // test.
            test.view.uploadIdCardImage();
        }

        @Override
        public void onKycSuccess() {
            test.successes++;
        }

        /**
         * The remaining callbacks do nothing, since neither test uses them.
         */
        @Override
        public void onExitConfirmed() {
        }

        @Override
        public void onPostImageClick() {
        }

        @Override
        public void onNegImageClick() {
        }

        @Override
        public void onCameraClick() {
        }

        @Override
        public void onOtherLayoutClick() {
        }

        @Override
        public void onOtherLayout2Click() {
        }

        @Override
        public void onOtherLayout3Click() {
        }
    }
}
