package com.velreria.xcurrency.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.stub.BackendServer;
import com.velreria.stub.FeedbackEndpoints;
import com.velreria.xcurrency.plus.realrate.drawer.DrawerManager;
import com.velreria.xcurrency.plus.realrate.main.RealRateCallback;
import com.velreria.xcurrency.plus.setting.LanguageAdapter;
import com.velreria.xcurrency.plus.util.ThemeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The pages the home's drawer opens: settings (rise colour and language stored where the home
 * reads them), a help page in the web screen, and feedback sent with a picture to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerPagesTest {

    private final BackendServer server = new BackendServer();

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void settingsChangeTheRiseColourAndTheLanguage() throws Exception {
        server.start();
        AppCompatActivity host = drawerHost();
        host.findViewById(R.id.settings_layout).performClick();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.red_up_layout).performClick();
        ListView colours = ShadowDialog.getLatestDialog().findViewById(R.id.picker_list);
        colours.performItemClick(null, 1, 1);
        assertFalse(ThemeUtils.isRedForRise(activity));
        assertEquals("Green up, red down", ((TextView) activity.findViewById(R.id.redmessage)).getText().toString());

        activity.findViewById(R.id.language_layout).performClick();
        ListView languages = activity.findViewById(R.id.languagelist);
        List<HashMap<String, String>> rows = ((LanguageAdapter) languages.getAdapter()).getData();
        int position = 0;
        while (!"ja".equals(rows.get(position).get("language"))) {
            position++;
        }
        languages.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("ja", AppSettings.getSavedLanguage(activity));
        assertTrue(activity.isFinishing());
        assertEquals(5, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(107, 8), shadowOf(activity).getResultIntent().getIntegerArrayListExtra("result_array"));
    }

    @Test
    public void drawerItemOpensItsPageInTheWebScreen() throws Exception {
        server.start();
        AppCompatActivity host = drawerHost();
        menuItem(host, "Tips").performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.web);
        assertEquals(intent.getStringExtra("KEY_WEB_URL"), shadowOf(webView).getLastLoadedUrl());
        assertEquals("Tips", ((TextView) activity.findViewById(R.id.web_title)).getText().toString());
    }

    @Test
    public void feedbackWithAPictureIsSentAndTooShortATextIsNot() throws Exception {
        FeedbackEndpoints endpoints = FeedbackEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        AppCompatActivity host = drawerHost();
        menuItem(host, "Feedback").performClick();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        EditText content = activity.findViewById(R.id.content);
        TextView submit = activity.findViewById(R.id.submit);

        ((EditText) activity.findViewById(R.id.contact_way)).setText("ada@example.com");
        content.setText("Too slow");
        assertFalse(submit.isEnabled());
        content.setText("The rates refresh too slowly.");
        assertTrue(submit.isEnabled());

        RecyclerView pictures = activity.findViewById(R.id.horizontal_recycleview);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 200);
        pictures.getChildAt(0).findViewById(R.id.add_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File png = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        submit.performClick();

        long end = System.currentTimeMillis() + 10_000;
        while (endpoints.feedbacks.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(1, endpoints.feedbacks.size());
        assertEquals("The rates refresh too slowly.", endpoints.feedbacks.get(0).content);
        assertEquals("ada@example.com", endpoints.feedbacks.get(0).contact);
        assertEquals(png.length(), endpoints.feedbacks.get(0).pictures.get(0).length);
    }

    private static AppCompatActivity drawerHost() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        activity.setContentView(new FrameLayout(activity));
        new DrawerManager(activity, null, new RealRateCallback() {
            @Override
            public void onShowLogin() {
            }

            @Override
            public void onRealRateShown() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static android.view.View menuItem(Activity host, String title) {
        RecyclerView menu = host.findViewById(R.id.menu_list);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (title.equals(((TextView) menu.getChildAt(i).findViewById(R.id.title_tv)).getText().toString())) {
                return menu.getChildAt(i);
            }
        }
        throw new AssertionError("no drawer item " + title);
    }
}
