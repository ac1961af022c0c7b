/*
 * Drives the pages reached from the home drawer against a BackendServer with the rate, home and
 * feedback endpoints. Before each test, openHome stores red-for-rise, starts SplashActivity and
 * opens MainActivity with the intent the splash started. It then clicks exitMain so the drawer and
 * the live rates are on screen. Activities the home starts are not launched automatically. Each
 * test takes the started intent from the shadow, builds the target activity itself, and feeds
 * results back with receiveResult. The helpers riseColour and menuItem read what is on screen: a
 * rising change's colour and a drawer row by its title.
 */
package com.velreria.xcurrency.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.stub.BackendServer;
import com.velreria.stub.FeedbackEndpoints;
import com.velreria.stub.HomeEndpoints;
import com.velreria.stub.RateEndpoints;
import com.velreria.xcurrency.plus.setting.LanguageAdapter;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ThemeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
 * The pages the home's drawer opens: settings (a rise's colour on the live rates, a language that
 * restarts the home), a help page in the web screen, and feedback sent with a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerPagesTest {

    private final BackendServer server = new BackendServer();
    /**
     * Registration happens in the field initializer, before openHome adds the other endpoints. The
     * returned handle's feedbacks list records what the app uploads.
     */
    private final FeedbackEndpoints feedback = FeedbackEndpoints.register(server);
    private MainActivity main;

    @Before
    public void openHome() throws Exception {
        RateEndpoints.register(server);
        HomeEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        // red for a rise chosen before (English starts with green); the drawer is on the live rates
        ThemeUtils.setRedForRise(RuntimeEnvironment.getApplication(), true);
        // The splash's next started intent is used, so the home opens with whatever extras the
        // splash supplies.
        Intent next = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // Clicking exitMain uncovers the live rates, which hold the drawer. The 500 ms idle lets
        // posted work and animations run.
        main.findViewById(R.id.exitMain).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void settingsChangeTheRiseColourAndTheLanguage() throws Exception {
        // Expects the opaque red for a rise, because openHome stored red-for-rise.
        assertEquals(0xFFE9473F, riseColour(main));
        main.findViewById(R.id.settings_layout).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();

        activity.findViewById(R.id.red_up_layout).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.picker_list)).performItemClick(null, 1, 1);
        assertFalse(ThemeUtils.isRedForRise(activity));
        assertEquals("Green up, red down", ((TextView) activity.findViewById(R.id.redmessage)).getText().toString());

        activity.findViewById(R.id.language_layout).performClick();
        ListView languages = activity.findViewById(R.id.languagelist);
        // Finds the adapter row whose "language" value is "ja" and uses its position, so the test
        // does not depend on the list order.
        var rows = ((LanguageAdapter) languages.getAdapter()).getData();
        int position = rows.indexOf(rows.stream().filter(row -> "ja".equals(row.get("language"))).findFirst().get());
        languages.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("ja", AppSettings.getSavedLanguage(activity));
        assertTrue(activity.isFinishing());
        // The home reads this exact result code and integer list to see what changed. The test
        // only checks that they match.
        assertEquals(5, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(107, 8), shadowOf(activity).getResultIntent().getIntegerArrayListExtra("result_array"));
        // the home takes the result: a rise turns green on its live rates, and it restarts
        shadowOf(main).receiveResult(settings, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the result, a rise is drawn in the opaque green.
        assertEquals(0xFF19B36B, riseColour(main));
        assertTrue(main.isFinishing());
        // The home finishes and starts a fresh MainActivity, which is how the language change
        // takes effect.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerHeaderShowsTheUserAfterALoginAndTheLoggedOutHeaderAfterALogout() throws Exception {
        // the header's login opens the login page, which hands back a logged-in user
        android.view.View header = main.findViewById(R.id.header_transfer);
        // The login page is never built. The test saves a logged-in state itself and returns
        // result code 1008, which LoginActivity sets on a successful login in LoginActivityTest.
        header.findViewById(R.id.image).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        AccountUtils.saveLoginState(main, true, new JSONObject().put("name", "Ada").put("phone", "13800000000").put("token", "t1").toString());
        shadowOf(main).receiveResult(login, 1008, new Intent());
        assertEquals(android.view.View.VISIBLE, header.getVisibility());
        assertEquals("Ada", ((TextView) header.findViewById(R.id.name)).getText().toString());
        assertEquals("13800000000", ((TextView) header.findViewById(R.id.phone)).getText().toString());

        // the profile page logs out
        header.findViewById(R.id.name).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        AccountUtils.saveLoginState(main, false, "");
        // Code 557 with "result_logout" in "result_data" matches what the profile page returns on
        // logout in LoginActivityTest.
        shadowOf(main).receiveResult(profile, 557, new Intent().putStringArrayListExtra("result_data", new ArrayList<>(List.of("result_logout"))));
        assertEquals(android.view.View.GONE, header.getVisibility());
        // Once logged out, the user header is hidden and the plain header is shown.
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.header).getVisibility());
    }

    @Test
    public void drawerItemOpensItsPageInTheWebScreen() throws Exception {
        menuItem(main, "Tips").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // WebActivity loads the URL passed in the KEY_WEB_URL extra, and it titles the page with
        // the drawer item's label.
        assertEquals(intent.getStringExtra("KEY_WEB_URL"), shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals("Tips", ((TextView) activity.findViewById(R.id.web_title)).getText().toString());
    }

    @Test
    public void feedbackWithAPictureIsSentAndTooShortATextIsNot() throws Exception {
        menuItem(main, "Feedback").performClick();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText content = activity.findViewById(R.id.content);
        TextView submit = activity.findViewById(R.id.submit);

        ((EditText) activity.findViewById(R.id.contact_way)).setText("ada@example.com");
        // An 8-character text keeps submit disabled and the 29-character one enables it, so the
        // length limit lies between the two.
        content.setText("Too slow");
        assertFalse(submit.isEnabled());
        content.setText("The rates refresh too slowly.");
        assertTrue(submit.isEnabled());

        RecyclerView pictures = activity.findViewById(R.id.horizontal_recycleview);
        // A RecyclerView has no child views until it is measured and laid out. After that, child 0
        // is the tile that adds a picture.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 200);
        pictures.getChildAt(0).findViewById(R.id.add_img).performClick();
        // The picker request is captured so its result can be delivered by hand below.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File png = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8×8 PNG is written to the cache, so the returned Uri points to a real file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        submit.performClick();
        // The upload happens away from the test thread, so the loop only sleeps until the server
        // records a feedback or 10 s pass.
        for (long end = System.currentTimeMillis() + 10_000; feedback.feedbacks.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        assertEquals(1, feedback.feedbacks.size());
        assertEquals("The rates refresh too slowly.", feedback.feedbacks.get(0).content);
        assertEquals("ada@example.com", feedback.feedbacks.get(0).contact);
        // The uploaded picture has the same byte length as the file, so the picture was sent
        // unchanged.
        assertEquals(png.length(), feedback.feedbacks.get(0).pictures.get(0).length);
    }

    // the colour of the first rising change shown on the live rates' fiat page
    private static int riseColour(MainActivity main) {
        // Index 1 of the pager's children is the fiat page, as in MainActivityTest.page.
        ListView list = ((ViewPager) main.findViewById(R.id.view_pager)).getChildAt(1).findViewById(R.id.real_rate_listview);
        // The loop has no upper bound. It returns at the first visible row whose change starts
        // with "+", and if no such row exists, getChildAt eventually returns null.
        for (int i = 0; ; i++) {
            TextView change = list.getChildAt(i).findViewById(R.id.amplitude);
            if (change.getText().toString().startsWith("+")) {
                // The change's background is a GradientDrawable, and its solid colour is the rise
                // colour.
                return ((GradientDrawable) change.getBackground()).getColor().getDefaultColor();
            }
        }
    }

    private static android.view.View menuItem(Activity main, String title) {
        RecyclerView menu = main.findViewById(R.id.menu_list);
        // Lays out a 1080×1920 area so the drawer's rows exist as child views to search.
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
