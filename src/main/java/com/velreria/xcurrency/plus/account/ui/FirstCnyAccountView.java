/*
 * Form for a first CNY payee account that runs in one of two modes chosen by applyMode. In bank
 * mode, submit sends only the account number to presenter.submitBankNumber; the card details
 * returned through onCardInfoSelected fill the extra fields and are shown in
 * firstSupplyBankInfoView, whose onSubmit callback then sends the whole Account. In the other
 * mode, a popup picks the payee way and submit sends getAccount straight to
 * presenter.submitAccount. Text watchers keep the submit button's enabled state current, and the
 * notify overrides restore whichever button was left loading before telling the listener.
 */
package com.velreria.xcurrency.plus.account.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.account.entity.account.bank.CardInfo;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.config.AccountCategory;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;
import com.velreria.xcurrency.plus.ui.popup.ActionPopup;
import com.velreria.xcurrency.plus.ui.AccountItemView;
import com.velreria.xcurrency.plus.ui.button.SubmitButton;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.util.KeyboardUtils;
import com.velreria.xcurrency.plus.util.LinkSpanUtil;

import java.util.ArrayList;
import java.util.List;

import base.util.ui.display.DensityUtils;

public class FirstCnyAccountView extends FirstAccountView implements StandardTitleView.BackClickListener, View.OnClickListener, FirstSupplyBankInfoView.OnSupplyActionListener, TextWatcher, View.OnLayoutChangeListener {

    private final String currencyCode = "CNY";
    /**
     * Holds "bank" in bank mode; otherwise it holds the code of the picked popup item, starting
     * with AccountCategory's default for CNY. Every mode check compares it with "bank".
     */
    String payeeType = "";
    /**
     * Cached values copied into the Account. getAccount refreshes the typed ones from the rows,
     * onCardInfoSelected sets the card ones, and onSubmit sets payeeWay.
     */
    private String accountNumber = "";
    private String payeeName = "";
    private String bankName = "";
    private String payeeWay = "";
    private String cardType = "";
    private String branchName = "";
    private String cardAttribute = "";
    private String province = "";
    private String city = "";
    private String icNo = "";

    /**
     * Built only in non-bank mode. onClick shows it when payeeWayItem, which is visible only in
     * that mode, is tapped.
     */
    private ActionPopup currencyPopup;

    @BindView(R2.id.standard_title_view)
    StandardTitleView titleView;
    @BindView(R2.id.text1)
    TextView title;
    @BindView(R2.id.text2)
    TextView subTitle;
    @BindView(R2.id.item1)
    AccountItemView payeeWayItem;
    @BindView(R2.id.item2)
    AccountItemView nameItem;
    @BindView(R2.id.item3)
    AccountItemView icNoItem;
    @BindView(R2.id.item4)
    AccountItemView accountNumItem;
    @BindView(R2.id.support_bank)
    TextView supportBank;
    @BindView(R2.id.submit_button)
    SubmitButton submit;
    @BindView(R2.id.first_supply_bak_info_view)
    FirstSupplyBankInfoView firstSupplyBankInfoView;

    public FirstCnyAccountView(Context context) {
        this(context, null);
    }

    public FirstCnyAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstCnyAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyMode(boolean isBank, boolean isSupply) {
        super.applyMode(isBank, isSupply);
        if (isBank) {
            payeeType = "bank";
            payeeWayItem.setVisibility(GONE);
            // With the payee-way row gone, all of the name row's margins are set to zero.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) nameItem.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            supportBank.setVisibility(VISIBLE);
            submit.setSubmitText(getResources().getString(StringIds.plus_continue));
        } else {
            ActionItem defaultItem = AccountCategory.getInstance().getDefaultItem(currencyCode);
            payeeType = defaultItem.getCode();
            payeeWayItem.setDropdownItem(getResources().getString(StringIds.plus_way_of_gathering), defaultItem.getTitle(), true);
            payeeWayItem.setVisibility(VISIBLE);
            supportBank.setVisibility(GONE);
            // Clears the rows and sets them up for the default type, then builds the popup used
            // for later picks.
            onPayeeTypeChanged(payeeType);
            showCurrencyPopup();
        }
        show();
    }

