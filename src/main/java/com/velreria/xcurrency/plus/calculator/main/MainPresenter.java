package com.velreria.xcurrency.plus.calculator.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.currency.Currency;
import com.velreria.exchangerate.data.ExchangeRateManager;
import com.velreria.networktool.retrofit2_rxjava2.RequestParams;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.theme.Theme;
import com.velreria.xcurrency.plus.util.AccountStore;
import com.velreria.xcurrency.plus.util.ApiUtils;
import com.velreria.base.feature.util.VectorDrawableUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import base.util.ui.display.DensityUtils;
import common.ui.view.inject.ActivityViewInjector;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import tools.calculator.core.Expression;

/**
 * The calculator panel's logic: its currency rows and their sizes, the keypad's expression typed
 * into every row, the keypad icons of the theme, and the update of the engine's rates from the
 * server's /api/ver2/exchange/latest.
 */
public class MainPresenter {

    /**
     * The keypad icons in the order of KeyboardLayouts.DEFAULT: 7 8 9 + / 4 5 6 - / 1 2 3 x /
     * . 0 del ÷.
     */
    private static final int[] KEY_ICONS = {
            DrawableIds.calculator_keyboard_ic_7, DrawableIds.calculator_keyboard_ic_8,
            DrawableIds.calculator_keyboard_ic_9, DrawableIds.calculator_keyboard_ic_11,
            DrawableIds.calculator_keyboard_ic_4, DrawableIds.calculator_keyboard_ic_5,
            DrawableIds.calculator_keyboard_ic_6, DrawableIds.calculator_keyboard_ic_12,
            DrawableIds.calculator_keyboard_ic_1, DrawableIds.calculator_keyboard_ic_2,
            DrawableIds.calculator_keyboard_ic_3, DrawableIds.calculator_keyboard_ic_13,
            DrawableIds.calculator_keyboard_ic_15, DrawableIds.calculator_keyboard_ic_0,
            DrawableIds.calculator_keyboard_ic_16, DrawableIds.calculator_keyboard_ic_14};

    private final MainViewContract view;
    private List<Currency> currencies;
    // what the keypad typed, such as "12+3"; empty while nothing is typed
    private String input = "";
    private String countryCode = Locale.getDefault().getCountry();
    private String languageCode;
    private boolean refreshFailed;

    public MainPresenter(MainViewContract view) {
        this.view = view;
        this.languageCode = AppSettings.getLanguageCode(view.getContext());
    }

    /**
     * Reads the rows and shows them once the panel is laid out, as their sizes come from its
     * height.
     */
    public void init() {
        currencies = AccountStore.getCurrencies(view.getContext());
        view.post(this::showCurrencies);
    }

    /**
     * The currency list takes 60% of the panel less the navigation bar (56 dp) and the status
     * bar, and shows as many 65 dp rows as fit above a 12 dp margin, at most one per currency.
     * The rows share that height; what is left goes to the selected row when it is at most the
     * margin, otherwise it is spread over the rows and the selected row takes the rest. For
     * example 500 px at density 1 give 7 rows of 69 px, the selected one 86 px.
     */
    private void showCurrencies() {
        Context context = view.getContext();
        int height = view.getMainViewHeight();
        int listHeight = height - (int) (0.4 * height) - DensityUtils.dpToPx(context, 56)
                - ActivityViewInjector.getStatusBarHeight(context);
        int margin = DensityUtils.dpToPx(context, 12);
        int count = Math.min(currencies.size(), (listHeight - margin) / DensityUtils.dpToPx(context, 65));
        if (count <= 0) {
            return;
        }
        int rowHeight = (listHeight - margin) / count;
        int left = listHeight - rowHeight * count;
        int selectedHeight;
        if (left <= margin) {
            selectedHeight = rowHeight + left;
        } else {
            rowHeight += (left - margin) / count;
            selectedHeight = listHeight - (count - 1) * rowHeight;
        }
        view.showCurrencyList(currencies, selectedHeight, rowHeight, listHeight);
    }

    /**
     * The keypad's icons tinted with the theme's key colour.
     */
    public void applyTheme(Context context, Theme theme) {
        Drawable[] icons = new Drawable[KEY_ICONS.length];
        for (int i = 0; i < KEY_ICONS.length; i++) {
            VectorDrawableCompat icon = VectorDrawableUtils.createVectorDrawable(context, KEY_ICONS[i]);
            icon.setTint(theme.keyboardCodeColor);
            icons[i] = icon;
        }
        view.setupKeyboard(icons);
    }

