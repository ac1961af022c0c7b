/*
 * Opens CustomServiceActivity for JPY against a BackendServer with the transfer endpoints. It
 * waits until the support details arrive, then checks the shown name, the email row and the hidden
 * refresh layout. The server URL reaches the app through the "xcurrency.server" system property,
 * which tearDown clears.
 */
package com.velreria.xcurrency.plus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velreria.stub.BackendServer;
import com.velreria.stub.TransferEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The contact-support screen shows the support team of the currency it is opened for.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomServiceActivityTest {

    private final BackendServer server = new BackendServer();

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void showsTheSupportOfTheCurrency() throws Exception {
        TransferEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomServiceActivity.class)
                .putExtra(CustomServiceActivity.KEY_CURRENCY_SYMBOL, "JPY");
        CustomServiceActivity activity = Robolectric.buildActivity(CustomServiceActivity.class, intent).setup().get();

        TextView wechatName = activity.findViewById(R.id.wechat_name);
        // The name field starts empty, so the test idles the main looper until it is filled or 10
        // s pass.
        long end = System.currentTimeMillis() + 10_000;
        while (wechatName.getText().length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("XCurrency JPY support", wechatName.getText().toString());
        // The email row is a nested layout, and its text sits in that layout's msg view.
        TextView email = activity.findViewById(R.id.email).findViewById(R.id.msg);
        assertEquals("jpy-support@service.example", email.getText().toString());
        // After a successful load, the refresh layout is expected to be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_refresh).getVisibility());
    }
}
