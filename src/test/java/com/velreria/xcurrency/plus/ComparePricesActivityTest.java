/*
 * Checks ComparePricesActivity against the server's own CNY to KRW quote rather than fixed
 * numbers. The test starts a BackendServer with the transfer endpoints and points the app at it
 * through the "xcurrency.server" system property. It then reads the same quote directly over HTTP
 * and opens the activity for that pair. The expected rows and the economy figure are computed from
 * the quote's rate, bank rate and fee. The property must be set before the activity is built, and
 * tearDown clears it again so it does not leak into other tests.
 */
package com.velreria.xcurrency.plus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.velreria.price.entity.response.OnePriceData;
import com.velreria.stub.BackendServer;
import com.velreria.stub.TransferEndpoints;
import com.velreria.xcurrency.plus.util.PriceCalculator;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.calculator.core.NumberFormatter;

/**
 * The price comparison of a pair lists the x-transfer against a bank, worked from the server's
 * quote of the pair.
 */
@RunWith(RobolectricTestRunner.class)
public class ComparePricesActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server.
     */
    private final BackendServer server = new BackendServer();

    @After
    public void tearDown() {
        // The server is stopped first, and then the property that points the app at it is removed.
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    /**
     * Builds the row through the adapter's getView with no recycled view, so the row does not have
     * to be laid out on screen. The result joins the transfer amount and symbol with the bank
     * amount and symbol, for example "10,000 CNY | 10,000 CNY".
     */
    private static String row(ListView list, int index) {
        android.view.View row = list.getAdapter().getView(index, null, list);
        return ((TextView) row.findViewById(R.id.xtransfer_money)).getText() + " "
                + ((TextView) row.findViewById(R.id.xtransfer_symbol)).getText() + " | "
                + ((TextView) row.findViewById(R.id.bank_money)).getText() + " "
                + ((TextView) row.findViewById(R.id.bank_symbol)).getText();
    }

    @Test
    public void comparesTheTransferWithABankForThePair() throws Exception {
        TransferEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        OnePriceData quote;
        // The test fetches the same URL the activity is expected to call, so the asserted figures
        // follow whatever rates the endpoint serves.
        try (InputStream in = new URL(server.url() + "/api/client/xtransfer/price?sellCur=CNY&buyCur=KRW").openStream()) {
            quote = new OnePriceData().deserialize(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        double rate = quote.getRate().priceStrToNumber();
        double bankRate = quote.getBankRate().priceStrToNumber();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComparePricesActivity.class)
                .putExtra("sell_cur", "CNY").putExtra("buy_cur", "KRW");
        ComparePricesActivity activity = Robolectric.buildActivity(ComparePricesActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.price_list);
        // Polls for up to 10 s. Each pass runs the main-looper tasks posted by the load and then
        // sleeps briefly so the background request can finish.
        long end = System.currentTimeMillis() + 10_000;
        while (list.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // 10,000 CNY sent with a 20 CNY fee against a bank's 60 CNY and its wider spread
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("10,000 CNY | 10,000 CNY", row(list, 0));
        assertEquals(NumberFormatter.format(quote.getFee().priceStrToNumber(), 0) + " CNY | 60 CNY", row(list, 1));
        assertEquals(PriceCalculator.formatRate(rate, "CNY") + " 1 CNY / KRW | "
                + PriceCalculator.formatRate(bankRate, "CNY") + " 1 CNY / KRW", row(list, 2));
        // 9980 is 10,000 less the 20 CNY fee, and 9940 is 10,000 less the bank's 60 CNY. The casts
        // to long cut off the fractions before formatting.
        long receive = (long) (9980 * rate);
        long bankReceive = (long) (9940 * bankRate);
        assertEquals(NumberFormatter.format(receive, 0) + " KRW | " + NumberFormatter.format(bankReceive, 0) + " KRW", row(list, 3));
        // The saving takes the bank's truncated amount away from the transfer's untruncated one,
        // and the unit has no space before it. For example, rate 180.5 and bank receive 1,790,000
        // give 9980 × 180.5 − 1,790,000 = 11,390 KRW.
        assertEquals(NumberFormatter.format(9980 * rate - bankReceive, 0) + "KRW",
                ((TextView) activity.findViewById(R.id.economy_money)).getText().toString());
    }
}
