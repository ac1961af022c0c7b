/*
 * Robolectric tests that start the live rates activity against a local BackendServer, whose
 * address is published in the "xcurrency.server" system property before any activity starts. Each
 * test drives the UI by clicking views. It then pumps the main looper through waitFor until the
 * page fragments' view models and their RecyclerViews reach the expected state. Pages are found by
 * their TAB_TYPE argument under the activity's first fragment. Their rows are read from the view
 * model's LiveData, and the shown texts are read from the attached row views. The static helpers
 * are public and are reused by MoreSettingActivityTest.
 */
package velreria.real.time.rates.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.stub.AdEndpoints;
import com.velreria.stub.BackendServer;
import com.velreria.stub.RateEndpoints;
import com.velreria.xcurrency.plus.WebActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velreria.real.time.rates.feature.data.RealRate;
import velreria.real.time.rates.feature.rates.OneRealTimeRatesFragment;
import velreria.real.time.rates.feature.rates.OneRealTimeRatesViewModel;

/**
 * The live rates as Android starts them, their rates and ad from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RealTimeRatesActivityTest {

    /**
     * JUnit 4 makes a new test instance for each test method, so each test gets its own server.
     */
    private final BackendServer server = new BackendServer();
    /**
     * Kept so a test can change the ad answers before starting the activity; the second test
     * empties its list.
     */
    private AdEndpoints ads;

    @Before
    public void startServer() throws Exception {
        RateEndpoints.register(server);
        ads = AdEndpoints.register(server);
        server.start();
        // The ad URL assertion in the first test expects this same server address to come back in
        // the opened page's URL.
        System.setProperty("xcurrency.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so the address does not carry over into later tests run in the same JVM.
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void listsSortsAndStarsRatesIntoTheCollectTab() throws Exception {
        RealTimeRatesActivity activity = start();
        OneRealTimeRatesFragment fiat = page(activity, "FIAT");
        OneRealTimeRatesFragment crypto = page(activity, "CRYPTO");
        // Rates load asynchronously, so the test waits until both pages hold more than three rows.
        waitFor(() -> rows(fiat).size() > 3 && rows(crypto).size() > 3);
        List<String> pairs = texts(fiat, R.id.currencies_pair);
        // Expects text such as "1 USD/EUR": digits, a space, then two three-letter codes joined by
        // a slash.
        assertTrue(pairs.toString(), pairs.get(0).matches("\\d+ [A-Z]{3}/[A-Z]{3}"));
        assertTrue(texts(fiat, R.id.amplitude).get(0).endsWith("%"));
        assertTrue(texts(crypto, R.id.currencies_pair).toString().contains(" BTC/"));

        // findViewById returns the first amplitude view in the page's hierarchy. The wait needs
        // both the model's sort order and the row data to be in non-increasing amplitude order, as
        // sorted() checks.
        fiat.getView().findViewById(R.id.amplitude).performClick();
        waitFor(() -> "SORT_AMPLITUDE_UP".equals(model(fiat).getSortOrder().getValue()) && sorted(rows(fiat)));

        RealRate first = rows(fiat).get(0);
        // The RecyclerView redraws after the LiveData changes, so the test waits until the first
        // shown row carries the model's first symbol.
        waitFor(() -> texts(fiat, R.id.currencies_pair).get(0).contains(" " + first.getSymbol() + "/"));
        RecyclerView list = fiat.getView().findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.star).performClick();
        OneRealTimeRatesFragment collect = page(activity, "collect");
        waitFor(() -> !rows(collect).isEmpty());
        assertEquals(first.getSymbol(), rows(collect).get(0).getSymbol());
        // The stars are stored as a JSON array of symbols under CONCERN_CURRENCY; exact equality
        // means only the starred symbol is there.
        assertEquals("[\"" + first.getSymbol() + "\"]", PreferenceStore.getString(activity, "CONCERN_CURRENCY", ""));
        ((ViewPager) activity.findViewById(R.id.real_time_rates_pager)).setCurrentItem(0);
        // Once the pager is on item 0, the collect page's list draws its rows.
        waitFor(() -> !texts(collect, R.id.currencies_pair).isEmpty());
        // Splitting "1 EUR/USD" on a space or slash gives ["1","EUR","USD"]; index 1 is the
        // starred symbol.
        assertEquals(first.getSymbol(), texts(collect, R.id.currencies_pair).get(0).split("[ /]")[1]);

        // the starred list's ad, and its tap
        View ad = collect.getView().findViewById(R.id.adLogoImage);
        waitFor(() -> ad.getVisibility() == View.VISIBLE);
        ad.performClick();
        // Robolectric records activities started through the application; the next one must be
        // WebActivity with the transfer page URL in KEY_WEB_URL.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.url() + "/pages/transfer", opened.getStringExtra("KEY_WEB_URL"));
    }

    @Test
    public void anEmptyCollectListLeavesForTheFiatRatesAndNoAdIsAnswered() throws Exception {
        ads.ads.clear();
        RealTimeRatesActivity activity = start();
        OneRealTimeRatesFragment collect = page(activity, "collect");
        ViewPager pager = activity.findViewById(R.id.real_time_rates_pager);
        // With nothing starred, the pager moves itself to item 1.
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals(View.VISIBLE, collect.getView().findViewById(R.id.noneCurrencyTips).getVisibility());

        OneRealTimeRatesFragment fiat = page(activity, "FIAT");
        waitFor(() -> !rows(fiat).isEmpty());
        RecyclerView list = fiat.getView().findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.star).performClick();
        waitFor(() -> !rows(collect).isEmpty());
        // Gives 1.5 s of looper time for any late ad answer or animation before asserting that
        // both ad views are GONE.
        idle(1500);
        assertEquals(View.GONE, collect.getView().findViewById(R.id.adLogoImage).getVisibility());
        assertEquals(View.GONE, collect.getView().findViewById(R.id.adLogoAnimation).getVisibility());
    }

    public static RealTimeRatesActivity start() throws InterruptedException {
        // setup() runs the activity through create, start and resume. The 300 ms of looper time
        // then runs work that was posted during startup.
        RealTimeRatesActivity activity = Robolectric.buildActivity(RealTimeRatesActivity.class, new Intent()).setup().visible().get();
        idle(300);
        return activity;
    }

    public static OneRealTimeRatesFragment page(RealTimeRatesActivity activity, String type) {
        // The first fragment holds the tabs, and its child fragments are the pages. A missing
        // TAB_TYPE match fails the test with an AssertionError.
        Fragment tabs = activity.getSupportFragmentManager().getFragments().get(0);
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (type.equals(page.getArguments().getString("TAB_TYPE"))) {
                return (OneRealTimeRatesFragment) page;
            }
        }
        throw new AssertionError("no page " + type);
    }

    public static OneRealTimeRatesViewModel model(OneRealTimeRatesFragment page) {
        return (OneRealTimeRatesViewModel) page.getViewModel();
    }

    public static List<RealRate> rows(OneRealTimeRatesFragment page) {
        List<RealRate> rates = model(page).getRealTimeRates().getValue();
        // Before the first load the LiveData holds null; an empty list lets callers test size or
        // emptiness directly.
        return rates == null ? new ArrayList<>() : rates;
    }

    /**
     * The texts of the view with this id in each row shown.
     */
    public static List<String> texts(OneRealTimeRatesFragment page, int id) {
        // Reads only the row views currently attached, not the whole adapter. A view with this id
        // that is not a TextView throws ClassCastException.
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static boolean sorted(List<RealRate> rates) {
        for (int i = 1; i < rates.size(); i++) {
            // Amplitude strings are parsed as doubles, and any rise from one row to the next fails
            // the check. For example, "1.2","0.5","-0.3" passes.
            if (Double.parseDouble(rates.get(i - 1).getAmplitude()) < Double.parseDouble(rates.get(i).getAmplitude())) {
                return false;
            }
        }
        // Zero or one row counts as not sorted, so a wait on this keeps going until at least two
        // rows exist.
        return rates.size() > 1;
    }

    public static void idle(long millis) {
        // Advances the paused main looper's clock and runs every task due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // The deadline is 10 s of wall-clock time. Each round runs 100 ms of looper time and then
        // sleeps 10 ms of real time so other threads, such as the server's, can deliver.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(10);
        }
        // Checks the condition once more, so a condition met exactly at the deadline still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
