/*
 * Shows one currency exchange order as two headline amounts with currency icons, plus four
 * key/value rows for fee, rate, expected arrival and order number. After inflation,
 * onFinishInflate sets the app font and the row labels and attaches the copy listener to the
 * order-number row. Callers then either pass a full detail response to setData, which works out
 * the expected flag, delegates to setData(Order, boolean), then overrides the expected row and
 * fills the order number, or call setData(Order, boolean) directly, which leaves the order-number
 * value unset.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.util.OrderStatusUtils;
import com.velreria.xcurrency.plus.order.entity.Order;
import com.velreria.xcurrency.plus.order.entity.detail.OrderDetailData;
import com.velreria.xcurrency.plus.order.entity.detail.OrderDetailResponse;
import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;
import android.view.View;

/**
 * 货币交换
 */

public class CurrencyPairMoneyMessage extends BaseView {

    /**
     * Each field below is filled by CurrencyPairMoneyMessage_ViewBinding, which looks it up by id
     * and fails if it is absent; unbind sets them all back to null.
     */
    @BindView(R2.id.transfer_money_title)
    TextView transferMoneyTitle;
    @BindView(R2.id.receive_money_title)
    TextView receiveMoneyTitle;
    @BindView(R2.id.transfer_currency_icon)
    RoundedImageView transferIcon;
    @BindView(R2.id.transfer_money_number)
    TextView transferMoneyNumber;
    @BindView(R2.id.receive_currency_icon)
    RoundedImageView receiveIcon;
    @BindView(R2.id.receive_money_number)
    TextView receiveMoneyNumber;
    @BindView(R2.id.table_fee)
    TableItemView tableFee;
    @BindView(R2.id.table_rate)
    TableItemView tableRate;
    @BindView(R2.id.table_expected)
    TableItemView tableExpected;
    @BindView(R2.id.table_order_id)
    TableItemView tableOrderId;

    public CurrencyPairMoneyMessage(Context context) {
        super(context);
    }

    public CurrencyPairMoneyMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurrencyPairMoneyMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only keys are set here; every value is written later by setData.
     */
    private void setupLabels() {
        transferMoneyTitle.setTypeface(FontUtils.getTypeface());
        receiveMoneyTitle.setTypeface(FontUtils.getTypeface());
        transferMoneyNumber.setTypeface(FontUtils.getTypeface());
        receiveMoneyNumber.setTypeface(FontUtils.getTypeface());
        tableFee.setKeyText(getContext().getResources().getString(StringIds.plus_fee));
        tableRate.setKeyText(getContext().getResources().getString(StringIds.plus_real_rate));
        tableExpected.setKeyText(getContext().getResources().getString(StringIds.plus_expected));
        tableOrderId.setKeyText(getContext().getResources().getString(StringIds.plus_order_no));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Labels and the copy listener are in place once inflation finishes, before any setData
        // call can fill values.
        setupLabels();
        setupCopyListener();
    }

    public void setData(OrderDetailResponse orderDetailResponse) {
        // Needs a non-null response whose orderDetailData is also non-null. The expected flag is
        // true for any status other than the two named, so "process_completed" gives false and the
        // receive title uses the plain receive wording.
        OrderDetailData orderDetailData = orderDetailResponse.orderDetailData;
        // 非转账中、非已完成状态时显示预计收款
        boolean expectedFlag = !TextUtils.equals(orderDetailData.globalStatus, "process_x_user_transferring")
                && !TextUtils.equals(orderDetailResponse.orderDetailData.globalStatus, "process_completed");
        setData(orderDetailData.order, expectedFlag);
        // The delegate call above has already written a default expected text. That text is
        // replaced only when getExpectedInfo returns exactly two entries: the text first, then a
        // color string that Color.parseColor accepts.
        String[] formattedDate = OrderStatusUtils.getExpectedInfo(getContext(), orderDetailResponse);
        if (formattedDate != null && 2 == formattedDate.length) {
            tableExpected.setValueText(formattedDate[0]);
            tableExpected.setValueColor(Color.parseColor(formattedDate[1]));
        }
        // 订单号显示
        tableOrderId.setVisibility(VISIBLE);
        tableOrderId.setValueText(orderDetailResponse.orderDetailData.orderNo);
    }


    /**
     * Titles put the currency codes into resource format strings, and isExpected picks the
     * expect-receive wording for the buy side. Amounts are shown preformatted as the order gives
     * them.
     */
    public void setData(Order order, boolean isExpected) {
        transferMoneyTitle.setText(String.format(
                getContext().getResources().getString(StringIds.plus_transfer_money_symbol), order.sellCur));
        if (isExpected) {
            receiveMoneyTitle.setText(String.format(
                    getContext().getResources().getString(StringIds.plus_expect_receive_money_symbol), order.buyCur));
        } else {
            receiveMoneyTitle.setText(String.format(
                    getContext().getResources().getString(StringIds.plus_receive_money_symbol), order.buyCur));
        }

        transferMoneyNumber.setText(order.amountStr);
        receiveMoneyNumber.setText(order.costStr);

        // Both currency codes must be known to CurrencyManager, because the results are
        // dereferenced without a null check.
        Currency sellCurInfo = CurrencyManager.getInstance().getCurrency(order.sellCur);
        Currency buyCurInfo = CurrencyManager.getInstance().getCurrency(order.buyCur);
        transferIcon.setImageDrawable(sellCurInfo.getDrawable2(getContext()));
        receiveIcon.setImageDrawable(buyCurInfo.getDrawable2(getContext()));

        // The fee is shown in the sell currency, e.g. feeStr "12.00" with sellCur "USD" gives
        // "12.00 USD".
        tableFee.setValueText(order.feeStr + " " + order.sellCur);
        tableFee.setValueColor(Color.parseColor("#535a61"));

        // JPY is quoted per 100 units and every other sell currency per 1, e.g. sellCur "JPY",
        // rateStr "5.12", buyCur "CNY" gives "100 JPY = 5.12 CNY".
        String tempSellCur = "1 ";
        if (TextUtils.equals(order.sellCur, "JPY")) {
            tempSellCur = "100 ";
        }
        tableRate.setValueText(tempSellCur + order.sellCur + " = " + order.rateStr + " " + order.buyCur);
        tableRate.setValueColor(Color.parseColor("#535a61"));
        tableRate.setTagValue(getContext().getString(StringIds.plus_rate_best_whole_network), order.rateTag);

        // Default expected text, which the response overload of setData may override.
        tableExpected.setValueText(getContext().getResources().getString(StringIds.plus_three_week_day));
        tableExpected.setValueColor(Color.parseColor("#535a61"));

        tableOrderId.setValueColor(Color.parseColor("#535a61"));
        // The click listener from setupCopyListener copies this row's value, so the copy reflects
        // whatever order number was last written.
        tableOrderId.setCanCopy();
    }

    // 复制订单号到剪切板
    private void setupCopyListener() {
        tableOrderId.setCopyOnClickListener(new CopyOrderIdListener(this));
    }

    /**
     * Copies the order number row's value.
     */
    static class CopyOrderIdListener implements View.OnClickListener {
        /**
         * A static nested class holding an explicit reference to the view; it reads tableOrderId
         * at click time rather than capturing it.
         */
        private final CurrencyPairMoneyMessage view;

        CopyOrderIdListener(CurrencyPairMoneyMessage view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.tableOrderId.copyValue();
        }
    }
}
