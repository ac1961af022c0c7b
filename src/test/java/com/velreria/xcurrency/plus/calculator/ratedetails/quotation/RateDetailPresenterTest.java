/*
 * Runs RateDetailPresenter against a BackendServer with the quotation routes, using a real rate
 * database and currency list so AmountUtils can work out the expected rate. Section plays the
 * contract side: setPagerData keeps the pages, refreshRateDetail counts each fill, setQuotations
 * fills a local default list, and loadRateDetail flags failure. The five-argument fetch fills the
 * five pages, selectPage fills one more, and the four-argument fetch goes to the single default
 * list. Rows are read by binding a holder through the page's own adapter. tearDown stops polling
 * before it stops the server.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.quotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreria.currency.CurrencyManager;
import com.velreria.exchangerate.data.ExchangeRateManager;
import com.velreria.exchangerate.data.RateSQLiteHelper;
import com.velreria.stub.BackendServer;
import com.velreria.stub.QuotationEndpoints;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.calculator.ratedetails.model.QuotationItem;
import com.velreria.xcurrency.plus.util.AmountUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.calculator.core.NumberFormatter;

/**
 * A pair's bank quotations from the server stand-in, whose banks price around the app's bundled
 * rates, into the quotation pages and the default list as the quotations section gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class RateDetailPresenterTest {

    private final BackendServer server = new BackendServer();
    private Context context;
    private Section section;
    private RateDetailPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server.start();
        new QuotationEndpoints(server);
        System.setProperty("xcurrency.server", server.url());
        // The Activity serves as the context for the database, the currency list and the inflated
        // lists.
        context = Robolectric.buildActivity(Activity.class).setup().get();
        RateSQLiteHelper rateHelper = new RateSQLiteHelper(context);
        // initDatabase runs before openDatabase, and the opened database is handed to the
        // ExchangeRateManager singleton that AmountUtils reads rates from.
        rateHelper.initDatabase();
        ExchangeRateManager.getInstance().init(context, rateHelper.openDatabase());
        CurrencyManager.init(context, "", false);
        CurrencyManager.getInstance().loadCurrencies();
        // Section is built only after context is assigned, because its defaultList field
        // initialiser inflates a layout with that context.
        section = new Section();
        presenter = new RateDetailPresenter(section);
    }

    @After
    public void tearDown() {
        // Polling is stopped first so that no further request is sent after the server goes down.
        presenter.stopPolling();
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void pagesListTheBanksAtTheAppsRate() throws Exception {
        presenter.fetchQuotations("key", "US", "en", "USD", "CNY");
        // The first page fill is signalled through refreshRateDetail.
        waitFor(() -> section.filled == 1);
        assertEquals(5, section.pages.size());
        // the cash offer page; one bank trades no cash
        assertEquals("Harbor Bank 7.26", row(section.pages.get(0), 0));
        // A bank without a cash price shows "/" in its row.
        assertEquals("Northgate Bank /", row(section.pages.get(0), 2));

        // Selecting page 4 fetches that page and signals a second fill.
        presenter.selectPage(4);
        waitFor(() -> section.filled == 2);
        // The expected text is the USD unit amount times the USD to CNY rate from the local
        // database, formatted to the number of decimal places CNY uses. Every bank on page 4 shows
        // this same value.
        String mid = NumberFormatter.format(AmountUtils.getUnitAmount(context, "USD") * AmountUtils.getRate(context, "USD", "CNY"),
                AmountUtils.getDecimalPlaces(context, "CNY"));
        assertEquals("Harbor Bank " + mid, row(section.pages.get(4), 0));
        assertEquals("Sakura Trust " + mid, row(section.pages.get(4), 3));
    }

    @Test
    public void emptyAnswerShowsNoDataAndFailureIsReported() throws Exception {
        // This four-argument call for USD/BTC gets an empty answer and delivers it to
        // setQuotations, which fills the default list.
        presenter.fetchQuotations("key", "en", "USD", "BTC");
        waitFor(() -> section.defaultListed);
        assertEquals(View.VISIBLE, section.defaultList.findViewById(ViewIds.no_data_prompt).getVisibility());
        assertEquals(View.GONE, section.defaultList.findViewById(ViewIds.recycler_view).getVisibility());

        // The quotation path now answers 500, which the presenter reports through loadRateDetail.
        server.handle(QuotationEndpoints.PATH, exchange -> BackendServer.reply(exchange, 500, "{}"));
        presenter.fetchQuotations("key", "en", "USD", "VND");
        // This waitFor asserts at the end, so the test fails here if the failure is never
        // reported.
        waitFor(() -> section.failed);
    }

    /**
     * The bank name and the rate text of a page's row, bound as the list binds it.
     */
    private static String row(RealTimeQuotationsDataView page, int position) {
        // The pages are never added to a window, so a row is bound by hand through the adapter
        // instead of being read from laid-out children.
        RecyclerView list = page.findViewById(ViewIds.recycler_view);
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(ViewIds.bank_name)).getText() + " "
                + ((TextView) holder.itemView.findViewById(ViewIds.rate)).getText();
    }

    /**
     * Unlike the other helpers in these tests, this one asserts the condition after the loop, so a
     * timeout fails right away.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The quotations section's side of the presenter: its pages, and the default list it fills as
     * RealTimeQuotationsView.setQuotations does.
     */
    private class Section implements RateDetailContract {
        /**
         * Stays null until setPagerData is called.
         */
        ArrayList<RealTimeQuotationsDataView> pages;
        final RealTimeQuotationsDataView defaultList = (RealTimeQuotationsDataView) LayoutInflater.from(context)
                .inflate(LayoutIds.plus_view_real_time_quotations_data, null);
        /**
         * Incremented once per refreshRateDetail call, so each wait looks for the next count.
         */
        int filled;
        boolean defaultListed;
        boolean failed;

        Section() {
            // The recycler is set up before any setData call reaches the list.
            defaultList.setupRecycler();
        }

        @Override
        public Context getContext() {
            return context;
        }

        /**
         * Tab views are ignored, since rows are read straight from the pages.
         */
        @Override
        public void setTabViews(ArrayList<View> tabViews) {
        }

        @Override
        public void setPagerData(ArrayList<RealTimeQuotationsDataView> recyclerViews, String[] titles) {
            pages = recyclerViews;
        }

        @Override
        public void setQuotations(List<QuotationItem> list) {
            // The pair is fixed to USD/BTC, the only four-argument call here that gets an answer.
            defaultList.setData(list, "USD", "BTC");
            defaultListed = true;
        }

        @Override
        public void loadRateDetail() {
            // In this contract, loadRateDetail is the failure signal the tests wait for.
            failed = true;
        }

        @Override
        public void refreshRateDetail() {
            filled++;
        }
    }
}
