package com.velreria.xcurrency.plus.xtransfer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.velreria.appconfig.entity.response.AppConfigResponse;
import com.velreria.appconfig.entity.response.XTransfer;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.currency.CurrencyManager;
import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.price.entity.response.OnePriceData;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;
import com.velreria.xcurrency.plus.util.AccountManager;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;
import com.velreria.xcurrency.plus.util.PriceCalculator;
import com.velreria.xcurrency.plus.xtransfer.entity.XTransferStatusResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import tools.calculator.core.NumberFormatter;

/**
 * XtransferPresenter over the app config's transfer list (pairs and amount limits) and the
 * server's transfer status; the amount typed is kept here and handed to the view key by key.
 */
public class XtransferPresenterImpl implements XtransferPresenter {

    interface Service {
        @GET("/api/client/xtransfer/status")
        Observable<Response<String>> status(@Query("sellCur") String sellCur, @Query("buyCur") String buyCur,
                                            @Query("channel") String channel);
    }

    private final XtransferView view;
    private String inputText = "";
    private BaseClient client;

    public XtransferPresenterImpl(XtransferView view) {
        this.view = view;
    }

    private Context getContext() {
        return view.getContext();
    }

    /**
     * JPY and KRW amounts have no decimals, others two.
     */
    private static int decimals(String currency) {
        return TextUtils.equals("JPY", currency) || TextUtils.equals("KRW", currency) ? 0 : 2;
    }

    private List<ActionItem> buildItems(List<String> codes) {
        List<ActionItem> items = new ArrayList<>();
        for (String code : codes) {
            items.add(new ActionItem(CurrencyManager.getInstance().getCurrency(code).getNameForLocale(AppSettings.getLanguageCode(getContext())) + " " + code, code));
        }
        return items;
    }

    private XTransfer getTransfer(String sellCur) {
        AppConfigResponse config = AccountManager.getAppConfig(getContext());
        return config == null || config.xtList == null ? null : config.xtList.get(sellCur);
    }

    /**
     * Offers the config's sell currencies, the first one selected.
     */
    @Override
    public void init() {
        // The amount keypad's icons in the order of KeyboardLayouts.NUMBER: 7 8 9 / 4 5 6 / 1 2 3 / . 0 del.
        int[] keyIcons = {DrawableIds.calculator_keyboard_ic_7, DrawableIds.calculator_keyboard_ic_8,
                DrawableIds.calculator_keyboard_ic_9, DrawableIds.calculator_keyboard_ic_4, DrawableIds.calculator_keyboard_ic_5,
                DrawableIds.calculator_keyboard_ic_6, DrawableIds.calculator_keyboard_ic_1, DrawableIds.calculator_keyboard_ic_2,
                DrawableIds.calculator_keyboard_ic_3, DrawableIds.calculator_keyboard_ic_15, DrawableIds.calculator_keyboard_ic_0,
                DrawableIds.calculator_keyboard_ic_16};
        Drawable[] icons = new Drawable[keyIcons.length];
        for (int i = 0; i < keyIcons.length; i++) {
            icons[i] = VectorDrawableUtils.createVectorDrawable(getContext(), keyIcons[i]);
        }
        view.setKeyboardValue(icons);
        AppConfigResponse config = AccountManager.getAppConfig(getContext());
        if (config == null || config.xtList == null || config.xtList.isEmpty()) {
            return;
        }
        List<String> sellCurrencies = config.xtList.getSellCurrencies();
        view.setSymbolDataForTransfer(buildItems(sellCurrencies), CurrencyManager.getInstance().getCurrency(sellCurrencies.get(0)));
    }

    /**
     * Starts the panel with no amount typed.
     */
    @Override
    public void prepare() {
        inputText = "";
    }

    /**
     * A digit or "." is appended (one point, at most two decimals, a leading point becomes
     * "0."); "del" takes off the last character.
     */
    @Override
    public void input(String key) {
        if (TextUtils.equals("del", key)) {
            inputText = inputText.isEmpty() ? "" : inputText.substring(0, inputText.length() - 1);
        } else if (TextUtils.equals(".", key)) {
            if (inputText.contains(".")) return;
            inputText = inputText.isEmpty() ? "0." : inputText + ".";
        } else {
            int point = inputText.indexOf('.');
            if (point >= 0 && inputText.length() - point > 2) return;
            inputText = TextUtils.equals("0", inputText) ? key : inputText + key;
        }
        view.onInputText(inputText);
    }

