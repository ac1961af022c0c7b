/*
 * Form view for adding a first JPY bank account: five rows (payee name, bank, subbranch, account
 * number, deposit category) feed a submit button that stays disabled until every row has text.
 * After inflation it sets the texts, builds the category popup and only then attaches listeners.
 * Each text change rechecks the submit state, and choosing a popup entry stores a category code
 * and shows its title. Submitting shows a loading state and passes an Account built from the rows
 * to the inherited presenter; the three notify callbacks restore the button text. The submit
 * button is hidden while the soft keyboard is visible.
 */
package com.velreria.xcurrency.plus.account.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.data.AccountCategory;
import com.velreria.xcurrency.plus.util.KeyboardUtils;
import com.velreria.xcurrency.plus.ui.AccountItemView;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;
import com.velreria.xcurrency.plus.ui.popup.ActionPopup;
import com.velreria.xcurrency.plus.ui.button.SubmitButton;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

import base.util.ui.display.DensityUtils;

/**
 * The view implements every listener interface itself, so one instance handles title back clicks,
 * row text changes, popup choices, clicks and layout changes.
 */
public class FirstJpyAccountView extends FirstAccountView
        implements View.OnClickListener,
        ActionPopup.ActionPopupListener,
        StandardTitleView.BackClickListener,
        TextWatcher, View.OnLayoutChangeListener {

    @BindView(ViewIds.standard_title_view)
    StandardTitleView titleView;
    @BindView(ViewIds.text1)
    TextView title;
    @BindView(ViewIds.text2)
    TextView subTitle;
    @BindView(ViewIds.item1)
    AccountItemView nameItem;
    @BindView(ViewIds.item2)
    AccountItemView bankItem;
    @BindView(ViewIds.item3)
    AccountItemView subbranchItem;
    @BindView(ViewIds.item4)
    AccountItemView accountNumItem;
    @BindView(ViewIds.item5)
    AccountItemView categoryItem;
    @BindView(ViewIds.submit_button)
    SubmitButton submit;

    /**
     * Currency and account type never change. Only categoryCode is set from the UI, by a popup
     * choice; the other strings are refilled from the rows each time getAccount runs.
     */
    private final String currency = "JPY";
    private String accountType = "bank";
    private String accountNum = "";
    private String payeeName = "";
    private String bankName = "";
    private String subbranchName = "";
    private String categoryCode = "";
    /**
     * Deposit-category dropdown; setupCategoryPopup recreates it, and release releases it and sets
     * it to null.
     */
    private ActionPopup categoryPopup;


    public FirstJpyAccountView(Context context) {
        this(context, null);
    }

    public FirstJpyAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstJpyAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The view registers itself as the text watcher on all five rows, so a change in any row
     * reaches onTextChanged. The category row also gets a click listener, so tapping it opens the
     * popup.
     */
    private void bindListeners() {
        titleView.setListener(this);
        nameItem.addTextWatcher(this);
        bankItem.addTextWatcher(this);
        subbranchItem.addTextWatcher(this);
        accountNumItem.addTextWatcher(this);
        categoryItem.addTextWatcher(this);
        submit.setOnClickListener(this);
        categoryItem.setOnClickListener(this);
        addOnLayoutChangeListener(this);
    }

    /**
     * Submit is enabled only when all five rows have text; a filled form with an empty subbranch
     * row keeps it disabled. The rows are read again on every text change.
     */
    private void updateSubmitState() {
        if (TextUtils.isEmpty(nameItem.getInputStr())
                || TextUtils.isEmpty(accountNumItem.getInputStr())
                || TextUtils.isEmpty(bankItem.getInputStr())
                || TextUtils.isEmpty(subbranchItem.getInputStr())
                || TextUtils.isEmpty(categoryItem.getInputStr())) {
            submit.setEnabled(false);
        } else {
            submit.setEnabled(true);
        }
    }

    /**
     * The null checks let this run even after the bound fields have been cleared, as unbind does.
     */
    private void resetItems() {
        if (nameItem != null) {
            nameItem.release();
        }
        if (bankItem != null) {
            bankItem.release();
        }
        if (subbranchItem != null) {
            subbranchItem.release();
        }
        if (accountNumItem != null) {
            accountNumItem.release();
        }
        if (categoryItem != null) {
            categoryItem.release();
        }
    }

    /**
     * Any earlier popup is released first, so repeated calls leave only one instance. The null
     * argument is cast to Account to select that overload of getCategories. The width is fixed at
     * 128 dp converted to pixels, and the height wraps its content.
     */
    private void setupCategoryPopup() {
        if (categoryPopup != null) {
            categoryPopup.release();
            categoryPopup = null;
        }
        categoryPopup = new ActionPopup(getContext(), AccountCategory.getInstance().getCategories((Account) null));
        categoryPopup.setWidth(DensityUtils.dpToPx(getContext(), 128.0F));
        categoryPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        categoryPopup.setActionListener(this);
    }

    private void initTexts() {
        // The JP string is the format argument of the title template.
        title.setText(String.format(getResources().getString(StringIds.plus_add_some_remittance_account), getResources().getString(StringIds.plus_jp)));
        subTitle.setText(StringIds.plus_subtitle_add_first_account);
        submit.setSubmitText(getResources().getString(StringIds.plus_submit));
        nameItem.setSearchItem(getResources().getString(StringIds.plus_payee_name));
        bankItem.setSearchItem(getResources().getString(StringIds.plus_receive_account));
        subbranchItem.setSearchItem(getResources().getString(StringIds.plus_jpy_subbranch));
        // The account-number label adds the JPY label inside full-width parentheses.
        accountNumItem.setSearchItem(getResources().getString(StringIds.plus_bank_account_no) + "（" + getResources().getString(StringIds.plus_jpy) + "）");
        // The category row is set up as a dropdown rather than a search item, and its hint colour
        // differs from that of the four typed rows.
        categoryItem.setDropdownItem(getResources().getString(StringIds.plus_deposit_type), "", true);
        nameItem.setInputHint(getResources().getString(StringIds.plus_please_input));
        bankItem.setInputHint(getResources().getString(StringIds.plus_please_input));
        subbranchItem.setInputHint(getResources().getString(StringIds.plus_please_input));
        accountNumItem.setInputHint(getResources().getString(StringIds.plus_please_input));
        categoryItem.setInputHint(getResources().getString(StringIds.plus_please_input));
        nameItem.setInputHintColor(Color.parseColor("#cbcfd3"));
        bankItem.setInputHintColor(Color.parseColor("#cbcfd3"));
        subbranchItem.setInputHintColor(Color.parseColor("#cbcfd3"));
        accountNumItem.setInputHintColor(Color.parseColor("#cbcfd3"));
        categoryItem.setInputHintColor(Color.parseColor("#2b3038"));
        // The account-number row asks the keyboard for digits only.
        accountNumItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        nameItem.setVisibility(VISIBLE);
        bankItem.setVisibility(VISIBLE);
        subbranchItem.setVisibility(VISIBLE);
        accountNumItem.setVisibility(VISIBLE);
        categoryItem.setVisibility(VISIBLE);
    }

    @Override
    protected boolean isInputEmpty() {
        // This is true only when all five rows are empty, so one filled row makes it false.
        // updateSubmitState, by contrast, needs all five rows filled.
        return TextUtils.isEmpty(nameItem.getInputStr())
                && TextUtils.isEmpty(bankItem.getInputStr())
                && TextUtils.isEmpty(subbranchItem.getInputStr())
                && TextUtils.isEmpty(accountNumItem.getInputStr())
                && TextUtils.isEmpty(categoryItem.getInputStr());
    }

    @Override
    public void applyMode(boolean switchable, boolean editable) {
        super.applyMode(switchable, editable);
        // The view is made visible after the superclass has applied the mode flags.
        show();
    }

    @Override
    public void notifyAccountAdded(Account account) {
        // Each of the three notify callbacks ends the loading state that onClick started, then
        // passes on to the superclass.
        submit.showSubmitText();
        super.notifyAccountAdded(account);
    }

    @Override
    public void notifyAccountSubmitted(Account account) {
        submit.showSubmitText();
        super.notifyAccountSubmitted(account);
    }

    @Override
    public void notifyCancel() {
        submit.showSubmitText();
        super.notifyCancel();
    }

    @Override
    protected Account getAccount() {
        // The current row texts are copied into the fields before the Account is built, so it
        // matches the form at call time. categoryCode is not read from a row and stays empty until
        // a popup entry is chosen. The remaining arguments are empty strings.
        payeeName = nameItem.getInputStr();
        bankName = bankItem.getInputStr();
        subbranchName = subbranchItem.getInputStr();
        accountNum = accountNumItem.getInputStr();
        return new Account("", accountNum, payeeName, accountType, currency, bankName, subbranchName, categoryCode, "", "", "", "", "", "");
    }

    @Override
    public void release() {
        // The superclass is released first, then the rows and the popup. The popup field is set to
        // null, so a second call skips it.
        super.release();
        resetItems();
        if (categoryPopup != null) {
            categoryPopup.release();
            categoryPopup = null;
        }
    }

    @Override
    public void onActionSelected(ActionItem actionItem) {
        // The code is stored for submission, and the title is shown in the category row.
        categoryCode = actionItem.getCode();
        categoryItem.setInputStr(actionItem.getTitle());
    }

    @Override
    public void onBackClick() {
        // listener is inherited and may be null, in which case a back click does nothing.
        if (listener != null) listener.onBack();
    }

    @Override
    public void onClick(View v) {
        // The button shows loading, then the built Account goes to the inherited presenter.
        // Loading ends in notifyAccountAdded, notifyAccountSubmitted or notifyCancel.
        if (v == submit) {
            submit.showLoading();
            presenter.submitAccount(getAccount());
        } else if (v == categoryItem) {
            // The keyboard is hidden before the popup opens below the category row. The cast
            // requires the view's context to be an Activity.
            KeyboardUtils.hideSoftInput((Activity) getContext(), this);
            categoryPopup.showAsDropDown(categoryItem);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Texts and the popup are set up before the listeners are attached, so this setup does not
        // run updateSubmitState through the watchers. The popup must also exist before the
        // category row can be clicked.
        initTexts();
        setupCategoryPopup();
        bindListeners();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // On each layout change of this view, keyboard visibility is checked again and submit is
        // hidden while the keyboard shows. The cast again requires an Activity context.
        if (submit != null) {
            if (KeyboardUtils.isKeyboardVisible((Activity) getContext())) {
                submit.setVisibility(View.GONE);
            } else {
                submit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only onTextChanged does any work; the before and after hooks are left empty.
     */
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
}
