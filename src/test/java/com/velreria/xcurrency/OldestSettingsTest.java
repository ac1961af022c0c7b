/*
 * Opens the settings screen the way the home's drawer does and checks what its choices store and
 * show. openHome builds a visible home for each test. openSettings makes the drawer click, takes
 * the intent it started for a result and builds SettingActivity from it. clickHeader, shownList
 * and header locate preference headers by id and the list of the page shown after a header is
 * tapped, and texts gathers every TextView's text so the home's labels can be searched. tearDown
 * puts the default locale back to US English after each test.
 */
package com.velreria.xcurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.velreria.stub.BackendServer;
import com.velreria.stub.CryptoRateEndpoints;
import com.velreria.stub.RateEndpoints;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The oldest home's settings: a default amount and a language chosen there show on the home when
 * it comes back; resetting the list answers the home with result 3.
 */
@RunWith(RobolectricTestRunner.class)
public class OldestSettingsTest {
    private final BackendServer server = new BackendServer();
    private ActivityController<MainActivity> home;

    @Before
    public void openHome() throws Exception {
        RateEndpoints.register(server);
        CryptoRateEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        MainActivityTest.freshApp();
        home = Robolectric.buildActivity(MainActivity.class).setup().visible();
        idle();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
        java.util.Locale.setDefault(java.util.Locale.US);
    }

    @Test
    public void defaultAmountAndLanguageChosenInSettingsShowOnTheHome() {
        SettingActivity settings = openSettings();
        clickHeader(settings, R.id.setting_defaultvalue);
        // Item 1 of the default amount list is the one whose summary then reads 10.
        shownList(settings).performItemClick(null, 1, 1);
        idle();
        assertEquals("10", header(settings, R.id.setting_defaultvalue, R.id.summary));
        // Choosing an item returns the toolbar to the settings title.
        assertEquals(settings.getString(R.string.set_title), settings.toolbar.getTitle().toString());

        clickHeader(settings, R.id.setting_language);
        // Item 3 of the language list stores the code ja.
        shownList(settings).performItemClick(null, 3, 3);
        idle();
        assertEquals("ja", android.support.constraint.XCurrencyHelper.getLanguage(settings));

        // Pausing and resuming the home makes it show the changed amount and language: the first
        // amount row reads 10 and the dollar's name appears in Japanese.
        home.pause().resume();
        idle();
        // findViewById returns the first currency_amount in the tree, here the top row's.
        TextView amount = home.get().findViewById(R.id.currency_amount);
        assertEquals("10", amount.getText().toString());
        assertTrue(texts(home.get()).contains("米ドル"));
    }

    @Test
    public void resettingTheListAnswersTheHome() {
        SettingActivity settings = openSettings();
        // A one-currency list is stored first so the reset has something to clear; afterwards the
        // stored value is the empty string.
        android.support.constraint.XCurrencyHelper.putString(settings, "COMMON_CURRENCY_LIST", "[{\"symbol\":\"EUR\"}]");
        clickHeader(settings, R.id.setting_resetlist);
        // Clicking the dialog's positive button performs the reset.
        settings.resetDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, shadowOf(settings).getResultCode());
        assertEquals("", android.support.constraint.XCurrencyHelper.getString(settings, "COMMON_CURRENCY_LIST"));
        assertFalse(settings.resetDialog.isShowing());
    }

    @Test
    public void decimalPlacesReadWithTheirSpace() {
        SettingActivity settings = openSettings();
        android.support.constraint.XCurrencyHelper.putInt(settings, "KEY_NEW_DEFAULT_FIAT_VALUE", 2);
        clickHeader(settings, R.id.setting_decimalpoint);
        ListView list = shownList(settings);
        // The two trailing spaces are part of the expected text, and the exact comparison includes
        // them.
        assertEquals("2 decimals  ", ((TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text2)).getText().toString());
    }

    private SettingActivity openSettings() {
        // Drawer item identifier 4 starts the settings for a result from the home; SettingActivity
        // is built from the exact intent the home sent.
        new DrawerItemClickListener(home.get()).onItemClick(null, 0, new PrimaryDrawerItem().withIdentifier(4));
        Intent intent = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().visible().get();
        idle();
        return settings;
    }

    /**
     * Finds the header with the given id by scanning the adapter, clicks it with a freshly made
     * row view, and idles so the opened page is shown. It fails the test if no header has that id.
     */
    private static void clickHeader(SettingActivity settings, int id) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((PreferenceActivity.Header) list.getAdapter().getItem(i)).id == id) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no header " + id);
    }

    // the list of the settings page on show
    private static ListView shownList(SettingActivity settings) {
        // Takes the first fragment of the fragment manager, the page a header click opened, as a
        // ListFragment; any other first fragment would throw a ClassCastException.
        return ((android.app.ListFragment) settings.getFragmentManager().getFragments().get(0)).getListView();
    }

    /**
     * Builds a fresh view for the header with the given id and reads the text of its child viewId,
     * such as its summary; fails if the id is absent.
     */
    private static String header(SettingActivity settings, int id, int viewId) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((PreferenceActivity.Header) list.getAdapter().getItem(i)).id == id) {
                return ((TextView) list.getAdapter().getView(i, null, list).findViewById(viewId)).getText().toString();
            }
        }
        throw new AssertionError("no header " + id);
    }

    private static String texts(android.app.Activity activity) {
        StringBuilder all = new StringBuilder();
        // Walks the view tree depth first from the decor view.
        collect(activity.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(android.view.View view, StringBuilder all) {
        // Every TextView, buttons and other subclasses included, adds its text and a newline;
        // other views are descended only if they are ViewGroups.
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    private static void idle() {
        // Advances the main looper by a full second, running everything posted within that time,
        // delayed tasks included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
