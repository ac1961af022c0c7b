/*
 * Drives the face-verification activity through a pass and a fail against a local backend and
 * reads the result code each one leaves for its caller. A login carrying token t1 is saved first.
 * The completion request that the pass sends is then recorded under that token in
 * faceVerify.completed.
 */
package com.velreria.xcurrency.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.velreria.stub.BackendServer;
import com.velreria.stub.FaceVerifyEndpoints;
import com.velreria.xcurrency.plus.util.AccountUtils;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The face-verification page hands the verification's outcome to its caller: a pass, once the
 * server records it, as 666; a fail as 667.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRPH5ActivityTest {

    private final BackendServer server = new BackendServer();

    @After
    public void tearDown() {
        // Runs after every test, so the JVM-wide property never points a later test at a stopped
        // server.
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void passAndFailReachTheResult() throws Exception {
        FaceVerifyEndpoints faceVerify = FaceVerifyEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The bare Activity only serves as the Context for storing the login, and t1 is the token
        // the completed-list assertion expects.
        AccountUtils.saveLoginState(host, true, new JSONObject().put("name", "Ada").put("token", "t1").toString());

        NewRPH5Activity passed = open(server.url());
        passed.onVerifyCompleted("AUDIT_PASS");
        // A pass finishes only after a server round-trip, so the main looper is drained every 10
        // ms for up to 10 seconds before the result code is read.
        long end = System.currentTimeMillis() + 10_000;
        while (!passed.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(666, shadowOf(passed).getResultCode());
        assertEquals(Collections.singletonList("t1"), faceVerify.completed);

        NewRPH5Activity failed = open(server.url());
        // A fail needs no server call: the activity is already finishing right after
        // onVerifyCompleted, with no looper idling.
        failed.onVerifyCompleted("AUDIT_FAIL");
        assertTrue(failed.isFinishing());
        assertEquals(667, shadowOf(failed).getResultCode());
    }

    private static NewRPH5Activity open(String host) {
        // The page URL carries its own query token tk, separate from the login token t1.
        Intent intent = new Intent().putExtra("url", host + "/user_verify/cloudauth.html?token=tk");
        return Robolectric.buildActivity(NewRPH5Activity.class, intent).setup().get();
    }
}
