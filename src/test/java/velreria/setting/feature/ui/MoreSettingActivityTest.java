/*
 * Robolectric tests of the settings pages against a local BackendServer. The test first records
 * the gold rate and the colour of a rising badge in the live rates page. It then changes the rise
 * colour, the precious-metal unit and the fiat decimals through their pages. Each chooser page is
 * built from the intent the settings activity started, and its result is fed back by hand. A
 * freshly started rates activity and the calculator must then show the changes. The helpers that
 * start activities, find pages, read rows and wait are borrowed from RealTimeRatesActivityTest.
 */
package velreria.setting.feature.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreria.stub.BackendServer;
import com.velreria.stub.RateEndpoints;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import velreria.calculator.feature.CalculatorActivity;
import velreria.real.time.rates.feature.RealTimeRatesActivity;
import velreria.real.time.rates.feature.RealTimeRatesActivityTest;
import velreria.real.time.rates.feature.data.RealRate;
import velreria.real.time.rates.feature.rates.OneRealTimeRatesFragment;
import velreria.setting.feature.R;
import velreria.setting.feature.ui.decimal.DecimalValueActivity;
import velreria.setting.feature.ui.decimal.RealTimeDecimalSettingActivity;

/**
 * The settings pages: each choice is stored where the live rates and the calculator read it, and
 * the settings page returns what changed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MoreSettingActivityTest {

    private final BackendServer server = new BackendServer();

    @Before
    public void startServer() throws Exception {
        // EUR is set to 0.5 per USD; after the decimals choice, the calculator is expected to show
        // this as "0.5000".
        RateEndpoints.register(server).perUsd.put("EUR", "0.5");
        server.start();
        System.setProperty("xcurrency.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void riseColourDecimalsAndMetalUnitChangeTheLiveRatesAndTheCalculator() throws Exception {
        RealTimeRatesActivity before = RealTimeRatesActivityTest.start();
        OneRealTimeRatesFragment fiat = RealTimeRatesActivityTest.page(before, "FIAT");
        // Waits until there is both an XAU row and a rising row to read its badge from.
        RealTimeRatesActivityTest.waitFor(() -> gold(fiat) != null && risingBadge(fiat) != null);
        double goldBefore = gold(fiat).getRate();
        // The default colour of the badge drawable's ColorStateList is kept to compare against
        // after the colour setting changes.
        int riseBefore = risingBadge(fiat).getColor().getDefaultColor();

        MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        choose(settings, R.id.settingRedUpGreenDown, MarketDisplayColorActivity.class, R.id.currency_values_1);
        assertEquals(settings.getString(R.string.plus_red_up_green_down_message),
                ((TextView) settings.findViewById(R.id.settingRedUpGreenDown).findViewById(R.id.item_right_text)).getText().toString());
        // After both choices, the settings activity must return RESULT_OK with an integer list
        // holding just 258 under INTENT_SETTING_RESULT_ARRAY.
        choose(settings, R.id.settingPreciousMetal, PreciousMetalActivity.class, R.id.currency_values_3);
        settings.finish();
        ShadowActivity shadow = shadowOf(settings);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(List.of(258), shadow.getResultIntent().getIntegerArrayListExtra("INTENT_SETTING_RESULT_ARRAY"));

        RealTimeDecimalSettingActivity decimals = Robolectric.buildActivity(RealTimeDecimalSettingActivity.class).setup().get();
        decimals.findViewById(R.id.fiatDecimal).performClick();
        Intent next = shadowOf(decimals).getNextStartedActivity();
        // Built from the recorded intent so the decimal page gets the extras the fiatDecimal row
        // put on it.
        DecimalValueActivity values = Robolectric.buildActivity(DecimalValueActivity.class, next).setup().visible().get();
        // The content view's first child is the RecyclerView of decimal choices.
        RecyclerView rows = (RecyclerView) ((android.view.ViewGroup) values.findViewById(android.R.id.content)).getChildAt(0);
        // Picks the fifth choice; the price check below then expects four decimal places, and
        // picking a choice finishes the page.
        rows.getChildAt(4).performClick();
        assertTrue(values.isFinishing());

        // A new rates activity is started so it reads the stored settings from the start.
        RealTimeRatesActivity after = RealTimeRatesActivityTest.start();
        OneRealTimeRatesFragment fiatAfter = RealTimeRatesActivityTest.page(after, "FIAT");
        RealTimeRatesActivityTest.waitFor(() -> gold(fiatAfter) != null && risingBadge(fiatAfter) != null);
        assertNotEquals(goldBefore, gold(fiatAfter).getRate(), 1e-9);
        assertNotEquals(riseBefore, risingBadge(fiatAfter).getColor().getDefaultColor());
        for (String price : RealTimeRatesActivityTest.texts(fiatAfter, R.id.price)) {
            // A price is either "/" or a number with exactly four digits after the point.
            assertTrue(price, price.equals("/") || price.matches(".*\\.\\d{4}"));
        }

        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().visible().get();
        // Waits until one calculator amount reads "0.5000", the EUR rate with four decimals.
        RealTimeRatesActivityTest.waitFor(() -> calculatorAmounts(calculator).contains("0.5000"));
    }

    /**
     * Taps the settings row, answers its page's dialog with the option, and hands the page's
     * result back.
     */
    private static void choose(MoreSettingActivity settings, int row, Class<? extends Activity> page, int option) {
        settings.findViewById(row).performClick();
        // Pops the intent the settings activity recorded with startActivityForResult and checks
        // that it targets the expected page.
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(page.getName(), started.intent.getComponent().getClassName());
        Activity chooser = Robolectric.buildActivity(page, started.intent).setup().get();
        // The chooser page shows its options in a dialog as soon as it is set up.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        // Runs the click's posted work so the page can set its result and finish.
        RealTimeRatesActivityTest.idle(300);
        assertTrue(chooser.isFinishing());
        // Hands the result back through onActivityResult, using the same intent the page was
        // started with.
        shadowOf(settings).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    private static RealRate gold(OneRealTimeRatesFragment page) {
        // Returns the first XAU row in the model, or null while the rates are not loaded.
        for (RealRate rate : RealTimeRatesActivityTest.rows(page)) {
            if (rate.getSymbol().equals("XAU")) {
                return rate;
            }
        }
        return null;
    }

    /**
     * The badge of the first rising row shown.
     */
    private static GradientDrawable risingBadge(OneRealTimeRatesFragment page) {
        RecyclerView list = page.getView().findViewById(velreria.real.time.rates.feature.R.id.recyclerView);
        // Only attached rows are searched, and a rising row is one whose amplitude text starts
        // with "+".
        for (int i = 0; i < list.getChildCount(); i++) {
            View badge = list.getChildAt(i).findViewById(velreria.real.time.rates.feature.R.id.amplitude);
            if (((TextView) badge).getText().toString().startsWith("+")) {
                return (GradientDrawable) badge.getBackground();
            }
        }
        return null;
    }

    private static List<String> calculatorAmounts(Activity calculator) {
        RecyclerView list = calculator.findViewById(velreria.calculator.feature.R.id.currencyRecyclerView);
        List<String> amounts = new ArrayList<>();
        // The list can be null before the calculator's layout exists. An empty result then keeps a
        // waitFor loop trying.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            amounts.add(((TextView) list.getChildAt(i).findViewById(velreria.calculator.feature.R.id.txtResult)).getText().toString());
        }
        return amounts;
    }
}
