/*
 * Form that asks the user to supply a subbranch for a bank given by the caller. showBankInfo puts
 * a masked account into the subtitle, the bank name into a locked row and a line into tips, then
 * shows the view. Submit is enabled when both the bank and subbranch rows have text, and a click
 * shows a loading state and hands the subbranch text to an OnSupplyActionListener. hide or
 * stopSubmitting restores the button text. Submit is hidden while the soft keyboard is visible.
 */
package com.velreria.xcurrency.plus.account.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.util.KeyboardUtils;
import com.velreria.xcurrency.plus.ui.AccountItemView;
import com.velreria.xcurrency.plus.ui.button.SubmitButton;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

import java.util.List;

public class FirstSupplyBankInfoView extends BaseView
        implements View.OnClickListener,
        StandardTitleView.BackClickListener,
        TextWatcher, View.OnLayoutChangeListener {

    @BindView(ViewIds.standard_title_view)
    StandardTitleView titleView;
    @BindView(ViewIds.text1)
    TextView title;
    @BindView(ViewIds.text2)
    TextView subTitle;
    @BindView(ViewIds.item1)
    AccountItemView bankItem;
    @BindView(ViewIds.item2)
    AccountItemView subbranchItem;
    @BindView(ViewIds.tips)
    TextView tips;
    @BindView(ViewIds.submit_button)
    SubmitButton submit;
    /**
     * Receives back and submit events. It may be null, in which case those events change only this
     * view.
     */
    private OnSupplyActionListener listener;

    public FirstSupplyBankInfoView(Context context) {
        this(context, null);
    }

    public FirstSupplyBankInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstSupplyBankInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps the first three and last three characters around a fixed mask, so "1234567890" becomes
     * "123 **** 890". Input must have at least three characters, otherwise substring throws.
     */
    private String maskAccount(String account) {
        return account.substring(0, 3) + " **** " + account.substring(account.length() - 3);
    }

    /**
     * Only the subbranch row gets a text watcher; the bank row is filled and disabled by
     * showBankInfo rather than typed.
     */
    private void bindListeners() {
        titleView.setListener(this);
        submit.setOnClickListener(this);
        subbranchItem.addTextWatcher(this);
        addOnLayoutChangeListener(this);
    }

    private void setSubmitEnable(boolean able) {
        if (able) {
            submit.setEnabled(true);
        } else {
            submit.setEnabled(false);
        }
    }

    /**
     * Both rows must have text. With the bank row already filled by showBankInfo, the result in
     * effect depends on the subbranch text.
     */
    private void updateSubmitState() {
        if (TextUtils.isEmpty(bankItem.getInputStr())
                || TextUtils.isEmpty(subbranchItem.getInputStr())) {
            setSubmitEnable(false);
        } else {
            setSubmitEnable(true);
        }
    }

    private void applyTexts() {
        title.setText(StringIds.plus_supply_gathering_bank_info);
        submit.setSubmitText(getResources().getString(StringIds.plus_submit));
        bankItem.setSearchItem(getResources().getString(StringIds.plus_deposit_bank));
        subbranchItem.setSearchItem(getResources().getString(StringIds.plus_cny_subbranch));
        bankItem.setInputHint(getResources().getString(StringIds.plus_please_input));
        subbranchItem.setInputHint(getResources().getString(StringIds.plus_please_input));
        bankItem.setInputHintColor(Color.parseColor("#cbcfd3"));
        subbranchItem.setInputHintColor(Color.parseColor("#cbcfd3"));
        bankItem.setVisibility(VISIBLE);
        subbranchItem.setVisibility(VISIBLE);
    }

    public void setListener(OnSupplyActionListener listener) {
        this.listener = listener;
    }

    /**
     * Needs at least four entries: index 0 is masked into the subtitle, index 1 fills the bank
     * row, and entries 2 and 3 are joined with no separator as the tips argument. With fewer than
     * four entries the call returns at once and the view is not shown.
     */
    public void showBankInfo(List<String> names) {
        if (names.size() < 4) return;
        subTitle.setText(String.format(getResources().getString(StringIds.plus_subtitle_supply_cny), maskAccount(names.get(0))));
        bankItem.setInputStr(names.get(1));
        // Clears any subbranch left over from an earlier showing.
        subbranchItem.setInputStr("");
        tips.setText(String.format(getResources().getString(StringIds.plus_tips_supply_cny), names.get(2) + names.get(3)));
        // The bank row is locked, so only the subbranch can be edited.
        bankItem.setEnabled(false);
        show();
    }

    public void stopSubmitting() {
        submit.showSubmitText();
    }

    @Override
    public void hide() {
        // Hiding always ends any pending loading state, so the view reopens with the normal button
        // text.
        super.hide();
        stopSubmitting();
    }

    /**
     * If self is visible, hide it.
     *
     * @return whether is consumed
     */
    public boolean dismissIfVisible() {
        if (getVisibility() == VISIBLE) {
            hide();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackClick() {
        // The view is hidden if it is visible, and the listener is then told either way, even when
        // the view was already hidden.
        dismissIfVisible();
        if (listener != null) listener.onBack();
    }

    @Override
    public void onClick(View v) {
        if (v == submit) {
            // Loading stays on until stopSubmitting or hide is called.
            submit.showLoading();
            if (listener != null) listener.onSubmit(subbranchItem.getInputStr());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyTexts();
        bindListeners();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (submit != null) {
            if (KeyboardUtils.isKeyboardVisible((Activity) getContext())) {
                submit.setVisibility(View.GONE);
            } else {
                submit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Callbacks to the owner: onBack after a title back click, and onSubmit with the typed
     * subbranch name when submit is tapped.
     */
    public interface OnSupplyActionListener {
        void onBack();

        void onSubmit(String subbranchName);
    }
}
