/*
 * Loads the bundled currencies.json asset into one process-wide instance and answers lookups,
 * filtering and search ordering over it. init must run before loadCurrencies, because the asset is
 * read through the application context it stores; init also sets the static agent code and debug
 * flag that Currency reads. Entries sit in an insertion-ordered map keyed by code. getCurrency and
 * findCurrency hand out copies, while filterCurrencies returns the stored objects, ordered by
 * their searchIndex.
 */
package com.velreria.currency;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货币管理器
 */
public class CurrencyManager {

    public static boolean debug;

    /**
     * Agent code from init; Currency.getResourceName appends it to the ILS drawable name when it
     * equals the literal checked there.
     */
    public static String defaultCode;

    /**
     * The application context rather than the caller's, so the long-lived singleton does not keep
     * an Activity alive.
     */
    private static Context appContext;

    public static void init(Context context, String agent, boolean debug) {
        CurrencyManager.appContext = context.getApplicationContext();
        CurrencyManager.defaultCode = agent;
        CurrencyManager.debug = debug;
    }

    // All known currencies
    private LinkedHashMap<String, Currency> currencies = new LinkedHashMap<>();

    /**
     * The holder class is initialised on the first getInstance call, which makes creation lazy and
     * thread-safe through class loading.
     */
    private static final class SingletonHolder {
        private static final CurrencyManager INSTANCE = new CurrencyManager();
    }

    public static CurrencyManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 返回全部货币
     * @return 货币
     */
    public List<Currency> getCurrencies() {
        // A new list, so callers may reorder it without touching the map; its elements are the
        // stored objects, not copies.
        return new ArrayList<Currency>(currencies.values());
    }

    /**
     * Lines are joined without newlines, which JSON parsing does not need; if the asset cannot be
     * opened the map keeps its current entries, and failures are printed, not thrown.
     */
    public void loadCurrencies() {
        try {
            AssetManager assetManager = appContext.getAssets();
            StringBuilder stringBuilder = new StringBuilder();
            try (InputStream inputStream = assetManager.open("currencies.json");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
            parseCurrencies(stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CurrencyManager() { }

    /**
     * 通过货币代码返回货币
     * @param code 货币代码
     */
    public Currency getCurrency(String code) {
        // Returns a copy, so a caller's input, rate and amount stay off the stored entry, though
        // the name maps are shared.
        Currency currency = currencies.get(code);
        return currency != null ? Currency.copy(currency) : null;
    }

    /**
     * Returns a copy of the first match in file order, or null. For "CUB" only CUC is accepted,
     * and other currencies matching that country are skipped.
     */
    public Currency findCurrency(String countryCode) {
        for (Currency currency : currencies.values()) {
            if (currency.matchesCountryCode(countryCode)) {
                if (TextUtils.equals(countryCode, "CUB")) {
                    if (TextUtils.equals(currency.getCode(), "CUC")) {
                        return Currency.copy(currency);
                    }
                } else {
                    return Currency.copy(currency);
                }
            }
        }
        return null;
    }

    /**
     * 解析货币
     */
    private void parseCurrencies(String currenciesString) throws JSONException {
        // An empty string leaves the map untouched; otherwise it is cleared and refilled.
        if (!TextUtils.isEmpty(currenciesString)) {
            currencies.clear();
            JSONArray jsonArray = new JSONArray(currenciesString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject currencyObject = jsonArray.getJSONObject(i);
                Currency currency = new Currency.Parser().parse(currencyObject);
                // A repeated code replaces the earlier value but keeps the first entry's position
                // in the map.
                currencies.put(currency.getCode(), currency);
            }
        }
    }

    /**
     * Only entries with an empty index are rebuilt, so an index that search has set stays until
     * search clears it.
     */
    public void buildSearchIndexes() {
        for (Currency currency : currencies.values()) {
            if (TextUtils.isEmpty(currency.getSearchIndex())) {
                currency.buildSearchIndex();
            }
        }
    }

    /**
     * Applies the filter, then orders the matches by keyword; keyword must not be null.
     */
    public List<Currency> filterCurrencies(Filter filter, String keyword) {
        List<Currency> filteredCurrencies = new ArrayList<>();
        for (Currency currency : currencies.values()) {
            if (filter.matches(currency)) {
                filteredCurrencies.add(currency);
            }
        }
        sortByRelevance(keyword, filteredCurrencies);
        return filteredCurrencies;
    }

    /**
     * @param keyword    搜索关键字
     * @param currencies 排序前的币种
     */
    private void sortByRelevance(String keyword, List<Currency> currencies) {
        // Splits currencies into three groups: index starting with the keyword, index containing
        // it later, and no index or no match. E.g. for "us", "us dollar" goes first and
        // "australian dollar" second.
        ArrayList<Currency> matchHeadCurrency = new ArrayList<>();
        ArrayList<Currency> matchAnyCurrency = new ArrayList<>();
        ArrayList<Currency> mismatchCurrency = new ArrayList<>();
        for (Currency currency : currencies) {
            String searchIndex = currency.getSearchIndex();
            if (!TextUtils.isEmpty(searchIndex)) {
                if (searchIndex.indexOf(keyword.toLowerCase()) == 0) {
                    matchHeadCurrency.add(currency);
                } else if (searchIndex.indexOf(keyword.toLowerCase()) > 0) {
                    matchAnyCurrency.add(currency);
                } else {
                    mismatchCurrency.add(currency);
                }
            } else {
                mismatchCurrency.add(currency);
            }
        }
        // Each group is sorted by code with String.compareTo, which is case-sensitive.
        Collections.sort(matchHeadCurrency, new Comparator<Currency>() {
            @Override
            public int compare(Currency o1, Currency o2) {
                return o1.getCode().compareTo(o2.getCode());
            }
        });
        Collections.sort(matchAnyCurrency, new Comparator<Currency>() {
            @Override
            public int compare(Currency o1, Currency o2) {
                return o1.getCode().compareTo(o2.getCode());
            }
        });
        Collections.sort(mismatchCurrency, new Comparator<Currency>() {
            @Override
            public int compare(Currency o1, Currency o2) {
                return o1.getCode().compareTo(o2.getCode());
            }
        });

        // Rewrites the caller's list in place, which is how filterCurrencies receives the order.
        currencies.clear();
        currencies.addAll(matchHeadCurrency);
        currencies.addAll(matchAnyCurrency);
        currencies.addAll(mismatchCurrency);
    }

    public interface Filter {

        boolean matches(Currency currency);

    }

}