    /**
     * Releases any earlier popup so that repeated applyMode calls replace it. The width is 128 dp
     * converted to pixels for the screen density.
     */
    private void showCurrencyPopup() {
        if (null != currencyPopup) {
            currencyPopup.release();
            currencyPopup = null;
        }
        currencyPopup = new ActionPopup(getContext(), AccountCategory.getInstance().getPopupItems(currencyCode));
        currencyPopup.setWidth(DensityUtils.dpToPx(getContext(), 128.0F));
        currencyPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        currencyPopup.setActionListener(new PopupSelectListener(this));
    }

    private void initViews() {
        title.setTypeface(FontUtils.getTypeface());
        subTitle.setTypeface(FontUtils.getTypeface());
        supportBank.setTypeface(FontUtils.getTypeface());

        title.setText(String.format(getResources().getString(StringIds.plus_add_some_remittance_account), getResources().getString(StringIds.plus_cny)));
        subTitle.setText(StringIds.plus_subtitle_add_first_account);
        supportBank.setText(LinkSpanUtil.createLinkText(getContext(), getResources().getString(StringIds.plus_support_bank)));
        // LinkMovementMethod is what lets taps on the link spans in supportBank be handled;
        // without it the text only displays.
        supportBank.setMovementMethod(LinkMovementMethod.getInstance());

        nameItem.setSearchItem(getResources().getString(StringIds.plus_payee_name));
        icNoItem.setSearchItem(getResources().getString(StringIds.plus_payee_ic_no));
        accountNumItem.setSearchItem(getResources().getString(StringIds.plus_payee_bank_no));

        nameItem.setInputHint(getResources().getString(StringIds.plus_please_input));
        icNoItem.setInputHint(getResources().getString(StringIds.plus_please_input));
        accountNumItem.setInputHint(getResources().getString(StringIds.plus_please_input));

        nameItem.setInputHintColor(Color.parseColor("#cbcfd3"));
        icNoItem.setInputHintColor(Color.parseColor("#cbcfd3"));
        accountNumItem.setInputHintColor(Color.parseColor("#cbcfd3"));

        // The 18 matches the icNo length that onClick requires before a bank submit.
        icNoItem.setFilters(18);
        icNoItem.setInputNumberAndLetter("1234567890xX");
        accountNumItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        accountNumItem.setFilters(19);

        nameItem.setVisibility(VISIBLE);
        icNoItem.setVisibility(VISIBLE);
        accountNumItem.setVisibility(VISIBLE);
    }

    /**
     * Clears the cached values but leaves payeeType and the row text alone. The popup listener
     * calls it before onPayeeTypeChanged empties the rows.
     */
    final void resetInputs() {
        accountNumber = "";
        payeeName = "";
        payeeWay = "";
        cardType = "";
        branchName = "";
        cardAttribute = "";
        province = "";
        city = "";
        icNo = "";

        clearExtraFields();
    }

    /**
     * Only the "bank" type shows the icNo row. Because the icNo text is cleared along with the
     * other rows, a hidden row holds nothing stale for isInputEmpty or getAccount.
     */
    final void onPayeeTypeChanged(String payeeType) {
        nameItem.setInputStr("");
        icNoItem.setInputStr("");
        accountNumItem.setInputStr("");

        if (TextUtils.equals(payeeType, "bank")) {
            icNoItem.setVisibility(VISIBLE);
            accountNumItem.setTitleStr(getResources()
                    .getString(StringIds.plus_payee_bank_no));
            submit.setSubmitText(getResources().getString(StringIds.plus_continue));
        } else {
            icNoItem.setVisibility(GONE);
            accountNumItem.setTitleStr(getResources()
                    .getString(StringIds.plus_alipay_account));
            submit.setSubmitText(getResources().getString(StringIds.plus_submit));
        }
    }

