/*
 * Drives the XtransferView remittance panel through its on-screen keyboard, against a local
 * BackendServer that supplies the app config and a JPY-to-CNY quote. Setup inflates the view into
 * a plain activity, initialises it in a fixed order, and feeds it a quote fetched over HTTP. The
 * tests then type amounts and read the receive field, the start-transfer button's selected state
 * and the send field's title. The server address is passed through the xcurrency.server system
 * property, which tearDown clears again.
 */
package com.velreria.xcurrency.plus.xtransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.velreria.base.feature.util.AppConfigStore;
import com.velreria.currency.CurrencyManager;
import com.velreria.keyboard.KeyboardView;
import com.velreria.price.entity.response.OnePriceData;
import com.velreria.stub.BackendServer;
import com.velreria.stub.TransferEndpoints;
import com.velreria.xcurrency.plus.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.calculator.core.NumberFormatter;

/**
 * The remittance panel, on a plain activity with the stand-in's app config and quote: what the
 * payee receives for an amount, and the amount limits.
 */
@RunWith(RobolectricTestRunner.class)
public class XtransferViewTest {

    private final BackendServer server = new BackendServer();
    private XtransferView view;

    @Before
    public void setUp() throws Exception {
        // Endpoints are registered before start, so the server already answers the price request
        // made later in setUp.
        TransferEndpoints.register(server);
        server.start();
        // Set before any view exists, so every request the app builds is aimed at the local
        // server.
        System.setProperty("xcurrency.server", server.url());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CurrencyManager.init(activity.getApplication(), "", false);
        CurrencyManager.getInstance().loadCurrencies();
        // The server's config is saved through AppConfigStore before inflation, so it is present
        // when the view is initialised.
        AppConfigStore.saveAppConfig(activity, server.config.toString());
        view = (XtransferView) LayoutInflater.from(activity).inflate(R.layout.plus_view_xtransfer, null);
        activity.setContentView(view);
        // The steps run in a fixed order: initialise after inflation, set the keyboard value, show
        // the view, and only then deliver the quote.
        view.initAfterInflate();
        view.setKeyboardValue(null);
        view.show();
        // The quote is fetched straight from the server's price endpoint and handed to
        // onPriceLoaded, so the test does not depend on the view's own request.
        try (InputStream in = new URL(server.url() + "/api/client/xtransfer/price?sellCur=JPY&buyCur=CNY").openStream()) {
            view.onPriceLoaded(new OnePriceData().deserialize(new String(in.readAllBytes(), StandardCharsets.UTF_8)), true);
        }
        // Runs the main-looper tasks posted while the quote was applied, so the view has settled
        // before a test types anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    /**
     * For each character, clicks every keyboard child whose label matches it; 'd' maps to the
     * "del" key. The looper is idled afterwards so the view's updates have run before the caller
     * reads it.
     */
    private void type(String keys) {
        KeyboardView keyboard = view.findViewById(R.id.transfer_keyboard_view);
        for (char key : keys.toCharArray()) {
            for (int i = 0; i < keyboard.getChildCount(); i++) {
                // Label i of getCurrentNumberList belongs to child i. Every child is scanned, so a
                // label that appeared twice would be clicked twice.
                if (keyboard.getCurrentNumberList()[i].equals(key == 'd' ? "del" : String.valueOf(key))) {
                    keyboard.getChildAt(i).performClick();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the input text nested inside the receive-money field.
     */
    private String receiveText() {
        return ((TextView) view.findViewById(R.id.view_receive_input_money).findViewById(R.id.input)).getText().toString();
    }

    @Test
    public void quotesWhatThePayeeReceives() {
        // Worked number for the assertion below: 19500 × 0.048 = 936, and 936 × 0.998 = 934.128,
        // shown with 2 decimals.
        type("20000");

        // 20000 JPY less the 500 JPY fee, at 7.2 / 150 CNY per JPY less the 0.2% spread
        assertEquals(NumberFormatter.format(19500 * 0.048 * 0.998, 2), receiveText());
        // A selected start button means the typed amount can be sent.
        assertTrue(view.findViewById(R.id.layout_start_transfer).isSelected());
        // the saving against a bank's 1,500 JPY fee and 1.2% spread, valued in JPY at the rate
        double saving = (19500 * 0.048 * 0.998 - 18500 * 0.048 * 0.988) / (0.048 * 0.998);
        // Worked example: our side pays 934.128 CNY and the bank's side 18500 × 0.048 × 0.988 =
        // 877.344 CNY. The 56.784 CNY difference divided by 0.047904 CNY per JPY is ≈ 1185 JPY,
        // shown with 0 decimals.
        assertTrue(((TextView) view.findViewById(R.id.preferential)).getText().toString()
                .startsWith("Pay " + NumberFormatter.format(saving, 0) + "JPY less in fees"));
    }

    @Test
    public void amountsOutsideTheLimitsOrEmptyCannotBeSent() {
        // The send field's title names the limit that was broken, or reads "You send" when no
        // limit applies.
        TextView title = view.findViewById(R.id.view_transfer_input_money).findViewById(R.id.title);

        // 5000 JPY is under the minimum, so the button stays unselected.
        type("5000");
        assertFalse(view.findViewById(R.id.layout_start_transfer).isSelected());
        assertTrue(title.getText().toString().startsWith("Send at least"));

        // Appending three zeros makes 5000000, which is over the maximum.
        type("000");
        assertFalse(view.findViewById(R.id.layout_start_transfer).isSelected());
        assertTrue(title.getText().toString().startsWith("Send at most"));

        // Seven deletions remove all seven digits of 5000000. The empty amount cannot be sent and
        // clears the receive field.
        for (int i = 0; i < 7; i++) {
            type("d");
        }
        assertFalse(view.findViewById(R.id.layout_start_transfer).isSelected());
        assertEquals("You send", title.getText().toString());
        assertEquals("", receiveText());
    }
}
