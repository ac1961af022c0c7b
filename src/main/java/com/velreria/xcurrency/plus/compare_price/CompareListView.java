/*
 * Builds four comparison rows that set a transfer against a bank, with one figure for each side in
 * every row. Once inflation finishes, the view creates its own CompareListAdapter and turns off
 * the scrollbar, the overscroll glow, the selection highlight and the dividers. setData wraps its
 * arguments in a CompareDataTask and posts it to the view's message queue, so the task runs later
 * on the UI thread, not during the call. buildItems derives the bank figures from the transfer
 * figures through PriceCalculator and creates the rows. buildReceiveItem also writes the gap
 * between the two received amounts into the minusFee TextView it is given.
 */
package com.velreria.xcurrency.plus.compare_price;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velreria.price.entity.response.OnePriceData;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.util.PriceCalculator;

import tools.calculator.core.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * CompareItems list view
 */

public class CompareListView extends ListView {

    /**
     * Assigned only in onFinishInflate, which runs when the view is inflated from XML; a view
     * created directly with a constructor has no adapter.
     */
    CompareListAdapter adapter;

    public CompareListView(Context context) {
        this(context, null);
    }

    public CompareListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompareListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setVerticalScrollBarEnabled(false);
        // 禁止滚动到顶或者到底的阴影
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 点选时的背景色
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        // 分隔线
        setDividerHeight(0);
        // 滚动时背景颜色
        setCacheColorHint(0);