    private void bindListeners() {
        titleView.setListener(this);
        nameItem.addTextWatcher(this);
        icNoItem.addTextWatcher(this);
        accountNumItem.addTextWatcher(this);
        submit.setOnClickListener(this);
        payeeWayItem.setOnClickListener(this);
        supportBank.setOnClickListener(this);
        firstSupplyBankInfoView.setListener(this);
        addOnLayoutChangeListener(this);
    }

    /**
     * Undoes the loading state left by a submit. In bank mode the final submit came from
     * firstSupplyBankInfoView; otherwise it came from the submit button.
     */
    private void resetSubmitButton() {
        if (TextUtils.equals(payeeType, "bank")) {
            firstSupplyBankInfoView.stopSubmitting();
        } else {
            submit.showSubmitText();
        }
    }

    /**
     * Name and account number are always required, and bank mode also needs icNo. For example,
     * name "A", account "123" and an empty icNo leave the button disabled for "bank" but enable it
     * for any other type. Length is checked later, in onClick.
     */
    private void updateSubmitEnabled() {
        if (TextUtils.isEmpty(nameItem.getInputStr()) ||
                TextUtils.isEmpty(accountNumItem.getInputStr())) {
            submit.setEnabled(false);
        } else {
            if (TextUtils.equals(payeeType, "bank")) {
                if (TextUtils.isEmpty(icNoItem.getInputStr())) {
                    submit.setEnabled(false);
                } else {
                    submit.setEnabled(true);
                }
            } else {
                submit.setEnabled(true);
            }
        }
    }

    /**
     * Runs when a lookup fails or the supply view goes back, so a later getAccount does not carry
     * that bank's name and location.
     */
    private void clearExtraFields() {
        branchName = "";
        bankName = "";
        cardAttribute = "";
        province = "";
        city = "";
    }

    private void releaseItems() {
        if (payeeWayItem != null) {
            payeeWayItem.release();
        }
        if (nameItem != null) {
            nameItem.release();
        }
        if (icNoItem != null) {
            icNoItem.release();
        }
        if (accountNumItem != null) {
            accountNumItem.release();
        }
    }

    /**
     * Unlike the base, this checks unsaved input before visibility. With no pending input, an open
     * supply-info view is dismissed, handleExit runs and the press is consumed. Otherwise a
     * visible form calls handleExit and returns false.
     */
    @Override
    public boolean handleBack() {
        if (!isInputEmpty() && !exitConfirmed) {
            showExitDialog();
            return true;
        } else {
            if (firstSupplyBankInfoView.dismissIfVisible()) {
                presenter.handleExit();
                return true;
            }
        }

        if (getVisibility() == View.VISIBLE) {
            presenter.handleExit();
        }
        return false;
    }

    /**
     * Called from the supply-info view; drops the card details it showed so a later getAccount
     * does not reuse them.
     */
    @Override
    public void onBack() {
        clearExtraFields();
    }

    @Override
    public Account getAccount() {
        payeeName = nameItem.getInputStr();
        icNo = icNoItem.getInputStr();
        accountNumber = accountNumItem.getInputStr();

        String id = "";
        return new Account(id, accountNumber, payeeName, payeeType, currencyCode, bankName, payeeWay,
                cardType, branchName, cardAttribute, province, city, icNo, "");
    }

