/*
 * Places one home-screen widget at a time through Robolectric's widget manager, with the other
 * widget providers unregistered, and reads the texts and visibilities of the view the manager
 * inflates for it. Expected amounts are computed from RateManager for 100 units, between the first
 * common currency, the base, and the second. ProviderUpdates lets a provider-wide update reach
 * that view, and waitFor advances the main looper until the update-time label shows the
 * last-update prefix. Each test then clicks the switch, refresh or parent views and checks the
 * redrawn text, the update state or the started activity.
 */
package com.velreria.xcurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.velreria.stub.BackendServer;
import com.velreria.stub.CryptoRateEndpoints;
import com.velreria.stub.RateEndpoints;
import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.helper.AppHelper;
import com.velreria.xcurrency.helper.RateManager;
import com.velreria.xcurrency.helper.RateUpdateHelper;
import com.velreria.xcurrency.widget.CurrencyWidgetProvider;
import com.velreria.xcurrency.widget.SwitchEnabledWidgetProvider;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;

/**
 * The oldest generation's home-screen widgets as the launcher holds them: rows converted at the
 * bundled rates, the switch and refresh buttons, and the tap that opens the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OldestWidgetTest.ProviderUpdates.class)
public class OldestWidgetTest {

    /** Robolectric's widget manager, which also takes an update of all of a provider's widgets. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // getAppWidgetIds gives every id the provider holds, so each of its widgets gets the
            // same views; with no widgets the update changes nothing.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final BackendServer server = new BackendServer();
    private Context context;
    /**
     * Shadow of the application's widget manager, used to create widgets and get the views they
     * show.
     */
    private ShadowAppWidgetManager widgets;

    @Before
    public void startServer() throws Exception {
        RateEndpoints.register(server);
        CryptoRateEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        context = RuntimeEnvironment.getApplication();
        MainActivityTest.freshApp();
        widgets = shadowOf(AppWidgetManager.getInstance(context));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void widgetShowsRatesSwitchesRefreshesAndOpensTheApp() {
        // Unregistered first, so the creation and click broadcasts below reach only this provider.
        only(SwitchEnabledWidgetProvider.class);
        // createWidget returns the new widget's id, and getViewFor the view inflated for it.
        View widget = widgets.getViewFor(widgets.createWidget(SwitchEnabledWidgetProvider.class, R.layout.widget_layout));
        // a new widget shows the rows at once and updates the rates
        waitFor(() -> text(widget, R.id.last_update_time_text).startsWith(context.getString(R.string.last_update_time)));
        // The first common currency is the base and the second is the one shown in the first row.
        List<Currency> currencies = AppHelper.getCommCurrencyList(context);
        String base = currencies.get(0).getSymbol();
        String first = currencies.get(1).getSymbol();
        assertEquals(View.VISIBLE, widget.findViewById(R.id.row1).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.row4).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.widget_old_rows).getVisibility());
        // The label must read Updated Today, then a two-digit hour and minute.
        assertTrue(text(widget, R.id.last_update_time_text).matches("Updated Today \\d\\d:\\d\\d"));
        assertEquals(first, text(widget, R.id.quote1_symbol_text));
        // The quote side holds 100 units of the second currency and the base side their value in
        // the base, formatted by converted().
        assertEquals("100", text(widget, R.id.quote1_price_text));
        assertEquals(converted(first, base), text(widget, R.id.base1_price_text));

        // After the switch the base side holds 100 and the quote side the reverse conversion.
        widget.findViewById(R.id.action_switch).performClick();
        idle();
        assertEquals("100", text(widget, R.id.base1_price_text));
        assertEquals(converted(base, first), text(widget, R.id.quote1_price_text));

        // After the refresh click, the label must again show the prefix, and the check below then
        // needs no update left in progress.
        widget.findViewById(R.id.action_refresh_icon).performClick();
        waitFor(() -> text(widget, R.id.last_update_time_text).startsWith(context.getString(R.string.last_update_time)));
        assertFalse(RateUpdateHelper.getInstance(context).isUpdateInProgress());

        widget.findViewById(R.id.widget_parent).performClick();
        // The parent's click starts the splash activity with the StartApp action, read from the
        // application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("StartApp", started.getAction());
    }

    @Test
    public void threeRowWidgetRedrawsWithoutAnUpdateAndSwitchesOnTheFirstTap() {
        only(CurrencyWidgetProvider.class);
        View widget = widgets.getViewFor(widgets.createWidget(CurrencyWidgetProvider.class, R.layout.widget_layout));
        waitFor(() -> text(widget, R.id.update_time).startsWith(context.getString(R.string.last_update_time)));
        List<Currency> currencies = AppHelper.getCommCurrencyList(context);
        String base = currencies.get(0).getSymbol();
        String first = currencies.get(1).getSymbol();
        // This layout appends a space after the amount.
        assertEquals(converted(first, base) + " ", text(widget, R.id.first_cur_amount));

        // a redraw asked for by the settings starts no update
        context.sendBroadcast(new Intent(context, CurrencyWidgetProvider.class)
                .setAction("com.velreria.xcurrency.widget.action.REFRESH").putExtra("EXTRA_KEY_REFRESH", 1));
        idle();
        assertFalse(RateUpdateHelper.getInstance(context).isUpdateInProgress());

        widget.findViewById(R.id.action_switch).performClick();
        idle();
        // One tap on the switch already swaps the sides: the first amount becomes 100, and the
        // conversion line holds the converted value, a space and the symbol.
        assertEquals("100 ", text(widget, R.id.first_cur_amount));
        assertEquals(converted(base, first) + " " + first, text(widget, R.id.first_convert_curr));
    }

    // Robolectric hands a broadcast to each receiver whose filter matches, whatever its component:
    // the other widgets are taken off, as a launcher holding only this one would have them
    private void only(Class<?> provider) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Receivers of any other provider class are unregistered; receivers that are not
            // widget providers stay.
            if (wrapper.getBroadcastReceiver() instanceof AppWidgetProvider && wrapper.getBroadcastReceiver().getClass() != provider) {
                context.unregisterReceiver(wrapper.getBroadcastReceiver());
            }
        }
    }

    private static String converted(String from, String to) {
        double rate = RateManager.getInstance().getPrice(from, to);
        // A zero rate fails the test here instead of producing 0.00 strings.
        assertNotEquals(0.0, rate, 0.0);
        // 100 times the rate, grouped with commas at two decimals in English: a rate of 160 gives
        // 16,000.00.
        return String.format(Locale.ENGLISH, "%,.2f", 100 * rate);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /**
     * Unlike MainActivityTest.waitFor it never sleeps: it only advances the main looper in 50 ms
     * steps for up to ten seconds of wall time, then asserts the condition.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        // Advances the main looper one second, running what clicks and broadcasts posted within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