        adapter = new CompareListAdapter(getContext());
        setAdapter(adapter);

    }

    public void setData(String fromCurrency, String toCurrency,
                        String transferText, String receiveText,
                        double amount, double receiveAmount, double fee,
                        double rate, TextView minusFee, OnePriceData priceData) {
        Runnable r = new CompareDataTask(this, fromCurrency, toCurrency,transferText, receiveText,
                amount, receiveAmount, fee,rate, minusFee, priceData);
        // post queues the task and returns at once, so whatever CompareDataTask does happens on a
        // later pass of the UI thread.
        post(r);
    }

    /**
     * Always returns four rows in this order: transfer, fee, rate, receive. Each row puts the
     * passed figure in the xtransfer column and the matching bank figure in the bank column.
     */
    final List<CompareItem> buildItems(String fromCurrency,
                                       String toCurrency, String tranferText, String receiveText,
                                       double amount, double receiveAmount, double fee,
                                       double rate, TextView minusFee,
                                       OnePriceData priceData){

        List<CompareItem> items = new ArrayList<CompareItem>();

        // With no transfer text, the passed amount, fee, receiveAmount and receiveText are all
        // replaced with values from PriceCalculator.
        if (TextUtils.isEmpty(tranferText)) {
            amount = PriceCalculator.getSampleAmount(fromCurrency,toCurrency);
            // The transfer text gets no decimals and the receive text gets two; for JPY and KRW,
            // buildReceiveItem strips the decimals itself later.
            tranferText = NumberFormatter.format(amount, 0);
            fee = PriceCalculator.getFee(priceData,amount);
            receiveAmount = PriceCalculator.getReceiveAmount(amount,rate,fee);
            receiveText = NumberFormatter.format(receiveAmount, 2);
        }
        // The bank fee and bank rate use only the currencies, the amount and the passed rate,
        // never the transfer fee, so both columns are based on the same amount.
        double bankFee = PriceCalculator.getBankFee(fromCurrency, toCurrency, amount);
        double bankRate = PriceCalculator.getBankRate(rate, fromCurrency);
        // This depends on bankRate and bankFee, so both must be computed first.
        double bankReceive = PriceCalculator.getReceiveAmount(amount,bankRate,bankFee);
        items.add(buildTransferItem(fromCurrency, tranferText));
        items.add(buildFeeItem(fromCurrency, bankFee,fee));
        items.add(buildRateItem(fromCurrency, toCurrency, rate, bankRate));
        items.add(buildReceiveItem(toCurrency, receiveText, receiveAmount, bankReceive, minusFee));
        return items;
    }

    private CompareItem buildTransferItem(String currency, String money_1) {
        CompareItem latestItem = new CompareItem();

        // 转币项的信息
        latestItem.xtransferMoney = money_1;
        // Both columns show the same transfer text, because the amount sent is the same on both
        // sides.
        latestItem.bankMoney = money_1;
        latestItem.xtransferSymbol = currency;
        latestItem.text = getContext().getResources().getString(StringIds.plus_transfer_money_no);
        latestItem.bankSymbol = currency;

        return latestItem;
    }

    private CompareItem buildFeeItem(String currency, double bankFee, double fee) {
        CompareItem feeItem = new CompareItem();

        // 手续费项的信息
        feeItem.xtransferMoney = NumberFormatter.format(fee, 0);
        // Fees show no decimals in either column.
        feeItem.bankMoney = NumberFormatter.format(bankFee, 0);
        feeItem.xtransferSymbol = currency;
        feeItem.text = getContext().getResources().getString(StringIds.plus_fee);
        feeItem.bankSymbol = currency;

        return feeItem;
    }

    private CompareItem buildRateItem (String fromCurrency, String toCurrency, double rate, double bankRate) {
        CompareItem rateItem = new CompareItem();

        // 汇率项的信息
        rateItem.xtransferMoney = PriceCalculator.formatRate(rate, fromCurrency);
        rateItem.bankMoney = PriceCalculator.formatRate(bankRate, fromCurrency);
        // JPY rates are quoted per 100 units. From JPY to USD both symbols read "100 JPY / USD",
        // and from EUR to USD they read "1 EUR / USD".
        String framount = TextUtils.equals(fromCurrency, "JPY") ? "100 " : "1 ";
        rateItem.xtransferSymbol = framount + fromCurrency + " / " + toCurrency;
        rateItem.text = getContext().getResources().getString(StringIds.plus_transfer_rate);
        rateItem.bankSymbol = framount + fromCurrency + " / " + toCurrency;

        return rateItem;
    }

    private CompareItem buildReceiveItem(String currency, String receive, double receiveAmount, double bankReceive, TextView minusFee) {
        CompareItem receiveItem = new CompareItem();

        // JPY and KRW amounts are shown without decimals
        if (TextUtils.equals(currency, "JPY") || TextUtils.equals(currency, "KRW")) {
            // The transfer column keeps the receive text up to its first dot, so "1234.56" becomes
            // "1234"; this treats the dot as the decimal separator of the formatted text.
            receiveItem.xtransferMoney = (receive.contains(".")) ? receive.
                    substring(0, receive.indexOf(".")) : receive;
            // The int cast cuts the bank amount toward zero instead of rounding it, so 1100.9
            // becomes 1100, and amounts above Integer.MAX_VALUE are clamped to it. minusFee is
            // receiveAmount minus this cut value: with a receiveAmount of 1234.7, the formatter
            // gets 134.7 and 0 decimals.
            double truncatedReceive = (int) bankReceive;
            receiveItem.bankMoney = NumberFormatter.format(truncatedReceive, 0);
            minusFee.setText(NumberFormatter.format(Double.valueOf(receiveAmount - truncatedReceive), 0) + currency);

        } else {
            receiveItem.xtransferMoney = receive;
            receiveItem.bankMoney = NumberFormatter.format(bankReceive,2);
            // Here minusFee uses the unrounded doubles, so 812.456 minus 800.1 gives 12.356,
            // formatted with 2 decimals.
            minusFee.setText(NumberFormatter.format(Double.valueOf(receiveAmount - bankReceive),2)+ currency);
        }
        receiveItem.xtransferSymbol = currency;
        receiveItem.text = getContext().getResources().getString(StringIds.plus_receive_money);
        receiveItem.bankSymbol = currency;

        return receiveItem;
    }

}
