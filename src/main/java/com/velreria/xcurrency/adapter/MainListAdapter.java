package com.velreria.xcurrency.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.util.Attributes;
import com.velreria.xcurrency.CurrencyListActivity;
import com.velreria.xcurrency.CurrencyListActivity2;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.RateDetailActivity;
import com.velreria.xcurrency.RatesActivity;
import com.velreria.xcurrency.db.CurrencyDao;
import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.entity.CustomSourcePrice;
import com.velreria.xcurrency.helper.RateManager;
import com.velreria.xcurrency.helper.ThemeHelper;
import com.velreria.xcurrency.helper.cryptocurrency.PriceManager;
import com.velreria.xcurrency.ui.fragment.MainListListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The home converter's rows. One row, the selected one, takes the input: the expression typed on
 * the keypad, or the default value (KEY_DEFAULT_VALUE) while nothing is typed; every other row
 * shows that amount converted at the latest rates (fiat through RateManager, crypto through
 * PriceManager), with the decimal places chosen in the settings (4 for fiat and 8 for crypto
 * until chosen), trailing zeros dropped.
 * Tapping a row moves the input to it; tapping its flag or code opens the currency picker
 * (CurrencyListActivity2), a long press the older picker (CurrencyListActivity), both with the
 * row's position as request code. Tapping another row's amount opens the pair's rate detail
 * (RateDetailActivity), holding it the older rate screen (RatesActivity).
 */
public class MainListAdapter extends BaseAdapter {

    /** Set while the input moves to another row. */
    public boolean isSelecting;
    /** Set while the user types (MainListFragment.setEditing). */
    public boolean selectionEnabled;
    public int itemHeight;
    public int lastItemHeight;

    protected final Activity activity;
    protected final CurrencyDao currencyData;
    protected List<Currency> currencies;
    private ThemeHelper themeHelper;
    private Attributes.Mode mode;
    private boolean allSymbolsValid;
    private MainListListener listener;
    private String country;
    private String language;

    private int selectedPosition;
    // the selected row's input, as typed ("12*(3+4)"), and its number on show
    private String expression = "";
    private String number = "";

