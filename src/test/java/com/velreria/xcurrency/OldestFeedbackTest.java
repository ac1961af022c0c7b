/*
 * Exercises the feedback screen against a stub server whose FeedbackEndpoints record each feedback
 * received. openFeedback grants storage read permission, builds the activity and attaches two
 * small PNG files through the picture list's add slot, so every test starts with two pictures. One
 * test submits text and waits in real time for the server, then for the activity to finish; the
 * others open the picture browser for a result and feed its answer back through receiveResult.
 */
package com.velreria.xcurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;

import com.velreria.stub.BackendServer;
import com.velreria.stub.FeedbackEndpoints;
import com.velreria.stub.RateEndpoints;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The oldest generation's feedback: a text under 10 characters is refused, a feedback with two pictures
 * reaches the server, and the picture browser deletes a picture from the list it hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class OldestFeedbackTest {
    private final BackendServer server = new BackendServer();
    /**
     * Registered during field initialisation, before openFeedback registers the rate endpoints and
     * starts the server, so the feedback routes exist from the start.
     */
    private final FeedbackEndpoints received = FeedbackEndpoints.register(server);
    private FeedbackActivity feedback;

    @Before
    public void openFeedback() throws Exception {
        RateEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        MainActivityTest.freshApp();
        // The permission is granted before the activity is built and before the picked files are
        // added.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // as the home's drawer starts it (DrawerItemClickListener, item 6)
        feedback = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        addPicture("one.png");
        addPicture("two.png");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void feedbackWithTwoPicturesIsSentAndAShortTextIsRefused() throws Exception {
        feedback.contactEdit.setText("ada@example.com");
        // Five characters, below the ten-character minimum, so the commit stops with the length
        // toast and nothing reaches the server.
        feedback.contentEdit.setText("Short");
        feedback.commitButton.performClick();
        assertEquals(feedback.getString(R.string.feedback_lenght), ShadowToast.getTextOfLatestToast());

        feedback.contentEdit.setText("The rates refresh too slowly.");
        feedback.commitButton.performClick();
        // The upload completes without the main looper being idled, so this wait only sleeps, for
        // up to ten seconds.
        for (long end = System.currentTimeMillis() + 10_000; received.feedbacks.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        assertEquals(1, received.feedbacks.size());
        assertEquals("The rates refresh too slowly.", received.feedbacks.get(0).content);
        assertEquals("ada@example.com", received.feedbacks.get(0).contact);
        // Both pictures attached in openFeedback travel with the one feedback.
        assertEquals(2, received.feedbacks.get(0).pictures.size());
        // Finishing comes through the main looper, so this loop advances it in 50 ms steps for up
        // to five seconds.
        for (long end = System.currentTimeMillis() + 5_000; !feedback.isFinishing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void browsingAndDeletingAPictureReturnsTheShorterList() {
        String second = feedback.pictures.get(1);
        // Tapping position 0, the first picture, starts the browser for a result instead of the
        // picker.
        feedback.<com.velreria.xcurrency.ui.HorizontalListView>findViewById(R.id.feedback_pictures_lv).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult browse = shadowOf(feedback).getNextStartedActivityForResult();
        // parcelled as Android hands it on, so the browser has its own list
        Parcel parcel = Parcel.obtain();
        browse.intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ImageBrowseActivity browser = Robolectric.buildActivity(ImageBrowseActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        // The title reads position over count: the first of two pictures.
        assertEquals("1/2", browser.getTitle().toString());

        shadowOf(browser).clickMenuItem(R.id.menu_delete);
        // After the first picture is deleted, the browser shows the remaining one as 1 of 1.
        assertEquals("1/1", browser.getTitle().toString());
        browser.finish();
        // finish() leaves the browser's result, whose IMAGE_LIST extra carries the paths still
        // kept; only the second path remains.
        ArrayList<String> left = shadowOf(browser).getResultIntent().getStringArrayListExtra("IMAGE_LIST");
        assertEquals(1, left.size());
        assertEquals(second, left.get(0));

        // The browser's result is handed to the feedback screen under the request that started it,
        // and its list becomes that result's list.
        shadowOf(feedback).receiveResult(browse.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        assertEquals(1, feedback.pictures.size());
        assertEquals(second, feedback.pictures.get(0));
    }

    @Test
    public void theBrowsersListSetsThePictureCount() {
        feedback.<com.velreria.xcurrency.ui.HorizontalListView>findViewById(R.id.feedback_pictures_lv).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult browse = shadowOf(feedback).getNextStartedActivityForResult();
        // The answer is built directly, without running the browser: an IMAGE_LIST holding just
        // the second path, with RESULT_OK.
        ArrayList<String> left = new ArrayList<>(feedback.pictures.subList(1, 2));
        shadowOf(feedback).receiveResult(browse.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("IMAGE_LIST", left));
        // With one picture left the count label reads 1/4.
        assertEquals("1/4", feedback.<android.widget.TextView>findViewById(R.id.picture_size_text).getText().toString());
    }

    // a picture picked from the gallery, as the picker answers with a file
    private void addPicture(String name) throws Exception {
        // An 8 by 8 PNG written to the cache directory gives the picker's answer a real file to
        // point to.
        File png = new File(feedback.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        feedback.<com.velreria.xcurrency.ui.HorizontalListView>findViewById(R.id.feedback_pictures_lv)
                .performItemClick(null, feedback.pictures.size(), 0);
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        // The file Uri in the result's data is what the screen adds to its picture list.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }
}