    /**
     * A long press on "del" clears the amount; any other key counts as one press.
     */
    @Override
    public void onLongInput(String key) {
        if (TextUtils.equals("del", key)) {
            inputText = "";
            view.onInputText(inputText);
        } else {
            input(key);
        }
    }

    /**
     * A new sell currency offers the currencies it can buy, the first one selected.
     */
    @Override
    public void updateSymbol(String symbol, String oldSymbol) {
        if (TextUtils.equals(symbol, oldSymbol)) return;
        XTransfer transfer = getTransfer(symbol);
        if (transfer == null || transfer.buyCurList.isEmpty()) return;
        view.setSymbolDataForReceive(buildItems(transfer.buyCurList), CurrencyManager.getInstance().getCurrency(transfer.buyCurList.get(0)));
    }

    /**
     * Asks the server for the user's KYC and orders on the pair: no KYC yet opens an account,
     * a failed or rejected one fails, one under review is ready (pending when orders are open)
     * and a passed one lets the amount be sent.
     */
    @Override
    public void loadTransferStatus(String sellCur, String buyCur, String channel) {
        if (client != null) {
            client.cancel();
        }
        final Service service = new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(getContext(), AccountUtils.getToken(getContext()))).create(Service.class);
        client = new BaseClient(() -> service.status(sellCur, buyCur, channel), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                XTransferStatusResponse response = (XTransferStatusResponse) data;
                if (response.kyc == null || !response.isExist()) {
                    view.onAccountTransferStarted(false);
                } else if (response.isFailed() || response.isRejected()) {
                    view.onKycFailed(false);
                } else if (response.isProcessing()) {
                    view.onTransferReady(false, response.orderCount() > 0);
                } else {
                    view.onTransferInputFinished(false);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.onNetworkError();
            }
        }, new XTransferStatusResponse());
        client.start();
    }

    /**
     * What the payee gets once the fee is taken, or "" when nothing is left.
     */
    @Override
    public String calculateReceiveAmount(double transferAmount, double rate, double fee, String receiveSymbol) {
        double receive = PriceCalculator.getReceiveAmount(transferAmount, rate, fee);
        return transferAmount <= 0 || receive <= 0 ? "" : NumberFormatter.format(receive, decimals(receiveSymbol));
    }

    /**
     * What must be sent, fee included, for the payee to get receiveAmount; "" without a quote
     * or amount.
     */
    @Override
    public String calculateTransferAmount(double receiveAmount, OnePriceData priceData, String sellCur, String buyCur) {
        if (priceData == null || receiveAmount <= 0) return "";
        double rate = priceData.getRate().priceStrToNumber();
        double fee = priceData.getFee().priceStrToNumber();
        return NumberFormatter.format(receiveAmount / rate + fee, decimals(sellCur));
    }

    /**
     * The text of row type 1 (fee), 2 (amount exchanged, fee taken) or 3 (rate, with its tag),
     * after handing its figure to the view; "--" without a quote.
     */
    @Override
    public CharSequence buildProcessMoney(OnePriceData priceData, int type, String inputText, String sellCur, String buyCur, boolean hasInput) {
        if (priceData == null) {
            view.setProcessMoney(type, 0);
            return "--";
        }
        double fee = priceData.getFee().priceStrToNumber();
        switch (type) {
            case 1:
                view.setProcessMoney(1, fee);
                return NumberFormatter.format(fee, decimals(sellCur)) + " " + sellCur;
            case 2:
                double amount = hasInput ? Double.valueOf(inputText.replace(",", "")) : 0;
                double exchanged = Math.max(amount - fee, 0);
                view.setProcessMoney(2, exchanged);
                return NumberFormatter.format(exchanged, decimals(sellCur)) + " " + sellCur;
            default:
                double rate = priceData.getRate().priceStrToNumber();
                view.setProcessMoney(3, rate);
                view.setProcessTag(3, priceData.getRate().getTag());
                return (TextUtils.equals("JPY", sellCur) ? "100 " : "1 ") + sellCur + " = "
                        + PriceCalculator.formatRate(rate, sellCur) + " " + buyCur;
        }
    }

    /**
     * The config's least amount of the sell currency, 0 when it has none.
     */
    @Override
    public double getMinAmount(String sellCur) {
        XTransfer transfer = getTransfer(sellCur);
        return transfer == null ? 0 : transfer.min;
    }

    /**
     * The config's largest amount of the sell currency, unbounded when it has none.
     */
    @Override
    public double getMaxAmount(String sellCur) {
        XTransfer transfer = getTransfer(sellCur);
        return transfer == null ? Double.MAX_VALUE : transfer.max;
    }
}