    public MainListAdapter(Activity activity, List<Currency> currencies, CurrencyDao currencyData) {
        this.activity = activity;
        this.currencies = currencies;
        this.currencyData = currencyData;
        this.language = android.support.constraint.XCurrencyHelper.getLanguage(activity);
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    /**
     * False when the stored list was unusable and a default one stands instead; prepareItems then
     * stores the new list.
     */
    public void setAllSymbolsValid(boolean allSymbolsValid) {
        this.allSymbolsValid = allSymbolsValid;
    }

    public void setListener(MainListListener listener) {
        this.listener = listener;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCurrencies(List<Currency> currencies) {
        this.currencies = currencies;
        if (selectedPosition >= currencies.size()) {
            selectedPosition = 0;
        }
        reloadRates();
    }

    public List<Currency> getCurrencies() {
        return currencies;
    }

    /**
     * Ready to show: the rates of the rows, and the list stored when it was rebuilt.
     */
    public void prepareItems() {
        if (!allSymbolsValid) {
            saveCurrencies();
            allSymbolsValid = true;
        }
        reloadRates();
    }

    // ---- rates and values

    /**
     * Reads each row's rate from the selected row's currency and converts again.
     */
    public void reloadRates() {
        recalcValues();
    }

    /**
     * The rate from the selected row's currency to the row's: a price chosen or typed for the row
     * in a rate detail screen, else the latest one.
     */
    private double rate(String from, Currency to, int position) {
        Currency fromCurrency = currencies.get(selectedPosition);
        if (fromCurrency.isFiatCurrency() && to.isFiatCurrency()) {
            return RateManager.getInstance().getPrice(from, to.getSymbol(), position);
        }
        return PriceManager.getInstance().getPrice(from, to.getSymbol(), position);
    }

    /**
     * The decimal places chosen in the settings for fiat or crypto, 4 and 8 until one is chosen.
     */
    private int decimals(Currency currency) {
        return currency.isFiatCurrency() ? android.support.constraint.XCurrencyHelper.getInt(activity, "KEY_NEW_DEFAULT_FIAT_VALUE", 4)
                : android.support.constraint.XCurrencyHelper.getInt(activity, "KEY_DEFAULT_CRYPTO_VALUE", 8);
    }

    /**
     * After a rate update: the rows' rates and values again.
     */
    public void refreshRates() {
        reloadRates();
        notifyDataSetChanged();
    }

    /**
     * Converts the input to every row at its rate, read again as a rate screen may have changed it.
     */
    public void recalcValues() {
        if (currencies.isEmpty()) {
            return;
        }
        String input = inputValue().toPlainString();
        String from = currencies.get(selectedPosition).getSymbol();
        for (int i = 0; i < currencies.size(); i++) {
            Currency currency = currencies.get(i);
            currency.setRate(rate(from, currency, i));
            currency.setInputResult(input);
            currency.calculateResult(decimals(currency));
        }
    }

    /**
     * The selected row's amount: its expression's value, or the default value while nothing is
     * typed.
     */
    private BigDecimal inputValue() {
        if (expression.length() == 0) {
            try {
                return new BigDecimal(android.support.constraint.XCurrencyHelper.getString(activity, "KEY_DEFAULT_VALUE", "100"));
            } catch (NumberFormatException e) {
                return BigDecimal.ZERO;
            }
        }
        return evaluate(expression);
    }

    /**
     * The typed expression's value, with * and / before + and -, and parentheses; a trailing
     * operator is left out and a division by zero gives 0.
     */
    static BigDecimal evaluate(String expression) {
        String text = expression;
        while (text.length() > 0 && "+-*/".indexOf(text.charAt(text.length() - 1)) >= 0) {
            text = text.substring(0, text.length() - 1);
        }
        try {
            int[] pos = {0};
            BigDecimal value = sum(text, pos);
            return pos[0] == text.length() ? value : BigDecimal.ZERO;
        } catch (ArithmeticException | NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal sum(String text, int[] pos) {
        BigDecimal value = product(text, pos);
        while (pos[0] < text.length() && (text.charAt(pos[0]) == '+' || text.charAt(pos[0]) == '-')) {
            char op = text.charAt(pos[0]++);
            BigDecimal next = product(text, pos);
            value = op == '+' ? value.add(next) : value.subtract(next);
        }
        return value;
    }

    private static BigDecimal product(String text, int[] pos) {
        BigDecimal value = factor(text, pos);
        while (pos[0] < text.length() && (text.charAt(pos[0]) == '*' || text.charAt(pos[0]) == '/')) {
            char op = text.charAt(pos[0]++);
            BigDecimal next = factor(text, pos);
            value = op == '*' ? value.multiply(next) : value.divide(next, 10, RoundingMode.HALF_UP);
        }
        return value;
    }

    private static BigDecimal factor(String text, int[] pos) {
        if (pos[0] < text.length() && text.charAt(pos[0]) == '(') {
            pos[0]++;
            BigDecimal value = sum(text, pos);
            if (pos[0] < text.length() && text.charAt(pos[0]) == ')') {
                pos[0]++;
            }
            return value;
        }
        int start = pos[0];
        while (pos[0] < text.length() && (Character.isDigit(text.charAt(pos[0])) || text.charAt(pos[0]) == '.')) {
            pos[0]++;
        }
        return new BigDecimal(text.substring(start, pos[0]));
    }

    /**
     * What the keypad typed: the expression and the number on show in the selected row.
     */
    public void updateDisplay(String expression, String number) {
        this.expression = expression;
        this.number = number;
        recalcValues();
        notifyDataSetChanged();
    }

    /**
     * A key that was refused leaves the rows as they were.
     */
    public void resetInput() {
        notifyDataSetChanged();
    }

    public void updateRateTexts() {
        notifyDataSetChanged();
    }

    /**
     * The rows' names again, in the current language.
     */
    public void updateSymbols() {
        language = android.support.constraint.XCurrencyHelper.getLanguage(activity);
        notifyDataSetChanged();
    }

    // ---- selection

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Moves the input to the row, starting from the default value again.
     */
    public void selectPosition(int position) {
        if (position < 0 || position >= currencies.size()) {
            return;
        }
        selectedPosition = position;
        expression = "";
        number = "";
        reloadRates();
        notifyDataSetChanged();
    }

    /**
     * Moves the input to the row of this currency.
     */
    public void selectCurrency(String symbol) {
        for (int i = 0; i < currencies.size(); i++) {
            if (currencies.get(i).getSymbol().equals(symbol)) {
                selectPosition(i);
                return;
            }
        }
    }

    public void clearSelection() {
        isSelecting = false;
    }

    /**
     * A tapped row takes the input; while the user types, the row's converted amount becomes the
     * expression typed on.
     */
    void onRowClicked(int position) {
        if (position == selectedPosition) {
            return;
        }
        String amount = plain(currencies.get(position).getResult());
        boolean typing = selectionEnabled;
        isSelecting = true;
        selectPosition(position);
        if (typing && listener != null) {
            listener.setExpression(amount);
            updateDisplay(amount, amount);
        }
        isSelecting = false;
    }

    // ---- the rows' currencies

    /**
     * Puts the currency in the row and stores the list. A currency already in another row changes
     * place with the row's old one.
     */
    public void setCurrency(Currency currency, int position) {
        if (currency == null || position < 0 || position >= currencies.size()) {
            return;
        }
        Currency old = currencies.get(position);
        for (int i = 0; i < currencies.size(); i++) {
            if (i != position && currencies.get(i).getSymbol().equals(currency.getSymbol())) {
                currencies.set(i, old);
            }
        }
        currencies.set(position, currency);
        saveCurrencies();
        reloadRates();
        notifyDataSetChanged();
    }

    /**
     * After the list was reset: stores it and shows it with its rates.
     */
    public void reloadCurrencies() {
        if (selectedPosition >= currencies.size()) {
            selectedPosition = 0;
        }
        saveCurrencies();
        reloadRates();
        notifyDataSetChanged();
    }

    private void saveCurrencies() {
        android.support.constraint.XCurrencyHelper.putList(activity, "COMMON_CURRENCY_LIST", currencies);
    }

    void openPicker(int position, boolean older) {
        Currency currency = currencies.get(position);
        Intent intent;
        if (older) {
            intent = new Intent(activity, CurrencyListActivity.class);
            intent.putExtra("CurrencyListActivity.SELECTED_CURRENCY", currency.getSymbol());
            intent.putExtra("CurrencyListActivity.OTHER_CURRENCY", currencies.get(selectedPosition).getSymbol());
        } else {
            ArrayList<String> symbols = new ArrayList<>();
            for (Currency c : currencies) {
                symbols.add(c.getSymbol());
            }
            intent = new Intent(activity, CurrencyListActivity2.class);
            intent.putExtra("CURRENCY_SELECTED_CURRENCY", currency.getSymbol());
            intent.putStringArrayListExtra("SELECTED_CURRENCIES", symbols);
        }
        activity.startActivityForResult(intent, position);
    }

    /**
     * The rate detail of the selected row's currency against the row's: the newer screen, with the
     * row and then the other rows as its quotes, or the older one (older) for the pair alone, told
     * the row's position. Both answer 4.
     */
    void openRate(int position, boolean older) {
        Currency base = currencies.get(selectedPosition);
        Currency quote = currencies.get(position);
        Intent intent;
        if (older) {
            CustomSourcePrice custom = RateManager.getInstance().getCustomSourcePrice(base.getSymbol(), quote.getSymbol(), position);
            boolean typed = custom != null && custom.priceType.equals("custom");
            intent = new Intent(activity, RatesActivity.class)
                    .putExtra("RatesActivity.BASE_CURRENCY", base.getSymbol())
                    .putExtra("RatesActivity.QUOTE_CURRENCY", quote.getSymbol())
                    .putExtra("RatesActivity.RATE", (float) rate(base.getSymbol(), quote, position))
                    .putExtra("RatesActivity.IS_CRYPTO_CURRENCY", !base.isFiatCurrency() || !quote.isFiatCurrency())
                    .putExtra("RatesActivity.IS_CUSTOM_RATE", typed)
                    .putExtra("RatesActivity.BASE_CURRENCY_POS", selectedPosition)
                    .putExtra("RatesActivity.QUOTE_CURRENCY_POS", position)
                    .putExtra("RatesActivity.PRICE_TYPE", custom != null && !typed ? custom.priceType : "price");
        } else {
            // the tapped row first, as the detail shows tabs for only the first 4 of 6 or more
            ArrayList<String> quotes = new ArrayList<>();
            quotes.add(quote.getSymbol());
            ArrayList<Integer> positions = new ArrayList<>();
            positions.add(position);
            for (int i = 0; i < currencies.size(); i++) {
                if (i != selectedPosition && i != position) {
                    quotes.add(currencies.get(i).getSymbol());
                    positions.add(i);
                }
            }
            intent = new Intent(activity, RateDetailActivity.class)
                    .putExtra("ExtraKeys.BASE_CURRENCY", base.getSymbol())
                    .putExtra("ExtraKeys.QUOTE_CURRENCY", quote.getSymbol())
                    .putStringArrayListExtra("ExtraKeys.QUOTE_CURRENCY_LIST", quotes)
                    .putIntegerArrayListExtra("ExtraKeys.QUOTE_CURRENCY_POSITION_LIST", positions);
        }
        activity.startActivityForResult(intent, position);
    }

    // ---- rows

    @Override
    public int getCount() {
        return currencies.size();
    }

    @Override
    public Currency getItem(int position) {
        return currencies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.oldest_main_list_item, parent, false);
        int height = position == getCount() - 1 ? lastItemHeight : itemHeight;
        if (height > 0) {
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        Currency currency = currencies.get(position);
        boolean selected = position == selectedPosition;

        ((ImageView) row.findViewById(R.id.currency_flag)).setImageResource(currency.getFlagResId(activity));
        ((TextView) row.findViewById(R.id.currency_symbol)).setText(currency.getSymbol());
        ((TextView) row.findViewById(R.id.currency_name)).setText(currency.getCurrency_name(activity, language));

        TextView amount = (TextView) row.findViewById(R.id.currency_amount);
        TextView expressionText = (TextView) row.findViewById(R.id.currency_expression);
        if (selected) {
            amount.setText(expression.length() == 0 ? plain(inputValue().doubleValue()) : number);
            amount.setAlpha(expression.length() == 0 ? 0.6f : 1f);
            boolean showExpression = expression.length() > 0 && !expression.equals(number.replace(",", ""));
            expressionText.setText(showExpression ? expression.replace('*', '×').replace('/', '÷') : "");
        } else {
            amount.setText(currency.getShowResult(decimals(currency)).replaceAll("\\.0*$|(\\.\\d*?[1-9])0+$", "$1"));
            amount.setAlpha(1f);
            expressionText.setText("");
        }
        int background = themeHelper == null ? Color.TRANSPARENT
                : selected ? themeHelper.mainListSelectedColor : themeHelper.themeColor;
        row.setBackgroundColor(background);

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClicked(position);
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                openPicker(position, true);
                return true;
            }
        });
        // another row's amount: its rate detail, held: the older rate screen
        amount.setOnClickListener(selected ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRate(position, false);
            }
        });
        amount.setOnLongClickListener(selected ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                openRate(position, true);
                return true;
            }
        });
        amount.setClickable(!selected);
        amount.setLongClickable(!selected);
        row.findViewById(R.id.currency_picker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker(position, false);
            }
        });
        return row;
    }

    private static String plain(double value) {
        return new BigDecimal(value).setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
