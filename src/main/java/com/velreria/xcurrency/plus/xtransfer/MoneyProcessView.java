/*
 * View showing a status dot, an amount text, a circular countdown and an optional tag. The amount
 * and the tag value are stored apart from what is shown, so getMoney and getTagValue return what
 * callers set rather than parsed text. Countdown events go through CountdownListener to the row's
 * MoneyProcessListener, and release cuts that link.
 */
package com.velreria.xcurrency.plus.xtransfer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.ui.CountDownButton;
import com.velreria.xcurrency.plus.util.FontUtils;

public class MoneyProcessView extends BaseView {
    public interface MoneyProcessListener {

        void onCountdownFinished();

    }

    @BindView(2131427600) View dot;
    @BindView(2131427917) TextView moneyText;
    @BindView(2131427537) CountDownButton countdown;
    @BindView(2131428316) TextView tag;

    /**
     * Package-private so the nested CountdownListener can read it when a callback arrives; a
     * listener set or cleared later is the one that gets used.
     */
    MoneyProcessListener listener;
    private double money;
    private String tagValue;

    public MoneyProcessView(Context context) {
        this(context, null);
    }

    public MoneyProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public double getMoney() {
        return money;
    }

    public String getTagValue() {
        return tagValue;
    }

    @Override
    public void release() {
        super.release();
        // The row listener is set to null, so CountdownListener finds nothing to call even if the
        // countdown fires again.
        this.listener = null;
        this.countdown.detachListener();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.moneyText.setTypeface(FontUtils.getTypeface());

        // The countdown listener is set only here at inflation; setListener changes only the row
        // listener it forwards to.
        this.countdown.setListener(new CountdownListener(this));
    }

    public void hideDot() {
        this.dot.setVisibility(GONE);
    }

    public void stopCountdown() {
        this.countdown.cancelCountDown();
    }

    public void setCountdownColor(int progressBgColor, int progressColor, int circleBgColor) {
        this.countdown.setProgressBgColor(progressBgColor);
        this.countdown.setProgressColor(progressColor);
        this.countdown.setCircleBgColor(circleBgColor);
    }

    public void setListener(MoneyProcessListener listener) {
        this.listener = listener;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setMoneyText(CharSequence text) {
        this.moneyText.setText(text);
    }

    public void setTagValue(String tagText, String tagValue) {
        // tagValue is stored even when the tag is hidden. The tag is shown only when both strings
        // are non-empty, and it displays tagText, not tagValue.
        this.tagValue = tagValue;
        if (TextUtils.isEmpty(tagValue) || TextUtils.isEmpty(tagText)) {
            this.tag.setVisibility(GONE);
        } else {
            this.tag.setText(tagText);
            this.tag.setVisibility(VISIBLE);
        }
    }

    public void startCountdown() {
        // Made visible before starting; stopCountdown does not hide it again.
        this.countdown.setVisibility(VISIBLE);
        this.countdown.startCountDown();
    }

    /**
     * Passes the end of the countdown on to the row's listener; a cancelled countdown is not
     * reported.
     */
    static class CountdownListener implements CountDownButton.CountDownListener {
        private final MoneyProcessView view;

        CountdownListener(MoneyProcessView view) {
            this.view = view;
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onStart() {
            if (view.listener != null) {
                view.listener.onCountdownFinished();
            }
        }
    }
}
