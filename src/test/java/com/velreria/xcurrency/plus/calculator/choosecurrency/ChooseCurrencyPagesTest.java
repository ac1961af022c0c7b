package com.velreria.xcurrency.plus.calculator.choosecurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata.ChooseCurrencyDataView;
import com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata.ChooseCurrencyListAdapter;
import com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata.CurrencySectionData;
import com.velreria.xcurrency.plus.calculator.choosecurrency.search.ChooseCurrencySearchDataView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The picker's pages and search list as ChooseCurrencyView hosts them (the view itself waits for
 * the material library): a pager of the presenter's pages, and the search list beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCurrencyPagesTest {

    private final List<Currency> picked = new ArrayList<>();

    @Test
    public void listsFiatAndCryptoInSectionsFindsEuroAndReportsPicks() {
        CurrencyManager.init(RuntimeEnvironment.getApplication(), "", false);
        CurrencyManager.getInstance().loadCurrencies();
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        ChooseCurrencySearchDataView search = (ChooseCurrencySearchDataView) LayoutInflater
                .from(activity).inflate(LayoutIds.plus_view_choose_currency_search, null);
        LinearLayout root = new LinearLayout(activity);
        root.addView(pager, new LinearLayout.LayoutParams(480, 800));
        root.addView(search, new LinearLayout.LayoutParams(480, 800));
        activity.setContentView(root);
        ChooseCurrencyCallback host = new ChooseCurrencyCallback() {
            @Override
            public void onCurrenciesChosen(Currency currency, boolean hide) {
                picked.add(currency);
            }

            @Override
            public void onSearchClosed() {
            }

            @Override
            public void setPages(ArrayList<ChooseCurrencyDataView> pages, String[] titles) {
                pager.setAdapter(new ChooseCurrencyViewPagerAdapter(pages, titles));
            }

            @Override
            public void setTabs(ArrayList<View> tabs) {
            }

            @Override
            public Context getContext() {
                return activity;
            }
        };
        new CurrencyChoosePresenterImpl(host).load(Arrays.asList("USD", "CNY"));
        shadowOf(Looper.getMainLooper()).idle();

        // Fiat with precious metals, one section per first letter of the English name.
        ListView fiatList = (ListView) pager.getChildAt(0).findViewById(ViewIds.currency_list);
        CurrencySectionData fiat = ((ChooseCurrencyListAdapter) fiatList.getAdapter()).getData();
        assertEquals(39, fiat.getCurrencies().size());
        assertEquals("ABCDEGHIJMNPRSTUV", fiat.getIndexChars());
        int euroSection = fiat.getIndexMap().get('E');
        assertTrue(fiat.getSectionPositions().contains(euroSection));
        assertEquals("EUR", fiat.getCurrencies().get(euroSection).getCode());
        assertEquals("XAU", fiat.getCurrencies().get(fiat.getIndexMap().get('G')).getCode());

        ListView cryptoList = (ListView) pager.getChildAt(1).findViewById(ViewIds.currency_list);
        List<Currency> crypto = ((ChooseCurrencyListAdapter) cryptoList.getAdapter()).getData().getCurrencies();
        assertEquals(8, crypto.size());
        for (Currency currency : crypto) {
            assertTrue(currency.isCrypto());
        }

        fiatList.performItemClick(null, euroSection, euroSection);
        search.init(host);
        search.search("eur", Arrays.asList("USD", "CNY"));
        ListView results = (ListView) search.findViewById(ViewIds.currency_list);
        assertEquals("EUR", ((Currency) results.getAdapter().getItem(0)).getCode());
        results.performItemClick(null, 0, 0);
        assertEquals(2, picked.size());
        assertEquals("EUR", picked.get(0).getCode());
        assertEquals("EUR", picked.get(1).getCode());
    }
}
