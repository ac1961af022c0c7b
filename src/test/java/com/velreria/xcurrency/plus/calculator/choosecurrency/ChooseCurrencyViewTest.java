/*
 * Loads the currency catalogue, inflates the currency chooser into an AppCompat-themed activity
 * and shows it. The test checks the fiat page's sections and letter index and the crypto tab's
 * contents. It then searches "eur" and picks the first hit, expecting exactly one onSelected with
 * EUR and the view hidden afterwards. Page data is read from each ViewPager child's list adapter
 * through pageData.
 */
package com.velreria.xcurrency.plus.calculator.choosecurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata.ChooseCurrencyListAdapter;
import com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata.CurrencySectionData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChooseCurrencyViewTest {

    /**
     * Each pick reported to onSelected is appended here; exactly one is expected.
     */
    private final List<Currency> picked = new ArrayList<>();

    @Test
    public void listsTabsInSectionsSearchesAndReportsThePick() {
        CurrencyManager.init(RuntimeEnvironment.getApplication(), "", false);
        CurrencyManager.getInstance().loadCurrencies();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The theme is set before setup() so the activity is created with an AppCompat theme,
        // which the inflated view's widgets read.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        Activity activity = controller.setup().get();
        ChooseCurrencyView view = (ChooseCurrencyView) LayoutInflater.from(activity)
                .inflate(LayoutIds.plus_view_choose_currency, null);
        activity.setContentView(view);
        view.setListener(new ChooseCurrencyView.CurrencyChooseListener() {
            @Override
            public void onSelected(List<String> selectedCurrencies, Currency selectedCurrency) {
                picked.add(selectedCurrency);
            }

            @Override
            public void onShown() {
            }

            @Override
            public void onHidden() {
            }
        });
        view.init(0);
        view.show(Arrays.asList("USD", "CNY"));
        // One second of looper time lets the pages build their section data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Fiat with precious metals, one section per first letter of the English name.
        CurrencySectionData fiat = pageData(view, 0);
        assertEquals(39, fiat.getCurrencies().size());
        assertEquals("ABCDEGHIJMNPRSTUV", fiat.getIndexChars());
        // The index map turns a letter into the list position where that letter's section starts;
        // here 'E' leads to EUR, which must also be one of the section positions.
        int euroSection = fiat.getIndexMap().get('E');
        assertTrue(fiat.getSectionPositions().contains(euroSection));
        assertEquals("EUR", fiat.getCurrencies().get(euroSection).getCode());
        // Gold is filed under 'G' by its English name, even though its code starts with X.
        assertEquals("XAU", fiat.getCurrencies().get(fiat.getIndexMap().get('G')).getCode());

        // Selecting the tab must also move the ViewPager, which is checked after idling.
        view.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, view.viewPager.getCurrentItem());
        CurrencySectionData crypto = pageData(view, 1);
        assertEquals(8, crypto.getCurrencies().size());
        for (Currency currency : crypto.getCurrencies()) {
            assertTrue(currency.isCrypto());
        }

        view.searchButton.performClick();
        // Passing false filters on the text without submitting the query.
        view.searchView.setQuery("eur", false);
        ListView results = (ListView) view.searchDataView.findViewById(ViewIds.currency_list);
        Currency first = (Currency) results.getAdapter().getItem(0);
        assertEquals("EUR", first.getCode());

        // Position 0 is the first search hit, EUR; a null view is enough for the click listener
        // used here.
        results.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, picked.size());
        assertEquals("EUR", picked.get(0).getCode());
        // A pick hides the chooser as well as reporting the currency.
        assertEquals(android.view.View.GONE, view.getVisibility());
    }

    /**
     * Takes the page view at the given child index of the ViewPager and reads the section data
     * from its list adapter.
     */
    private static CurrencySectionData pageData(ChooseCurrencyView view, int position) {
        ListView list = (ListView) view.viewPager.getChildAt(position).findViewById(ViewIds.currency_list);
        return ((ChooseCurrencyListAdapter) list.getAdapter()).getData();
    }
}
