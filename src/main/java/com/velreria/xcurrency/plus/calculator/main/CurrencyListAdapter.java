package com.velreria.xcurrency.plus.calculator.main;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velreria.base.feature.util.AnalyticsTracker;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;
import com.velreria.xcurrency.plus.AppConfig;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.theme.Theme;
import com.velreria.xcurrency.plus.util.AccountStore;
import com.velreria.xcurrency.plus.util.AmountUtils;
import com.velreria.xcurrency.plus.util.FontUtils;

import java.util.ArrayList;
import java.util.List;

import tools.calculator.core.Expression;

/**
 * The calculator's currency rows: the selected row shows the typed amount, every other row that
 * amount converted at the engine's rate from the selected currency (the default amount while
 * nothing is typed); a row swiped right asks for another currency, swiped left for its rates.
 */
public class CurrencyListAdapter extends BaseAdapter {

    /**
     * What the rows report to the panel.
     */
    public interface Callback {

        /**
         * The row at selectedPosition was swiped right, to choose another currency for it.
         */
        void onRightSwipe(List<String> currencyCodes, int selectedPosition);

        /**
         * The row of fromCurrencyCode was swiped left, to see its rates against the other rows.
         */
        void onLeftSwipe(String fromCurrencyCode, List<String> currencyCodes, int selectedPosition);

        /**
         * A tap made the row of fromCurrencyCode the selected one.
         */
        void onCurrencyChanged(String fromCurrencyCode);

        /**
         * A row is being dragged sideways: the panel stops following downward drags.
         */
        void setTranslationXTrue();

        /**
         * The sideways drag ended: the panel follows downward drags again.
         */
        void setTranslationXFalse();
    }

    private final Activity activity;
    // its width sets how far a swipe must go: a fifth of it
    private final View container;
    private Callback callback;
    private ListView listView;
    private List<Currency> currencies = new ArrayList<>();
    private int selectedPosition;
    private int selectedHeight;
    private int rowHeight;
    private double listHeight;
    // the rows take the engine's rates again at the next redraw
    private boolean needRefresh = true;
    private boolean updatesStopped;

    /**
     * True while the selected row holds typed input; read again from that row at each redraw.
     */
    boolean editable;

