/*
 * Builds the home screen's currency list. onCreate first tries the list saved in preferences as
 * JSON and rejects it if any entry has no symbol; an accepted list gets a one-time SKK-to-EUR
 * migration and has missing types filled in from the database. Otherwise it builds a default list
 * led by the currency of the last known location. A caller must assign adapter before calling
 * updateListLayout, refreshRecentCurrencies or setEditing, because those use it without a null
 * check. updateListLayout measures the view, works out row heights, trims the list to the rows
 * that fit and binds it; refreshRecentCurrencies later reloads the list using the visibleCount
 * that layout computed.
 */
package com.velreria.xcurrency.ui.fragment;

import android.app.Activity;
import android.app.ListFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.XCurrencyHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.daimajia.swipe.util.Attributes;
import com.google.gson.Gson;
import com.velreria.xcurrency.BaseApplication;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.db.CurrencyDao;
import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.helper.AppHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MainListFragment extends ListFragment {
    /**
     * Replaced wholesale by the deserialized or default list in onCreate, and trimmed in place by
     * updateListLayout.
     */
    private List<Currency> currencies = new ArrayList<>();
    private CurrencyDao currencyHelper;

    public com.velreria.xcurrency.adapter.MainListAdapter adapter;
    public boolean expressionEditable;
    /**
     * Stays 0 until updateListLayout runs, and loadCurrenciesForLocation treats 0 as no limit, so
     * an earlier refreshRecentCurrencies loads an untrimmed list.
     */
    private int visibleCount;
    private MainListListener listener;
    /**
     * True only when the saved list was accepted with every symbol non-empty; it stays false for a
     * default list and is passed to the adapter at layout time.
     */
    private boolean allSymbolsValid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currencyHelper = new CurrencyDao(getActivity().getBaseContext());
        currencyHelper.setDataSource(((BaseApplication) getActivity().getApplication()).dataSource);

        // 如果获取不到有效的已保存列表，使用默认的常用币种列表
        boolean isSuccess = false;

        String serializedCurrencies;
        serializedCurrencies = XCurrencyHelper.getString(getActivity(), "COMMON_CURRENCY_LIST");
        if (!TextUtils.isEmpty(serializedCurrencies)) {
            Type type = new CurrencyListToken(this).getType();
            currencies = new Gson().fromJson(serializedCurrencies, type);

            Activity activity = getActivity();
            String lang = XCurrencyHelper.getLanguage(activity);
            boolean noEmptySymbols = true;
            // Stops at the first entry with an empty symbol and logs only that currency's name,
            // since one bad entry is enough to reject the whole saved list.
            for (Currency currency : currencies) {
                if (TextUtils.isEmpty(currency.getSymbol())) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("currencyName", currency.getCurrency_name(activity, lang));
                    XCurrencyHelper.event("EmptyCurrencySymbol", map);
                    noEmptySymbols = false;
                    break;
                }
            }
            if (noEmptySymbols) {
                allSymbolsValid = true;
                isSuccess = true;
                // The migration runs first because it replaces entries with fresh database
                // records, and type filling then works on those replacements.
                migrateFirstInstallCurrencies();
                fillMissingTypes();

            } else {
                // Clears the stored list so a rejected list is not parsed again on the next start;
                // control then falls through to the default list below.
                XCurrencyHelper.putString(getActivity(), "COMMON_CURRENCY_LIST", "");
            }
        }

        if (!isSuccess) {
            String country = XCurrencyHelper.getString(getActivity(), "SHARE_LAST_LOCATION_KEY");
            // -1 disables trimming here, because visibleCount is not known until updateListLayout.
            currencies = loadCurrenciesForLocation(country, -1);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement MainListListener.
        listener = (MainListListener) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView listView = getListView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setBackgroundColor(getResources().getColor(R.color.Indigo_colorPrimary));
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setSelector(new ColorDrawable(0));
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    /**
     * Computes the row heights for the visible row count and binds the list data.
     */
    public final void updateListLayout() {
        adapter.setMode(Attributes.Mode.Single);
        adapter.setAllSymbolsValid(allSymbolsValid);
        adapter.setListener(listener);

        // The view must already be measured; with a height of 0, visibleCount becomes 0 and no
        // rows are kept.
        int listHeight = getView().getHeight();

        int dimensionPixelSize = getActivity().getResources().getDimensionPixelSize(R.dimen.main_currency_list_item_height);
        // Example: height 1000px and item height 112px give 8 rows using 896px, leaving 104px. If
        // 8dp is 24px, then 80px is spread as 10px per row, giving 122px rows, and the last row
        // gets 1000 - 7*122 = 146px. With 1200px and 100px items, 12 rows are capped to 8 rows of
        // 150px each.
        visibleCount = listHeight / dimensionPixelSize;
        if (visibleCount > 8) {
            visibleCount = 8;
            dimensionPixelSize = listHeight / visibleCount;
        }
        int emptyHeight = listHeight - visibleCount * dimensionPixelSize;
        final int border = XCurrencyHelper.dpToPx(getActivity(), 8.0F);
        int textHeight;
        // A leftover no larger than the 8dp border goes entirely to the last row.
        if (emptyHeight <= border) {
            textHeight = dimensionPixelSize + emptyHeight;
        } else {
            dimensionPixelSize += (emptyHeight - border) / visibleCount;
            textHeight = listHeight - (visibleCount - 1) * dimensionPixelSize;
        }

        // Removes from the end so that the list never holds more entries than there are rows.
        while (currencies.size() > visibleCount) {
            //依然从后往前删除
            currencies.remove(currencies.size() - 1);
        }

        adapter.itemHeight = dimensionPixelSize;
        adapter.lastItemHeight = textHeight;
        adapter.setCurrencies(currencies);
        adapter.prepareItems();
        setListAdapter(adapter);

        logHomeList(currencies);
    }

    /**
     * Reloads the main list for the last known location.
     */
    public final void refreshRecentCurrencies() {
        String country = XCurrencyHelper.getString(getActivity(), "SHARE_LAST_LOCATION_KEY");
        // Falls back to the system locale's country here, rather than only inside
        // loadCurrenciesForLocation, so the adapter also receives a non-empty country.
        if (country.length() == 0) {
            country = com.velreria.base.feature.util.AppSettings.getSystemLocale().getCountry();
        }
        // Passing visibleCount keeps the reloaded list to the same number of rows as the current
        // layout.
        ArrayList<Currency> arrayList = loadCurrenciesForLocation(country, visibleCount);
        adapter.setCountry(country);
        adapter.setCurrencies(arrayList);
        adapter.notifyDataSetChanged();
        logHomeList(arrayList);
    }

    public final void setEditing(boolean selectionEnabled) {
        this.expressionEditable = selectionEnabled;
        adapter.selectionEnabled = selectionEnabled;
    }
    private static void logHomeList(List<Currency> currencies) {
        ArrayList<String> symbols = new ArrayList<>();
        for (Currency currency : currencies) {
            symbols.add(currency.getSymbol());
        }
        XCurrencyHelper.event("HomeList", symbols);
    }

    /**
     * 处理斯洛伐克币(SKK)需要替换为欧元的问题，只在首次执行
     */
    private void migrateFirstInstallCurrencies() {
        Activity activity = getActivity();
        // The flag is cleared as soon as it is read as true, so the migration runs only once for
        // each time the flag is set.
        boolean isMigrate = XCurrencyHelper.getBoolean(activity, "FIRST_INSTALL_APP_CURRENCY_SKK");

        if (isMigrate) {
            XCurrencyHelper.putBoolean(activity, "FIRST_INSTALL_APP_CURRENCY_SKK", false);
        }

        if (isMigrate) {
            List<Currency> newCurrencies = new ArrayList<>();
            for (Currency currency : currencies) {
                // Each entry is reloaded from the database by symbol, with SKK swapped for EUR; if
                // a lookup throws, the original entry is kept, so the list length never changes.
                try {
                    if (currency.getSymbol().equals("SKK")) {
                        newCurrencies.add(currencyHelper.getBySymbol("EUR"));
                    } else {
                        newCurrencies.add(currencyHelper.getBySymbol(currency.getSymbol()));
                    }
                } catch (Exception ex) {
                    newCurrencies.add(currency);
                }
            }

            XCurrencyHelper.putList(getActivity().getBaseContext(), "COMMON_CURRENCY_LIST", newCurrencies);
            currencies = newCurrencies;
        }
    }

    /**
     * 处理补充首页币种的type的问题
     */
    private void fillMissingTypes() {
        // There is no try here, so a failed symbol lookup propagates out of onCreate.
        boolean isNeedSave = false;
        for (Currency currency : currencies) {
            if (TextUtils.isEmpty(currency.getType())) {
                currency.setType(currencyHelper.getBySymbol(currency.getSymbol()).getType());
                isNeedSave = true;
            }
        }
        if (isNeedSave) {
            XCurrencyHelper.putList(getActivity().getBaseContext(), "COMMON_CURRENCY_LIST", currencies);
        }
    }

    /**
     * 获取该国家的币种列表，保证在列表的最前面。
     *
     * @param country 国家
     * @param maxSize 最大个数，<= 0不限制
     * @return 新的币种列表
     */
    private ArrayList<Currency> loadCurrenciesForLocation(String country, int maxSize) {
        ArrayList<Currency> result = AppHelper.getCommCurrencyList(getActivity().getBaseContext());

        // Trimming happens before the location currency is inserted, so the list still has maxSize
        // entries afterwards.
        if (maxSize > 0) {
            while (result.size() > maxSize) {
                result.remove(result.size() - 1);
            }
        }

        if (TextUtils.isEmpty(country)) {
            country = com.velreria.base.feature.util.AppSettings.getSystemLocale().getCountry();
        }
        try {
            // 检查获取到的币种是否已经在列表，如果已经在则删除以保持列表无重复
            Currency currency = currencyHelper.getByCountry(country);
            boolean isRemoved = false;
            for (Currency record : result) {
                if (record.getSymbol().equals(currency.getSymbol())) {
                    result.remove(record);
                    isRemoved = true;
                    // Breaking right after the removal avoids modifying the list while the
                    // for-each iterator is still walking it.
                    break;
                }
            }
            // 把获取到的币种加到列表第一位
            result.add(0, currency);

            // 如果是新币种，需要删除掉原来列表的最后一个，保持列表个数不变。
            if (!isRemoved) {
                result.remove(result.size() - 1);
            }
        } catch (Exception ignored) {
        }

        return result;
    }
}