    @Override
    public void release() {
        // After the base releases the dialog and listener, the rows and the popup are released.
        // Nulling currencyPopup makes a second call skip it.
        super.release();
        releaseItems();
        if (null != currencyPopup) {
            currencyPopup.release();
            currencyPopup = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shared by the name, icNo and account-number rows, so any keystroke recomputes the button
        // state.
        updateSubmitEnabled();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // Bank mode first requires at least 18 icNo characters: with 17, a toast appears and the
        // method returns with the button unchanged. It then sends only the account number, and the
        // answer returns through onCardInfoSelected or onBankNumberInvalid. Other modes submit the
        // whole account. Either way, the button stays loading until a callback restores it.
        if (v == submit) {
            if (TextUtils.equals(payeeType, "bank")) {
                if (18 > icNoItem.getInputStr().length()) {
                    Toast.makeText(getContext(), StringIds.plus_input_correct_ic__number, Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.submitBankNumber(accountNumItem.getInputStr());
            } else {
                Account account = getAccount();
                presenter.submitAccount(account);
            }
            submit.showLoading();
        } else if (v == payeeWayItem) {
            // The cast requires this view's context to be an Activity.
            KeyboardUtils.hideSoftInput((Activity) getContext(), this);
            currencyPopup.showAsDropDown(payeeWayItem);
        }
    }

    @Override
    protected void onFinishInflate() {
        // initViews and bindListeners use the bound child views, so they run only after inflation
        // has finished.
        super.onFinishInflate();
        initViews();
        bindListeners();
    }

    /**
     * The title's back arrow goes to the listener directly, with no exit dialog even when input is
     * pending.
     */
    @Override
    public void onBackClick() {
        if (listener != null) {
            listener.onBack();
        }
    }

    @Override
    public void onSubmit(String payeeWay) {
        this.payeeWay = payeeWay;
        Account account = getAccount();
        presenter.submitAccount(account);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Hides submit while the soft keyboard is up and shows it again once the keyboard closes.
        // submit is null during a layout pass that happens without bindings.
        if (submit != null) {
            if (KeyboardUtils.isKeyboardVisible((Activity) getContext())) {
                submit.setVisibility(GONE);
            } else {
                submit.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void notifyCancel() {
        resetSubmitButton();
        super.notifyCancel();
    }

    @Override
    protected boolean isInputEmpty() {
        return TextUtils.isEmpty(nameItem.getInputStr()) && TextUtils.isEmpty(icNoItem.getInputStr()) && TextUtils.isEmpty(accountNumItem.getInputStr());
    }

    @Override
    public void notifyAccountSubmitted(Account account) {
        resetSubmitButton();
        super.notifyAccountSubmitted(account);
    }

    @Override
    public void notifyAccountAdded(Account account) {
        resetSubmitButton();
        super.notifyAccountAdded(account);
    }

    @Override
    public void onCardInfoSelected(CardInfo cardInfo) {
        this.bankName = cardInfo.getName();
        this.province = cardInfo.getProvince();
        this.city = cardInfo.getCity();
        this.cardAttribute = cardInfo.getCardAttribute();
        this.cardType = cardInfo.getCardType();

        List<String> bankInfo = new ArrayList<>();
        bankInfo.add(accountNumItem.getInputStr());
        bankInfo.add(this.bankName);
        bankInfo.add(this.province);
        bankInfo.add(this.city);
        KeyboardUtils.hideSoftInput((Activity) getContext(), this);
        firstSupplyBankInfoView.showBankInfo(bankInfo);
        submit.showSubmitText();
    }

    @Override
    public void onBankNumberInvalid() {
        clearExtraFields();
        Toast.makeText(getContext(), StringIds.plus_check_bank_number_is_correct, Toast.LENGTH_SHORT).show();
        submit.showSubmitText();
    }

    /**
     * A payee way picked in the popup becomes the payee type, shown on its row, with the inputs
     * emptied for it.
     */
    static class PopupSelectListener implements ActionPopup.ActionPopupListener {
        private final FirstCnyAccountView view;

        PopupSelectListener(FirstCnyAccountView view) {
            this.view = view;
        }

        @Override
        public void onActionSelected(ActionItem item) {
            view.payeeType = item.getCode();
            view.payeeWayItem.setDropdownItem(view.getResources().getString(StringIds.plus_way_of_gathering), item.getTitle(), true);
            // The cached values are cleared first; then onPayeeTypeChanged empties the rows and
            // sets them up for the picked code.
            view.resetInputs();
            view.onPayeeTypeChanged(view.payeeType);
        }
    }
}
