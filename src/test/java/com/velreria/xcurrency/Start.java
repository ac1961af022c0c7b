package com.velreria.xcurrency;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velreria.stub.AccountEndpoints;
import com.velreria.stub.AdEndpoints;
import com.velreria.stub.BackendServer;
import com.velreria.stub.CryptoRateEndpoints;
import com.velreria.stub.FeedbackEndpoints;
import com.velreria.stub.FaceVerifyEndpoints;
import com.velreria.stub.HistoryEndpoints;
import com.velreria.stub.KycEndpoints;
import com.velreria.stub.KycRealEndpoints;
import com.velreria.stub.OrderEndpoints;
import com.velreria.stub.HomeEndpoints;
import com.velreria.stub.PageEndpoints;
import com.velreria.stub.PayeeAccountEndpoints;
import com.velreria.stub.PoliPayEndpoints;
import com.velreria.stub.QuotationEndpoints;
import com.velreria.stub.RateEndpoints;
import com.velreria.stub.TransferEndpoints;
import com.velreria.stub.XTransferEndpoints;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: starts the backend stand-in on this machine, then the app under
 * Robolectric (its Application, then the launcher or the activity named first in the arguments,
 * with key=value string extras), lets it settle and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Start {
    private static final String LAUNCHER = "com.velreria.xcurrency.plus.SplashActivity";

    public static void main(String[] args) throws Exception {
        // Robolectric loads this class again in its sandbox, so the arguments go by a property
        System.setProperty("start.args", String.join("\n", args));
        BackendServer server = new BackendServer();
        KycEndpoints.register(server, AccountEndpoints.register(server));
        HistoryEndpoints.register(server);
        new QuotationEndpoints(server);
        RateEndpoints.register(server);
        CryptoRateEndpoints.register(server);
        PayeeAccountEndpoints.register(server);
        OrderEndpoints.register(server);
        FeedbackEndpoints.register(server);
        FaceVerifyEndpoints.register(server);
        KycRealEndpoints.register(server);
        TransferEndpoints.register(server);
        HomeEndpoints.register(server);
        PoliPayEndpoints.register(server);
        XTransferEndpoints.register(server);
        PageEndpoints.register(server);
        AdEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        // Bugly's upgrade SDK reports to the stand-in, not to Bugly
        System.setProperty("xcurrency.bugly.server", server.url() + "/rqd/async");
        Result result = JUnitCore.runClasses(Start.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String joined = System.getProperty("start.args", "");
        String[] arguments = joined.isEmpty() ? new String[0] : joined.split("\n");
        boolean named = arguments.length > 0 && !arguments[0].contains("=");
        String name = named ? arguments[0] : LAUNCHER;
        System.out.println("started " + RuntimeEnvironment.getApplication().getClass().getName());
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(name + " is not in the build yet: nothing more to start");
            return;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass);
        for (int i = named ? 1 : 0; i < arguments.length; i++) {
            String[] extra = arguments[i].split("=", 2);
            intent.putExtra(extra[0], extra.length > 1 ? extra[1] : "");
        }
        reportGles2();
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().visible().get();
        settle();
        // as Android would, the activity that a finishing one started comes to the front
        Intent next;
        while (activity.isFinishing() && (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            name = next.getComponent().getClassName();
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().visible().get();
            settle();
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("started " + name + "; the screen is in target/screen.png");
    }

    /**
     * This machine has no OpenGL ES driver: the globe's library (Rajawali) is told what a device
     * reports, ES 2 with 8 texture units, in place of asking EGL and GL.
     */
    public static void reportGles2() throws ReflectiveOperationException {
        Class<?> capabilities = Class.forName("org.rajawali3d.util.Capabilities");
        java.lang.reflect.Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Object device = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, capabilities);
        set(capabilities, device, "mMaxTextureImageUnits", 8);
        set(capabilities, null, "mGLESMajorVersion", 2);
        set(capabilities, null, "sGLChecked", true);
        set(capabilities, null, "instance", device);
    }

    private static void set(Class<?> type, Object owner, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /**
     * Runs the main looper for 4 s of app time and up to 2 s of real time, so that timers run and
     * the answers of the stand-in server arrive.
     */
    private static void settle() throws InterruptedException {
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }
}
