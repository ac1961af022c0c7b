/*
 * Drives MainActivity against a local BackendServer that has the fiat and crypto rate endpoints.
 * setUp waits until the EUR row reads 92. Each test opens a picker from a row, builds the started
 * picker from its intent, makes a choice there, and hands the picker's result code and intent back
 * to MainActivity with receiveResult. amount, row and waitFor come from MainActivityTest; the
 * helpers at the end read symbols from list adapters and row views.
 */
package com.velreria.xcurrency;

import static com.velreria.xcurrency.MainActivityTest.amount;
import static com.velreria.xcurrency.MainActivityTest.row;
import static com.velreria.xcurrency.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.tabs.TabLayout;
import com.velreria.stub.BackendServer;
import com.velreria.stub.CryptoRateEndpoints;
import com.velreria.stub.RateEndpoints;
import com.velreria.xcurrency.entity.Currency;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The home's two currency pickers: the newer one (fiat and crypto tabs, letter index, search) from
 * a row's currency, the older one (search) from a long press; the chosen currency comes back to the
 * row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CurrencyPickerTest {

    private final BackendServer server = new BackendServer();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        RateEndpoints.register(server);
        CryptoRateEndpoints.register(server);
        server.start();
        // Set before MainActivity is built, so its rate requests go to this server.
        System.setProperty("xcurrency.server", server.url());
        MainActivityTest.freshApp();
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Setup finishes only once the rates have loaded, shown by the EUR row reading 92.
        waitFor(() -> "92".equals(amount(main, "EUR")));
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so later test classes don't reach this stopped server.
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void cryptoTabAndLetterIndexPickACurrencyForTheRow() throws Exception {
        // Tapping the row's currency picker starts the newer picker for a result, with request
        // code 1.
        row(main, "EUR").findViewById(R.id.currency_picker).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        // The picker is built from the same intent main started, so it gets the same extras.
        CurrencyListActivity2 picker = Robolectric.buildActivity(CurrencyListActivity2.class, pick.intent).setup().visible().get();
        ListView list = picker.currencyListFragment.getListView();
        // The list fills after setup, so the test waits until it has at least one item.
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertTrue(picker.fiatSection.currencies.stream().allMatch(Currency::isFiatCurrency));

        // the letter index moves the list to the letter's first currency
        picker.onIndexTouch('J', 10f);
        // Lets work queued on the main looper run before the visible position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("JPY", symbolAt(list, list.getFirstVisiblePosition()));

        ((TabLayout) picker.findViewById(R.id.currency_type_tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // After switching to the crypto tab, at index 1, BTC's adapter position is found in the
        // same ListView.
        int btc = position(list, "BTC");
        assertTrue(picker.cryptoSection.currencies.stream().noneMatch(Currency::isFiatCurrency));
        // getChildAt takes an index among the visible children, so the adapter position is shifted
        // by the first visible position.
        list.performItemClick(list.getChildAt(btc - list.getFirstVisiblePosition()), btc, btc);

        assertTrue(picker.isFinishing());
        // The picker's result goes back to main by hand, together with the intent the picker was
        // started with.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // 100 USD in BTC at the server's crypto rate, kept for the next start
        assertEquals("0.00111111", amount(main, "BTC"));
        assertTrue(android.support.constraint.XCurrencyHelper.getString(main, "COMMON_CURRENCY_LIST").contains("\"BTC\""));
    }

    @Test
    public void searchFindsByNameOrNothingAndACurrencyOnTheListChangesPlace() throws Exception {
        row(main, "EUR").findViewById(R.id.currency_picker).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        CurrencyListActivity2 picker = Robolectric.buildActivity(CurrencyListActivity2.class, pick.intent).setup().visible().get();
        // The search field must be opened before it is typed into.
        picker.findViewById(R.id.search_open).performClick();
        EditText input = picker.findViewById(R.id.search_input);
        View hint = picker.findViewById(R.id.empty_result_hint);

        // Text that matches nothing shows the empty-result hint; "yen" matches by name and hides
        // it again.
        input.setText("zzz");
        assertEquals(View.VISIBLE, hint.getVisibility());
        input.setText("yen");
        assertEquals(View.GONE, hint.getVisibility());
        // The results sit in a separate fragment's list, found through the fragment's id and the
        // standard android.R.id.list.
        ListView results = picker.findViewById(R.id.currency_search_result_fragment).findViewById(android.R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        int jpy = position(results, "JPY");
        // The child index is used as the adapter position, which holds while the short result list
        // is unscrolled.
        results.performItemClick(results.getChildAt(jpy), jpy, jpy);

        // the yen was the third row: it takes the euro's row and the euro its place
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("15,000", amount(main, "JPY"));
        ListView rows = main.mainListFragment.getListView();
        // Indices are ListView child indices: 1 and 2 are the second and third visible rows.
        assertEquals("JPY", symbolOfRow(rows, 1));
        assertEquals("EUR", symbolOfRow(rows, 2));
    }

    @Test
    public void olderPickerSearchesAndReturnsTheCurrency() throws Exception {
        // A long press on a row starts the older picker instead.
        row(main, "GBP").performLongClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CurrencyListActivity.class.getName(), pick.intent.getComponent().getClassName());
        CurrencyListActivity picker = Robolectric.buildActivity(CurrencyListActivity.class, pick.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = picker.listFragment.getListView();
        // More than 40 items is taken to mean the full list is shown; the same bound marks the
        // list as restored after the query is cleared.
        waitFor(() -> list.getAdapter().getCount() > 40);

        SearchView search = (SearchView) shadowOf(picker).getOptionsMenu().findItem(R.id.menu_search).getActionView();
        // With submit false, the query filters without being submitted; "franc" is expected to
        // leave exactly one match.
        search.setQuery("franc", false);
        waitFor(() -> list.getAdapter().getCount() == 1);
        search.setQuery("zzz", false);
        waitFor(() -> list.getAdapter().getCount() == 0);
        // With nothing found, the hint is expected to show the search_no_result text.
        assertEquals(picker.getString(R.string.search_no_result), ((TextView) picker.findViewById(R.id.txtHint)).getText().toString());
        search.setQuery("", false);
        waitFor(() -> list.getAdapter().getCount() > 40);

        int chf = position(list, "CHF");
        // CHF can lie below the visible rows, so the list is scrolled to it and the looper idled
        // before its child view is read.
        list.setSelection(chf);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(chf - list.getFirstVisiblePosition()), chf, chf);
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("88", amount(main, "CHF"));
    }

    /**
     * Returns the adapter position of the first item with that symbol, and fails the test if there
     * is none.
     */
    private static int position(ListView list, String symbol) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (symbol.equals(((Currency) list.getAdapter().getItem(i)).getSymbol())) {
                return i;
            }
        }
        throw new AssertionError(symbol + " is not listed");
    }

    private static String symbolAt(ListView list, int position) {
        return ((Currency) list.getAdapter().getItem(position)).getSymbol();
    }

    /**
     * Reads from the row view at a child index, so it sees only rows that are laid out.
     */
    private static String symbolOfRow(ListView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.currency_symbol)).getText().toString();
    }
}
