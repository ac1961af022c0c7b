/*
 * Fills the order-confirmation money panel from an Order: the sold and bought currency codes,
 * amounts and icons, plus fee, rate and expected-time rows whose keys combine localized strings
 * with currency codes. setData(OrderDetailResponse) first runs setData(Order) on the nested order.
 * It then overwrites the expected-time row when OrderStatusUtils returns a two-element
 * text-and-color pair. After inflation the four money texts take their font from FontUtils.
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
import com.velreria.xcurrency.plus.order.entity.detail.OrderDetailResponse;

import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;

public class ConfirmCurrencyPairMoneyMessage extends BaseView {
    @BindView(R2.id.transfer_money_title)
    TextView transferMoneyTitle;
    @BindView(R2.id.receive_money_title)
    TextView receiveMoneyTitle;
    @BindView(R2.id.transfer_symbol)
    TextView transferSymbol;
    @BindView(R2.id.receive_symbol)
    TextView receiveSymbol;
    @BindView(R2.id.transfer_currency_icon)
    RoundedImageView transferIcon;
    @BindView(R2.id.transfer_money_number)
    TextView transferMoneyNumber;
    @BindView(R2.id.receive_currency_icon)
    RoundedImageView receiveIcon;
    @BindView(R2.id.receive_money_number)
    TextView receiveMoneyNumber;
    @BindView(R2.id.table_fee)
    TableItemView2 tableFee;
    @BindView(R2.id.table_rate)
    TableItemView2 tableRate;
    @BindView(R2.id.table_expected)
    TableItemView2 tableExpected;

    public ConfirmCurrencyPairMoneyMessage(Context context) {
        super(context);
    }

    public ConfirmCurrencyPairMoneyMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfirmCurrencyPairMoneyMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        transferMoneyTitle.setTypeface(FontUtils.getTypeface());
        receiveMoneyTitle.setTypeface(FontUtils.getTypeface());
        transferMoneyNumber.setTypeface(FontUtils.getTypeface());
        receiveMoneyNumber.setTypeface(FontUtils.getTypeface());
    }

    public void setData(Order order) {
        transferMoneyTitle.setText(getContext().getResources().getString(StringIds.plus_transfer_money_no));
        // Formats the expected-receive string with an empty argument, then drops any leftover
        // empty parentheses and the spaces at the ends; a template such as "Receive (%s)" becomes
        // "Receive".
        receiveMoneyTitle.setText(String.format(getContext().getResources().getString(StringIds.plus_expect_receive_money_symbol), "").replace("()", "").trim());
        transferSymbol.setText(order.sellCur);
        receiveSymbol.setText(order.buyCur);
        transferMoneyNumber.setText(order.amountStr);
        receiveMoneyNumber.setText(order.costStr);
        // The returned info is used without a null check, so both sellCur and buyCur need an entry
        // in CurrencyManager.
        Currency transfer = CurrencyManager.getInstance().getCurrency(order.sellCur);
        Currency receive = CurrencyManager.getInstance().getCurrency(order.buyCur);
        transferIcon.setImageDrawable(transfer.getDrawable2(getContext()));
        receiveIcon.setImageDrawable(receive.getDrawable2(getContext()));

        tableFee.setValueText(order.feeStr);
        tableFee.setValueColor(Color.parseColor("#ffffff"));
        tableRate.setValueText(order.rateStr);
        tableRate.setValueColor(Color.parseColor("#ffffff"));
        // The expected row starts with a fixed "3" in white, and only the OrderDetailResponse
        // overload can replace it.
        tableExpected.setValueText("3");
        tableExpected.setValueColor(Color.parseColor("#ffffff"));

        // The fee key is two lines, the fee label and then the sold currency code: "<fee
        // label>\nUSD" when sellCur is USD.
        tableFee.setKeyText(getContext().getResources().getString(StringIds.plus_fee) + "\n" + order.sellCur);

        // JPY is quoted per 100 units
        String symbol = TextUtils.equals(order.sellCur, "JPY") ? "100 " : "1 ";
        // With sellCur JPY and buyCur USD the key reads "<rate label>\n100 JPY / USD"; any other
        // sellCur, such as EUR, gives "1 EUR / USD".
        tableRate.setKeyText(getContext().getResources().getString(StringIds.plus_real_rate) + "\n" + symbol + order.sellCur
                + " / " + order.buyCur);

        // Puts the expected label on the first line and the work-day string in parentheses on the
        // second.
        tableExpected.setKeyText(getContext().getResources().getString(StringIds.plus_expected) + "\n(" + getResources().getString(StringIds.plus_work_day) + ")");
    }

    public void setData(OrderDetailResponse initiator) {
        // Runs the full Order fill first, so afterwards only the expected row's value and color
        // need changing; initiator.orderDetailData and its order must be non-null.
        setData(initiator.orderDetailData.order);

        String[] s = OrderStatusUtils.getExpectedInfo(getContext(), initiator);
        // Any result other than a two-entry array, including null, leaves the "3" and the white
        // color in place. s[1] must be a color string that Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        if (s != null && 2 == s.length) {

            tableExpected.setValueText(s[0]);
            tableExpected.setValueColor(Color.parseColor(s[1]));

        }
    }
}
