/*
 * Tests the home screen as the splash screen opens it. The screen size is fixed, and BackendServer
 * serves the rate and home endpoints with EUR set to 0.5 per USD and an upgrade offered on the
 * home screen. startApp goes from splash to MainActivity and waits until the title stops showing
 * the loading text. The tests then drive the calculator, the currency chooser, the live-rate pager
 * and search, the config's upgrade dialog and badges, a failed refresh, and the transfer tab with
 * its account and order pages. The fields controller and home are replaced each time startApp
 * runs. Helpers read rows from adapters, or from laid-out children, and idle or poll the main
 * looper.
 */
package com.velreria.xcurrency.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velreria.base.feature.ui.dialog.UpgradeAppDialog;
import com.velreria.base.feature.util.AppConfigStore;
import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata.ChooseCurrencyListAdapter;
import com.velreria.xcurrency.plus.util.AccountManager;
import com.velreria.xcurrency.plus.util.AccountStore;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.PriceCalculator;
import com.velreria.stub.BackendServer;
import com.velreria.stub.HomeEndpoints;
import com.velreria.stub.PayeeAccountEndpoints;
import com.velreria.stub.RateEndpoints;
import com.velreria.stub.TransferEndpoints;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen as the splash screen opens it, its rates from the stand-in server: the
 * calculator, then the live-rate page pulled out from under it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainActivityTest {

    private final BackendServer server = new BackendServer();
    /**
     * The test keeps this handle so it can set per-USD rates before the app loads them.
     */
    private RateEndpoints rates;
    /**
     * The controller is kept so a test can deliver a new intent and pause or resume the home.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    @Before
    public void openHome() throws Exception {
        rates = RateEndpoints.register(server);
        HomeEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        // With 0.5 EUR per USD, 1 USD is 0.50 EUR and 1 EUR is 2.00 USD.
        rates.perUsd.put("EUR", "0.5");
        // an upgrade offered on the home screen
        server.config.getJSONObject("upgrade").put("way", "Main");

        startApp();
    }

    /**
     * Starts the app from its splash screen and waits for the home screen's rates.
     */
    private void startApp() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // visible() attaches the window, so list rows are laid out and getChildAt works.
        controller = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        home = controller.get();
        // the server's rates arrive and the title shows the update again
        TextView title = home.findViewById(ViewIds.titleImage);
        // The title shows the loading text while rates load, so the wait ends once the server's
        // rates have arrived.
        waitFor(() -> !title.getText().toString().equals(home.getString(StringIds.plus_loading)));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void calculatorConvertsAtTheServersRates() throws Exception {
        assertTrue(home.isMainViewVisible());
        // 0.50 EUR is one USD at the server's rate.
        assertEquals("0.50", amount("EUR"));
        ViewGroup keyboard = home.findViewById(ViewIds.mainKeyboardView);
        // A long press on del clears the input, so the 8 becomes the whole amount: 8 USD × 0.5 =
        // 4.00 EUR.
        keyboard.findViewWithTag("del").performLongClick();
        keyboard.findViewWithTag("8").performClick();
        idle();
        assertEquals("8", amount("USD"));
        assertEquals("4.00", amount("EUR"));
    }

    @Test
    public void chooserMarksEveryStoredRowAndResetShowsTheDefaultRowsAtOnce() throws Exception {
        List<String> stored = new ArrayList<>();
        for (com.velreria.currency.Currency currency : AccountStore.getCurrencies(home)) {
            stored.add(currency.getCode());
        }
        ListView rows = home.findViewById(ViewIds.currencyListview);
        // The fixed screen height shows fewer rows than are stored, so some stored currencies are
        // off screen.
        assertTrue(rows.getChildCount() < stored.size());
        // the first row swiped right: the chooser marks the stored rows below the screen too
        View first = rows.getChildAt(0);
        long now = android.os.SystemClock.uptimeMillis();
        // A rightward swipe on the first row: down at x 0, moves to 100 and 600, and up at 600,
        // all at y 10.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            first.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], step[1], 10, 0));
        }
        idle();
        ListView fiat = home.chooseCurrencyView.findViewById(ViewIds.view_paper).findViewById(ViewIds.currency_list);
        // Every stored code is marked, in stored order, including codes whose rows were off
        // screen.
        assertEquals(stored, ((ChooseCurrencyListAdapter) fiat.getAdapter()).getData().getSelectedCodes());

        // JPY picked for the first row, then the calculator settings' reset: the default rows show
        home.onSelected(stored, com.velreria.currency.CurrencyManager.getInstance().getCurrency("JPY"));
        // The stored list is reset first, and then the home is told, the same way the calculator
        // settings' reset does it.
        AccountStore.resetCurrencyList(home);
        home.onCurrencyListReset();
        idle();
        assertEquals("USD", ((TextView) rows.getChildAt(0).findViewById(ViewIds.currency_code)).getText().toString());
    }

    @Test
    public void liveRatesListSortStarAndSearch() throws Exception {
        // the calculator's close button uncovers the live rates, which open on the fiat page
        home.findViewById(ViewIds.exitMain).performClick();
        idle();
        assertFalse(home.isMainViewVisible());
        ViewPager pager = home.findViewById(ViewIds.view_pager);
        // Item 1 is the fiat page; 0 is favourites and 2 is crypto.
        assertEquals(1, pager.getCurrentItem());
        List<String> fiat = codes(page(pager, 1));
        assertTrue(fiat.contains("EUR") && fiat.contains("JPY") && !fiat.contains("BTC"));
        // 1 EUR in USD at the server's 0.5 EUR per USD
        assertEquals("2.00", price(page(pager, 1), "EUR"));

        // the change header sorts by change rising, then falling
        page(pager, 1).findViewById(ViewIds.amplitude).performClick();
        idle();
        List<Double> changes = changes(page(pager, 1));
        assertTrue(changes.get(0) < 0 && changes.get(changes.size() - 1) > 0);
        for (int i = 1; i < changes.size(); i++) {
            assertTrue(changes.get(i - 1) <= changes.get(i));
        }
        // A second click reverses the order to descending.
        page(pager, 1).findViewById(ViewIds.amplitude).performClick();
        idle();
        changes = changes(page(pager, 1));
        for (int i = 1; i < changes.size(); i++) {
            assertTrue(changes.get(i - 1) >= changes.get(i));
        }

        ((TabLayout) home.findViewById(ViewIds.tab_layout)).getTabAt(2).select();
        idle();
        List<String> crypto = codes(page(pager, 2));
        assertTrue(crypto.contains("BTC") && !crypto.contains("EUR"));
        // BTC's change in USD from the bundled crypto list: USD/BTC rose 1.85%
        assertEquals(1 / 1.0185 * 100 - 100, changes(page(pager, 2)).get(crypto.indexOf("BTC")), 0.005);

        // starring EUR puts it on the favourites page and in the stored favourites
        ((TabLayout) home.findViewById(ViewIds.tab_layout)).getTabAt(1).select();
        idle();
        row(page(pager, 1), "EUR").findViewById(ViewIds.star).performClick();
        idle();
        // Favourites are stored as a JSON array of codes under "CONCERN_CURRENCY".
        assertEquals("[\"EUR\"]", PreferenceStore.getString(home, "CONCERN_CURRENCY", "[]"));
        assertEquals(List.of("EUR"), codes(page(pager, 0)));

        // the search finds a rate by its code
        home.findViewById(ViewIds.search_image).performClick();
        // Gives the search view 300 ms of looper time to open before text is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ((EditText) home.findViewById(ViewIds.query_text)).setText("jp");
        idle();
        RecyclerView found = home.findViewById(ViewIds.search_list_view);
        // Exact measure specs force the RecyclerView to create its visible rows.
        found.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 1080, 1920);
        List<String> foundCodes = new ArrayList<>();
        for (int i = 0; i < found.getChildCount(); i++) {
            View pair = found.getChildAt(i).findViewById(ViewIds.currencies_pair);
            // Rows without a pair view are skipped. Splitting the pair on spaces and slashes and
            // taking token 1 gives the code, for example "USD/JPY" gives "JPY".
            if (pair != null) {
                foundCodes.add(((TextView) pair).getText().toString().split("[ /]")[1]);
            }
        }
        assertEquals(List.of("JPY"), foundCodes);
    }

    @Test
    public void configOffersTheUpgradeAndSetsTheRedPoints() throws Exception {
        // The upgrade dialog can only appear once the config has been fetched.
        waitFor(() -> AccountManager.getAppConfig(home) != null);
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeAppDialog && ShadowDialog.getLatestDialog().isShowing());
        // The flag arrives through newIntent, and the pause and resume cycle lets the home act on
        // it before the badges are checked.
        controller.newIntent(new Intent().putExtra("isUpdateRedPoint", true));
        controller.pause().resume();
        idle();
        View badge = home.findViewById(ViewIds.red_point);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", ((TextView) badge.findViewById(ViewIds.red_point_count)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(ViewIds.setting_red_point).getVisibility());
    }

    @Test
    public void failedRefreshKeepsTheRatesAndSaysSo() throws Exception {
        home.findViewById(ViewIds.exitMain).performClick();
        idle();
        // Replaces the latest-rates handler so it answers 500 with an empty body.
        server.handle("/api/ver2/exchange/latest", exchange -> BackendServer.reply(exchange, 500, "{}"));
        String failed = home.getString(StringIds.plus_toast_refresh_real_rate_fail);
        ((com.velreria.xcurrency.plus.realrate.main.RealRateView) home.findViewById(ViewIds.real_rate_view)).loadRealRateData();
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the earlier price is still shown.
        assertEquals("2.00", price(page(home.findViewById(ViewIds.view_pager), 1), "EUR"));
    }

    @Test
    public void transferTabQuotesThePairAndStartsTheOrder() throws Exception {
        TransferEndpoints transfers = TransferEndpoints.register(server);
        // A config with a "normal" channel, and a passed KYC for token "t1", let the logged-in
        // user reach the transfer flow.
        server.config.put("xtransfer", new JSONObject().put("channels", new JSONArray().put("normal")));
        transfers.kycByToken.put("t1", new JSONObject().put("exist", true).put("status", "passed"));
        // a logged-in user starts the app with no config saved: the tab shows with the fetched one
        AppConfigStore.saveAppConfig(home, "");
        AccountUtils.saveLoginState(home, true, new JSONObject().put("name", "Ada").put("token", "t1").toString());
        startApp();
        home.findViewById(ViewIds.exitMain).performClick();
        waitFor(() -> AccountManager.getAppConfig(home) != null);
        idle();
        assertEquals(View.VISIBLE, home.findViewById(ViewIds.bottom_bar_text_layout).getVisibility());

        home.findViewById(ViewIds.bar_xtransfer).performClick();
        TextView rate = home.findViewById(ViewIds.view_reference_rate).findViewById(ViewIds.money_text);
        waitFor(() -> rate.getText().toString().contains("="));
        // JPY to CNY at 7.2 / 150 CNY per JPY less the stand-in's 0.2% spread, shown per 100 JPY
        assertEquals("100 JPY = " + PriceCalculator.formatRate(0.048 * 0.998, "JPY") + " CNY", rate.getText().toString());

        home.findViewById(ViewIds.layout_start_transfer).performClick();
        // the stand-in passed the user's KYC, and with no receiving account yet the user chooses
        // one of the buy currency, which goes on to the order page with it
        List<Intent> started = new ArrayList<>();
        // Drains the started intents and keeps only AccountActivity ones, so earlier launches
        // cannot end the wait.
        waitFor(() -> {
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(AccountActivity.class.getName())) {
                started.add(next);
            }
            return !started.isEmpty();
        });
        assertEquals("CNY", started.get(0).getStringExtra(AccountActivity.keyCurrencyType));
        // The account is registered after the start click but before AccountActivity loads, so the
        // list shows this one CNY account for token "t1".
        PayeeAccountEndpoints.register(server).accounts.put("t1", new java.util.concurrent.CopyOnWriteArrayList<>(List.of(
                new JSONObject().put("id", "7").put("account", "li@example.com").put("name", "Li Lei")
                        .put("category", "alipay").put("baseCurrency", "CNY"))));
        AccountActivity accounts = Robolectric.buildActivity(AccountActivity.class, started.get(0)).setup().get();
        RecyclerView list = accounts.findViewById(ViewIds.account_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Choosing the account starts OrderActivity with it. Building that activity only checks
        // that it opens without throwing.
        list.getChildAt(0).findViewById(ViewIds.content_layout).performClick();
        Intent order = shadowOf(accounts).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        Robolectric.buildActivity(OrderActivity.class, order).setup();

        // the drawer's accounts: "+" opens the form for the panel's buy currency
        home.findViewById(ViewIds.account_manager_layout).performClick();
        AccountActivity managed = Robolectric.buildActivity(AccountActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        managed.findViewById(ViewIds.btn_add).performClick();
        Intent form = shadowOf(managed).getNextStartedActivity();
        assertEquals("CNY", form.getStringExtra("KEY_BUY_CUR"));
        Robolectric.buildActivity(FirstAccountActivity.class, form).setup();
    }

    /**
     * Same drawer path, but the transfer tab is never opened. The form must still carry the
     * panel's default pair's buy currency, CNY.
     */
    @Test
    public void drawerAccountsAddOpensThePanelsPairBeforeTheTransferTab() throws Exception {
        TransferEndpoints.register(server);
        PayeeAccountEndpoints.register(server);
        AccountUtils.saveLoginState(home, true, new JSONObject().put("name", "Ada").put("token", "t1").toString());
        startApp();
        home.findViewById(ViewIds.exitMain).performClick();
        waitFor(() -> AccountManager.getAppConfig(home) != null);
        idle();
        // the transfer tab never shown: "+" in the drawer's accounts opens the form of its pair JPY to CNY
        home.findViewById(ViewIds.account_manager_layout).performClick();
        AccountActivity managed = Robolectric.buildActivity(AccountActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        managed.findViewById(ViewIds.btn_add).performClick();
        Intent form = shadowOf(managed).getNextStartedActivity();
        assertEquals("CNY", form.getStringExtra("KEY_BUY_CUR"));
        Robolectric.buildActivity(FirstAccountActivity.class, form).setup();
    }

    /**
     * The pager holds all three pages (favourites, fiat, crypto), added in that order.
     */
    private static View page(ViewPager pager, int index) {
        // Relies on the pager keeping every page as a child in that order.
        return pager.getChildAt(index);
    }

    /**
     * Reads codes from the adapter's items, so rows off screen are included.
     */
    private static List<String> codes(View page) {
        ListView list = page.findViewById(ViewIds.real_rate_listview);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            codes.add(((com.velreria.xcurrency.plus.data.rate.RateItem) list.getAdapter().getItem(i)).getCurrencyCode());
        }
        return codes;
    }

    private static List<Double> changes(View page) {
        ListView list = page.findViewById(ViewIds.real_rate_listview);
        List<Double> changes = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item's amplitude string is parsed as a number, for example "-1.82" becomes
            // -1.82.
            changes.add(Double.parseDouble(((com.velreria.xcurrency.plus.data.rate.RateItem) list.getAdapter().getItem(i)).getAmplitude()));
        }
        return changes;
    }

    private static View row(View page, String code) {
        ListView list = page.findViewById(ViewIds.real_rate_listview);
        // indexOf gives -1 when the code is missing. The row is built through getView without a
        // recycled view.
        int position = codes(page).indexOf(code);
        return list.getAdapter().getView(position, null, list);
    }

    private static String price(View page, String code) {
        return ((TextView) row(page, code).findViewById(ViewIds.price)).getText().toString();
    }

    /**
     * Only rows currently on screen are searched.
     */
    private String amount(String code) {
        ListView list = home.findViewById(ViewIds.currencyListview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (code.equals(((TextView) row.findViewById(ViewIds.currency_code)).getText().toString())) {
                return ((TextView) row.findViewById(ViewIds.currency_amount)).getText().toString();
            }
        }
        throw new AssertionError("no row of " + code);
    }

    private static void idle() {
        // Advances the main looper by 500 ms, which also runs delayed tasks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls like LoginActivityTest.waitFor: idle, sleep, and fail with "timed out" after 10 s.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