    /**
     * Types a key: "del" takes back the last character; an operator follows a number, replaces
     * an operator just typed, and at the start only "-" is taken, as a sign; a dot starts "0."
     * in a new number and is ignored in a number that has one; a digit replaces a lone "0".
     */
    public void inputNumber(String key) {
        String number = lastNumber();
        if (TextUtils.equals(key, "del")) {
            if (!input.isEmpty()) {
                input = input.substring(0, input.length() - 1);
            }
        } else if (Expression.hasOperator(key)) {
            if (input.isEmpty() || TextUtils.equals(input, "-")) {
                input = TextUtils.equals(key, "-") ? key : input;
            } else if (number.isEmpty()) {
                input = input.substring(0, input.length() - 1) + key;
            } else {
                input += key;
            }
        } else if (TextUtils.equals(key, ".")) {
            if (!number.contains(".")) {
                input += number.isEmpty() ? "0." : ".";
            }
        } else if (TextUtils.equals(number, "0")) {
            input = input.substring(0, input.length() - 1) + key;
        } else {
            input += key;
        }
        showInput();
    }

    /**
     * A long press: on "del" it clears what was typed, on any other key it types it.
     */
    public void inputFunction(String key) {
        if (TextUtils.equals(key, "del")) {
            resetInput();
            view.refreshListView();
        } else {
            inputNumber(key);
        }
    }

    /**
     * The row of the code became the selected one while an amount was typed: the amount it shows
     * becomes the typed input, so the rows keep their values under the new selection.
     */
    public void changeCurrency(String code) {
        for (Currency currency : currencies) {
            if (TextUtils.equals(currency.getCode(), code) && currency.getPlainAmount() != null) {
                input = currency.getPlainAmount();
                showInput();
                return;
            }
        }
    }

    /**
     * Clears the typed input, so the rows show the default amount again at their next redraw.
     */
    public void resetInput() {
        input = "";
        for (Currency currency : currencies) {
            currency.setInput(null);
        }
    }

    /**
     * The selected row was tapped again: what was typed is dropped and the next key starts a new
     * amount.
     */
    public void onSelectedItemClicked() {
        resetInput();
        view.refreshListView();
    }

    /**
     * Fetches the latest rates for the country and language on an IO thread and hands them to the
     * rate engine, which replaces its rates with them; emits whether the server's default source
     * was among them. A failed update, by error or without that source, is remembered for the
     * update status.
     */
    public Observable<Boolean> refreshObservable() {
        RequestParams params = new RequestParams();
        params.setUrl(Uri.parse(ApiUtils.getBaseUrl()).buildUpon()
                .appendEncodedPath("api/ver2/exchange/latest").build().toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("countryCode", countryCode);
        headers.put("language", languageCode);
        params.setHeaders(headers);
        final Context context = view.getContext().getApplicationContext();
        return Observable.defer(params::getObservable)
                .subscribeOn(Schedulers.io())
                .map(response -> saveRates(context, response))
                .doOnNext(saved -> refreshFailed = !saved)
                .doOnError(error -> refreshFailed = true);
    }

    /**
     * While loading the title says so; after it, the rows take the engine's rates again and the
     * title shows how the last update went.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            view.showLoadingTitle();
        } else {
            view.refreshList();
            view.showUpdateStatus(refreshFailed);
        }
    }

    /**
     * Updates the rates for the country and language, the title showing the progress.
     */
    public void updateCountry(String countryCode, String languageCode) {
        this.countryCode = countryCode;
        this.languageCode = languageCode;
        setLoading(true);
        refreshObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> view.hideLoading(), error -> view.hideLoading());
    }

    /**
     * The answer is {"meta":{"default":source},"list":[{"meta":{"code":source,"base-cur":base},
     * "resources":[{"resource":{"fields":{"symbol":"EUR=X","price":"0.92",...}}},...]},...]}; the
     * default source's rates are saved and the update time is stamped.
     */
    public static boolean saveRates(Context context, Response<String> response) throws Exception {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        JSONObject body = new JSONObject(response.body());
        String source = body.getJSONObject("meta").getString("default");
        JSONArray list = body.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject meta = list.getJSONObject(i).getJSONObject("meta");
            if (TextUtils.equals(meta.getString("code"), source)) {
                ExchangeRateManager.getInstance().saveRates(list.getJSONObject(i).getJSONArray("resources"), meta.getString("base-cur"));
                PreferenceStore.putLong(context, "UPDATE_RATE_TIME", System.currentTimeMillis());
                return true;
            }
        }
        return false;
    }

    /**
     * The number being typed: what follows the last operator, a leading sign aside.
     */
    private String lastNumber() {
        int start = 0;
        for (int i = 0; i < input.length(); i++) {
            if (Expression.hasOperator(String.valueOf(input.charAt(i)))) {
                start = i + 1;
            }
        }
        return input.substring(start);
    }

    /**
     * Every row takes what was typed, each converting it with its own rate as it is drawn.
     */
    private void showInput() {
        for (Currency currency : currencies) {
            currency.setInput(input.isEmpty() ? null : input);
        }
        view.refreshListView();
    }
}
