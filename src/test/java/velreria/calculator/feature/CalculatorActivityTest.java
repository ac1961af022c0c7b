/*
 * Starts the calculator on a 411×891 dp screen against a local BackendServer with rate and home
 * endpoints, with EUR at 0.5 per USD. It drives the page through its keyboard, row swipes, the
 * currency picker, the settings page and the config pop. start waits until the server's rates
 * show, and row and amount read the laid-out RecyclerView rows by their unit text. swipe feeds
 * built touch events to a row's SwipeLayout, while idle and waitFor advance the paused main
 * looper. Each activity the page starts is built by the test, and its result is handed back with
 * receiveResult.
 */
package velreria.calculator.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreria.base.feature.ui.dialog.AdDialog;
import com.velreria.currency.CurrencyManager;
import com.velreria.stub.BackendServer;
import com.velreria.stub.HomeEndpoints;
import com.velreria.stub.RateEndpoints;
import com.velreria.swipe.SwipeLayout;
import com.velreria.xcurrency.RateDetailActivity;
import com.velreria.xcurrency.plus.SettingActivity;
import com.velreria.xcurrency.plus.util.AccountManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import velreria.base.feature.BaseFeature;
import velreria.base.feature.Router;

/**
 * The newest generation's calculator page as Android starts it, its rates and config from the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CalculatorActivityTest {

    private final BackendServer server = new BackendServer();
    private RateEndpoints rates;

    @Before
    public void startServer() throws Exception {
        rates = RateEndpoints.register(server);
        HomeEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        // EUR is set before any activity is built, so every test sees 1 USD = 0.50 EUR.
        rates.perUsd.put("EUR", "0.5");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void calculatorConvertsAtTheServersRatesAndTypedExpressions() throws Exception {
        // The application's own start must already have initialized BaseFeature, before any
        // activity runs.
        assertTrue(BaseFeature.Companion.getInstance().isInitialized());
        CalculatorActivity calculator = start();
        // BaseFeature tracks the resumed calculator as its top activity.
        assertSame(calculator, BaseFeature.Companion.getInstance().applicationData.getTopActivity());
        assertEquals("1", amount(calculator, "USD"));
        assertEquals("0.50", amount(calculator, "EUR"));

        ViewGroup keyboard = calculator.findViewById(R.id.mainKeyboardView);
        // Keys are found by their tag: 2 + 6 evaluates to 8, shown as 8.00 USD and as 8 × 0.5 =
        // 4.00 EUR.
        for (String key : new String[]{"2", "+", "6"}) {
            keyboard.findViewWithTag(key).performClick();
        }
        idle();
        assertEquals("8.00", amount(calculator, "USD"));
        assertEquals("4.00", amount(calculator, "EUR"));
    }

    @Test
    public void backspaceAfterTwoWrappingOperatorsKeepsTheExpression() throws Exception {
        CalculatorActivity calculator = start();
        ViewGroup keyboard = calculator.findViewById(R.id.mainKeyboardView);
        // A long press on x wraps the expression so far in brackets; the expected text shows that
        // the two deletions take back the 4 and the second wrap, leaving the first, so 5 follows
        // "(2 + 3) x".
        for (String key : new String[]{"2", "+", "3", "long x", "4", "long x", "del", "del", "5"}) {
            if (key.startsWith("long ")) {
                keyboard.findViewWithTag(key.substring(5)).performLongClick();
            } else {
                keyboard.findViewWithTag(key).performClick();
            }
        }
        idle();
        assertEquals("(2 + 3) x 5", ((TextView) row(calculator, "USD").findViewById(R.id.txtCal)).getText().toString());
    }

    @Test
    public void swipeRightChoosesTheRowsCurrency() throws Exception {
        CalculatorActivity calculator = start();
        // A rightward drag of 95 px on the EUR row opens the picker for a result, listing the
        // codes already on the page.
        swipe(row(calculator, "EUR"), 95);
        ShadowActivity.IntentForResult picker = shadowOf(calculator).getNextStartedActivityForResult();
        assertEquals(ChooseCurrencyActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertTrue(picker.intent.getStringArrayListExtra("INTENT_CHOOSE_CURRENCY_KEY_SELECTED_CURRENCIES").contains("EUR"));

        ChooseCurrencyActivity chooser = Robolectric.buildActivity(ChooseCurrencyActivity.class, picker.intent).setup().get();
        // Picking GBP finishes the chooser, and its result intent is then delivered to the
        // calculator through receiveResult.
        chooser.onSelected(new ArrayList<>(), CurrencyManager.getInstance().getCurrency("GBP"));
        assertTrue(chooser.isFinishing());
        shadowOf(calculator).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        idle();
        // GBP takes the EUR row's place, so no row shows EUR any more, and 1 USD converts to 0.79
        // GBP.
        assertNull(row(calculator, "EUR"));
        assertEquals("0.79", amount(calculator, "GBP"));
    }

    @Test
    public void swipeLeftOpensTheRowsRateDetail() throws Exception {
        CalculatorActivity calculator = start();
        // A leftward drag opens rate detail, with USD as the base and the other codes as quotes.
        swipe(row(calculator, "USD"), -95);
        ShadowActivity.IntentForResult detail = shadowOf(calculator).getNextStartedActivityForResult();
        // Only the low 16 bits of the request code are compared, so any bits set above them do not
        // matter.
        assertEquals(4098, detail.requestCode & 0xffff);
        assertEquals(RateDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        RateDetailActivity rates = Robolectric.buildActivity(RateDetailActivity.class, detail.intent).setup().get();
        assertEquals("USD", rates.getIntent().getStringExtra("ExtraKeys.BASE_CURRENCY"));
        assertTrue(rates.getIntent().getStringArrayListExtra("ExtraKeys.QUOTE_CURRENCY_LIST").contains("EUR"));
        assertFalse(rates.isFinishing());
    }

    @Test
    public void theSettingsPagesUnitPricesTheGoldRow() throws Exception {
        CalculatorActivity calculator = start();
        swipe(row(calculator, "EUR"), 95);
        ShadowActivity.IntentForResult picker = shadowOf(calculator).getNextStartedActivityForResult();
        ChooseCurrencyActivity chooser = Robolectric.buildActivity(ChooseCurrencyActivity.class, picker.intent).setup().get();
        chooser.onSelected(new ArrayList<>(), CurrencyManager.getInstance().getCurrency("XAU"));
        shadowOf(calculator).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        idle();
        ((SwipeLayout) row(calculator, "XAU")).getSurfaceView().performClick();
        idle();
        assertEquals("2,600.00", amount(calculator, "USD"));

        calculator.findViewById(R.id.special_more).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(calculator).getNextStartedActivityForResult();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, opened.intent).setup().get();
        settings.findViewById(R.id.precious_metal_layout).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.picker_list)).performItemClick(null, 1, 1);
        shadowOf(calculator).receiveResult(opened.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        idle();
        assertEquals("83.59", amount(calculator, "USD"));
    }

    @Test
    public void thePagesPopShowsOnce() throws Exception {
        server.config.put("pop", new JSONObject().put("id", "pop-7").put("category", "pop").put("way", "calculator")
                .put("image", server.url() + "/images/pop.png").put("log", "calc_pop"));
        start();
        // Polls until the latest dialog is an AdDialog built for the pop.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // A second start with the same pop id shows no new pop, so the latest dialog is still the
        // dismissed one.
        start();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedConfigShowsNoPopAndAnUnknownPathStartsNothing() throws Exception {
        server.config.put("pop", new JSONObject().put("id", "pop-8").put("category", "pop").put("way", "calculator")
                .put("image", server.url() + "/images/pop.png"));
        // The config endpoint answers 500, so the config live data ends on a value other than
        // "success" and no app config is stored.
        server.handle("/api/client/config", exchange -> BackendServer.reply(exchange, 500, "{}"));
        CalculatorActivity calculator = start();
        waitFor(() -> BaseFeature.Companion.getInstance().basicDataFactory.getConfigLiveData().getValue() != null);
        assertNotEquals("success", BaseFeature.Companion.getInstance().basicDataFactory.getConfigLiveData().getValue());
        idle();
        assertNull(AccountManager.getAppConfig(calculator));
        Dialog latest = ShadowDialog.getLatestDialog();
        // The latest dialog may be null or some other dialog; only an AdDialog would mean the pop
        // appeared.
        assertFalse(latest instanceof AdDialog);

        // navigate returns false for a name it cannot route and starts no activity.
        assertFalse(Router.navigate(calculator, calculator, "NoSuchActivity", new Bundle()));
        assertNull(shadowOf(calculator).getNextStartedActivity());
    }

    /**
     * Starts the calculator as Android would and waits until the server's rates are shown.
     */
    private CalculatorActivity start() throws InterruptedException {
        // The activity is built with an empty Intent, so it sees no extras, and made visible so
        // the RecyclerView lays out its rows.
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class, new Intent()).setup().visible().get();
        waitFor(() -> row(calculator, "EUR") != null && "0.50".equals(amount(calculator, "EUR")));
        return calculator;
    }

    /**
     * Only laid-out children are searched, so this returns null when no visible row's unit text
     * equals the code.
     */
    private static View row(Activity activity, String code) {
        RecyclerView list = activity.findViewById(R.id.currencyRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView unit = list.getChildAt(i).findViewById(R.id.txtUnit);
            if (code.equals(unit.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String amount(Activity activity, String code) {
        return ((TextView) row(activity, code).findViewById(R.id.txtResult)).getText().toString();
    }

    /**
     * Drags the row's surface sideways by about dx pixels and lets go.
     */
    private static void swipe(View row, int dx) {
        SwipeLayout layout = (SwipeLayout) row;
        long down = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f;
        List<MotionEvent> events = new ArrayList<>();
        // The press starts at x = 150, halfway down the row.
        events.add(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 150, y, 0));
        // the moves past the touch slop hand the drag to the layout, the others move the row
        int step = dx > 0 ? 10 : -10;
        // For dx = 95 the step is 10 and end is 265, so moves go 160, 170 … 260, timed 1 ms per
        // pixel travelled, and the release comes at 265, 10 ms later; for dx = −95 the moves run
        // 140 … 40 and the release lands at 35.
        int end = 150 + dx + 2 * step;
        for (int x = 150 + step; step > 0 ? x <= end : x >= end; x += step) {
            events.add(MotionEvent.obtain(down, down + Math.abs(x - 150), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        events.add(MotionEvent.obtain(down, down + Math.abs(end - 150) + 10, MotionEvent.ACTION_UP, end, y, 0));
        for (MotionEvent event : events) {
            layout.dispatchTouchEvent(event);
        }
        idle();
    }

    private static void idle() {
        // Runs 800 ms of main-looper time, so tasks posted with delays up to that long also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to ten seconds of wall time; each round advances the looper 100 ms and
        // sleeps 10 ms so replies from the server's threads can arrive.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