    public CurrencyListAdapter(Activity activity, View container) {
        this.activity = activity;
        this.container = container;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The row heights: as many rows show as fit in listHeight at rowHeight, the selected one
     * selectedHeight tall.
     */
    public void setValues(int selectedHeight, int rowHeight, double listHeight) {
        this.selectedHeight = selectedHeight;
        this.rowHeight = rowHeight;
        this.listHeight = listHeight;
    }

    /**
     * The rows, in order; the selection stays at its position, or goes to the first row when the
     * list is shorter.
     */
    public void setData(List<Currency> currencies) {
        this.currencies = currencies;
        if (selectedPosition >= currencies.size()) {
            selectedPosition = 0;
        }
        needRefresh = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (rowHeight <= 0) {
            return 0;
        }
        return Math.min(currencies.size(), (int) (listHeight / rowHeight));
    }

    @Override
    public Currency getItem(int position) {
        return currencies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedIndex(int position) {
        selectedPosition = position;
        needRefresh = true;
        notifyDataSetChanged();
    }

    /**
     * Selects the row of the code; a code no row has changes nothing.
     */
    public void selectCurrency(String code) {
        for (int i = 0; i < currencies.size(); i++) {
            if (TextUtils.equals(currencies.get(i).getCode(), code)) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    public void setEditing(boolean editing) {
        editable = editing;
    }

    /**
     * The selected row stops holding the typed input: every row drops it and shows the default
     * amount.
     */
    public void deselect() {
        for (Currency currency : currencies) {
            currency.setInput(null);
        }
        editable = false;
        notifyDataSetChanged();
    }

    /**
     * The selection goes back to the first row.
     */
    public void resetSelection() {
        setSelectedIndex(0);
    }

    /**
     * Brings back every row a finished swipe left slid out.
     */
    public void resetItems() {
        if (listView == null) {
            return;
        }
        for (int i = 0; i < listView.getChildCount(); i++) {
            listView.getChildAt(i).animate().translationX(0);
        }
    }

    /**
     * The rows back to their first state: in place, nothing typed, the first row selected.
     */
    public void reset() {
        resetItems();
        for (Currency currency : currencies) {
            currency.setInput(null);
        }
        resetSelection();
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * The row at index takes the currency, which keeps what was typed; the rows are stored.
     */
    public void updateItem(Currency currency, int index) {
        if (index < 0 || index >= currencies.size()) {
            return;
        }
        currency.setInput(currencies.get(index).getInput());
        currencies.set(index, currency);
        AccountStore.saveCurrencies(activity, currencies);
        needRefresh = true;
        notifyDataSetChanged();
    }

    /**
     * The currency of the code, the location's currency, moves to the top row (taking the last
     * row's place when it was not among the rows); the rows are stored. An unknown code changes
     * nothing.
     */
    public void filter(String code) {
        Currency currency = CurrencyManager.getInstance().getCurrency(code);
        if (currency == null) {
            return;
        }
        AccountStore.putFirst(currencies, currency);
        AccountStore.saveCurrencies(activity, currencies);
        needRefresh = true;
        notifyDataSetChanged();
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * Stops the cursor blinking in the selected row; the next redraw of the rows starts it again.
     */
    public void stopUpdates() {
        updatesStopped = true;
        if (listView == null) {
            return;
        }
        for (int i = 0; i < listView.getChildCount(); i++) {
            listView.getChildAt(i).findViewById(ViewIds.currency_cursor).clearAnimation();
        }
    }

    /**
     * The panel is hidden: what the selected row holds is reported, an expression with its
     * result.
     */
    public void onHide() {
        if (selectedPosition >= currencies.size()) {
            return;
        }
        Currency currency = currencies.get(selectedPosition);
        String input = currency.getInput();
        if (TextUtils.isEmpty(input)) {
            return;
        }
        if (Expression.hasOperator(currency.getInputWithoutFirstChar())) {
            AnalyticsTracker.reportCalculatorInputValue(currency.getCode(), input,
                    currency.format(input, AmountUtils.getDecimalPlaces(activity, currency.getCode())));
        } else {
            AnalyticsTracker.reportCurrencyListExit(currency.getCode(), input);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        updatesStopped = false;
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        listView = (ListView) parent;
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(LayoutIds.adapter_currency_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (needRefresh) {
            refreshRates();
        }
        editable = !TextUtils.isEmpty(currencies.get(selectedPosition).getInput());
        Currency currency = currencies.get(position);
        boolean selected = position == selectedPosition;
        convertView.getLayoutParams().height = selected ? selectedHeight : rowHeight;
        convertView.setOnTouchListener(new RowTouchListener(this, position));

        holder.flag.setImageDrawable(currency.getDrawable2(activity));
        holder.code.setText(currency.getCode());
        holder.name.setText(currency.getNameForLocale(AppSettings.getLanguageCode(activity)));
        // The selected row formats what was typed (the default amount as it is while nothing is);
        // the others convert it at their rate. Each row uses the decimals of its kind.
        int decimals = AmountUtils.getDecimalPlaces(activity, currency.getCode());
        String defaultValue = AmountUtils.getRoundingValue(activity);
        holder.amount.setText(selected ? currency.format(defaultValue, decimals) : currency.convert(defaultValue, decimals));
        boolean expression = selected && Expression.hasOperator(currency.getInputWithoutFirstChar());
        holder.formula.setText(expression ? currency.getDisplayInput() : "");
        holder.formula.setVisibility(expression ? View.VISIBLE : View.INVISIBLE);
        showCursor(holder.cursor, selected);
        showGuide(holder.guide, position);
        applyTheme(holder, convertView, selected);
        return convertView;
    }

    /**
     * Every row's rate is the price of one unit of the selected currency in the row's currency;
     * the selected row's is 1.
     */
    private void refreshRates() {
        needRefresh = false;
        String base = currencies.get(selectedPosition).getCode();
        for (Currency currency : currencies) {
            currency.setRate(AmountUtils.getRate(activity, base, currency.getCode()));
        }
    }

    private void showCursor(View cursor, boolean selected) {
        if (!selected) {
            cursor.clearAnimation();
            cursor.setVisibility(View.INVISIBLE);
            return;
        }
        cursor.setVisibility(View.VISIBLE);
        if (cursor.getAnimation() == null && !updatesStopped) {
            AlphaAnimation blink = new AlphaAnimation(1f, 0f);
            blink.setDuration(500);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            cursor.startAnimation(blink);
        }
    }

    /**
     * The last row tells of the right swipe and the one above it of the left swipe, each until
     * that swipe is first used; a row under a tip takes no taps.
     */
    private void showGuide(TextView guide, int position) {
        int count = getCount();
        if (position == count - 1 && PreferenceStore.getBoolean(activity, "KEY_RIGHT_SILDE_SIGN", true)) {
            guide.setText(StringIds.plus_right_slide_tips);
            guide.setVisibility(View.VISIBLE);
        } else if (position == count - 2 && PreferenceStore.getBoolean(activity, "KEY_LEFT_SILDE_SIGN", true)) {
            guide.setText(StringIds.plus_left_slide_tips);
            guide.setVisibility(View.VISIBLE);
        } else {
            guide.setVisibility(View.GONE);
        }
    }

    /**
     * The theme's colours; with no theme the row keeps its layout's.
     */
    private void applyTheme(ViewHolder holder, View row, boolean selected) {
        Theme theme = AppConfig.getInstance().getTheme();
        if (theme == null) {
            return;
        }
        row.setBackgroundColor(selected ? theme.curChooseBgColor : Color.TRANSPARENT);
        holder.code.setTextColor(theme.curSymbolColor);
        holder.name.setTextColor(theme.curNameSignColor);
        holder.amount.setTextColor(editable ? theme.curInputNumberColor : theme.curNoInputNumberColor);
        holder.formula.setTextColor(theme.curCalFormulaColor);
        holder.cursor.setBackgroundColor(theme.inputCursorColor);
        holder.guide.setBackgroundColor(theme.curGuideBgColor);
        holder.guide.setTextColor(theme.curGuideTextColor);
    }

    private void onRowClicked(int position) {
        if (position == selectedPosition) {
            return;
        }
        setSelectedIndex(position);
        if (callback != null) {
            callback.onCurrencyChanged(currencies.get(position).getCode());
        }
    }

    /**
     * The end of a swipe past a fifth of the panel's width: the row slides out and the callback
     * hears of it, with the codes of every stored row for a right swipe (the chooser leaves them
     * out), of the shown rows less the swiped one for a left swipe.
     */
    private void onRowSwiped(View row, int position, boolean right) {
        row.animate().translationX(right ? container.getWidth() : -container.getWidth());
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < (right ? currencies.size() : getCount()); i++) {
            if (right || i != position) {
                codes.add(currencies.get(i).getCode());
            }
        }
        if (callback == null) {
            return;
        }
        if (right) {
            callback.onRightSwipe(codes, position);
        } else {
            callback.onLeftSwipe(currencies.get(position).getCode(), codes, position);
        }
    }

    static final class ViewHolder {
        final ImageView flag;
        final TextView code;
        final TextView name;
        final TextView amount;
        final TextView formula;
        final View cursor;
        final TextView guide;

        ViewHolder(View row) {
            flag = row.findViewById(ViewIds.currency_flag);
            code = row.findViewById(ViewIds.currency_code);
            name = row.findViewById(ViewIds.currency_name);
            amount = row.findViewById(ViewIds.currency_amount);
            formula = row.findViewById(ViewIds.currency_formula);
            cursor = row.findViewById(ViewIds.currency_cursor);
            guide = row.findViewById(ViewIds.currency_guide);
            code.setTypeface(FontUtils.getTypeface());
            name.setTypeface(FontUtils.getTypeface());
            amount.setTypeface(FontUtils.getTypeface());
            formula.setTypeface(FontUtils.getTypeface());
        }
    }

    /**
     * A tap selects the row; a sideways drag moves it, and on release past a fifth of the
     * panel's width counts as a swipe, short of it the row goes back. While a tip covers the row
     * it takes neither.
     */
    static final class RowTouchListener implements View.OnTouchListener {
        private final CurrencyListAdapter adapter;
        private final int position;
        private float downX;
        private boolean dragging;

        RowTouchListener(CurrencyListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public boolean onTouch(View row, MotionEvent event) {
            if (row.findViewById(ViewIds.currency_guide).getVisibility() == View.VISIBLE) {
                return false;
            }
            float deltaX = event.getRawX() - downX;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.abs(deltaX) > ViewConfiguration.get(row.getContext()).getScaledTouchSlop()) {
                        dragging = true;
                        row.getParent().requestDisallowInterceptTouchEvent(true);
                        if (adapter.callback != null) {
                            adapter.callback.setTranslationXTrue();
                        }
                    }
                    if (dragging) {
                        row.setTranslationX(deltaX);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        adapter.onRowClicked(position);
                        return true;
                    }
                    endDrag(row);
                    if (Math.abs(deltaX) > adapter.container.getWidth() / 5) {
                        adapter.onRowSwiped(row, position, deltaX > 0);
                    } else {
                        row.animate().translationX(0);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        endDrag(row);
                        row.animate().translationX(0);
                    }
                    return true;
                default:
                    return false;
            }
        }

        private void endDrag(View row) {
            dragging = false;
            if (adapter.callback != null) {
                adapter.callback.setTranslationXFalse();
            }
        }
    }
}
