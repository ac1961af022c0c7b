/*
 * Builds and runs a form for adding, editing or picking a payout account, with rows that depend on
 * the mode, the base currency and the account category. bindAccount is the entry point: it tears
 * down the old rows, resets state, and lets applyAccountData choose header rows and a per-currency
 * field set. For an existing account, it fills the rows from buildDetailList, which lists values
 * in the same order as allItems. For CNY bank accounts, the account number is looked up through
 * the presenter, and onBankCardSelected or onBankNumberInvalid writes the result back. submit and
 * the delete dialog hand an Account to the presenter, whose callbacks close or hide the view.
 * initWith must run before bindAccount, because it sets up the loading dialog, refresh overlay and
 * list callback that later steps use.
 */
package com.velreria.xcurrency.plus.account.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.account.entity.account.bank.CardInfo;
import com.velreria.xcurrency.plus.AccountActivity;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.account.list.AccountListCallback;
import com.velreria.xcurrency.plus.account.list.AccountListView;
import com.velreria.xcurrency.plus.account.ui.SupportBankView;
import com.velreria.xcurrency.plus.data.AccountRepository;
import com.velreria.xcurrency.plus.util.AccountNumberFormatter;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.util.KeyboardUtils;
import com.velreria.xcurrency.plus.ui.AccountItemView;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import com.velreria.xcurrency.plus.ui.dialog.LoadingDialog;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;
import com.velreria.xcurrency.plus.ui.popup.ActionPopup;
import com.velreria.base.feature.ui.RefreshLayout;

import common.lib.account.bank.BankManager;
import base.util.ui.display.DensityUtils;
import common.ui.view.inject.ActivityViewInjector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountView extends BaseView implements AccountCallback, View.OnLayoutChangeListener {
    /**
     * Set to true each time a bank-number lookup starts; onLayoutChange schedules its delayed
     * re-check only while this is false.
     */
    protected boolean needsCheck = true;
    /**
     * Header rows sit above the per-currency fields: either the currency and account-type rows, or
     * the single remittance-type row.
     */
    private List<AccountItemView> headerItems;
    /**
     * Rows of the current field set, replaced as a whole by each setup method before refreshItems
     * runs.
     */
    private List<AccountItemView> bodyItems;
    /**
     * Header rows followed by body rows, plus province, city and subbranch, which setupBankFields
     * appends. fillValues maps detail values onto this list by index, so its order must match
     * buildDetailList.
     */
    private List<AccountItemView> allItems;
    private boolean isAdd;
    /**
     * Compared with AccountRepository.TYPE_GATHERING and TYPE_REMITTANCE to choose the field sets,
     * the title, the tips placement and whether a phone number is sent.
     */
    private int mode;
    /**
     * Cast from the constructor's context. release sets it to null, and the row click handlers
     * check it before acting.
     */
    AccountActivity activity;
    /**
     * These view fields stay null until onFinishInflate runs the injector, so nothing may touch
     * them before inflation finishes.
     */
    @BindView(2131428367)
    SupportBankView topTipsLayout;
    @BindView(2131428356)
    ImageView toolBarExit;
    @BindView(2131428357)
    TextView toolBarSave;
    @BindView(2131428358)
    TextView toolBarTitle;
    @BindView(2131428359)
    ConstraintLayout toolBarView;
    @BindView(2131427363)
    ScrollView scrollView;
    /**
     * refreshItems keeps the first two children of this layout and replaces everything after them
     * with the current body rows.
     */
    @BindView(2131427530)
    LinearLayout contentLayout;
    // list
    AccountItemView currencyItem;
    AccountItemView accountTypeItem;
    private AccountItemView nameItem;
    AccountItemView accountNumberItem;
    private AccountItemView bankNameItem;
    private AccountItemView subbranchItem;
    private AccountItemView idCardItem;
    AccountItemView provinceItem;
    AccountItemView cityItem;
    private AccountItemView phoneItem;
    // for jpy
    AccountItemView depositTypeItem;
    // popup
    ActionPopup baseCurrencyPopup;
    ActionPopup accountTypePopup;
    ActionPopup depositPopup;
    ActionPopup bankPopup;
    ActionPopup branchPopup;
    ConfirmDialog exitDialog;
    ConfirmDialog deleteDialog;
    /**
     * Taken from accountRepository.getSelectedBank; when present, its title becomes the base
     * currency in loadCurrencyInfo.
     */
    private ActionItem selectedCurrencyInfo;
    /**
     * Looked up for the current base currency; loadCurrencyInfo copies its title into
     * accountCategory.
     */
    ActionItem currencyInfo;
    private AccountRepository accountRepository;
    /**
     * These start empty rather than null so the TextUtils comparisons work before any account is
     * bound. buildAccount refreshes them from the visible rows before it constructs an Account.
     */
    String baseCurrency = "";
    private String accountCategory = "";
    String accountId = "";
    String accountNumber = "";
    private String accountName = "";
    private String bankName = "";
    private String subbranch = "";
    private String depositType = "";
    /**
     * bankCode and cardAttribute come only from a bound account or a successful lookup. submit
     * will not save a CNY bank account while either one is empty.
     */
    private String bankCode = "";
    private String cardAttribute = "";
    private String province = "";
    private String city = "";
    private String icNo = "";
    private String phone = "";
    private boolean isReadOnly;
    private boolean isEditing;
    // refund
    private String refundOrderId;
    private boolean isRefund;
    // res
    private TextView actionButton;
    // others
    BankManager bankManager;
    private LoadingDialog loadingDialog;
    /**
     * The last number sent for lookup. checkBankNumber skips an input equal to it, and
     * clearFormState empties it so the same number can be checked again.
     */
    private String lastBankNumber;
    // controller
    AccountPresenter presenter;
    private LayoutInflater inflater;
    private AccountListCallback accountListController;
    private RefreshLayout refreshLayout;
    private RelativeLayout deleteLayout;
    /**
     * Read once at inflation, in pixels; used by isContentOverflow and to size the long bank and
     * branch popups.
     */
    private int screenHeight;
    /**
     * Set by setCurrencyCodes and read only by isCnyToJpy.
     */
    private String fromCurrency;
    private String toCurrency;
    /**
     * In refund mode the tips banner opens nothing. Otherwise the banner logs the event and opens
     * the supported-bank list.
     */
    private View.OnClickListener tipsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isRefund) {
                return;
            }
            KycEventTracker.logBankListOpen();
            new AccountListView.SupportBankClickListener(AccountView.this).onClick(v);
        }
    };
    private View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishPage(false);
        }
    };
    private View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submit();
        }
    };
    /**
     * After a branch is picked, focus moves to the account number and the save state is
     * recomputed.
     */
    private ActionPopup.ActionPopupListener branchPopupListener = new ActionPopup.ActionPopupListener() {
        @Override
        public void onActionSelected(ActionItem item) {
            subbranchItem.setInputStr(item.getTitle());
            accountNumberItem.requestFocus();
            updateSaveButton();
        }
    };
    private ActionPopup.ActionPopupListener bankPopupListener = new ActionPopup.ActionPopupListener() {
        @Override
        public void onActionSelected(ActionItem item) {
            bankNameItem.setInputStr(item.getTitle());
            updateSaveButton();
        }
    };
    private ActionPopup.ActionPopupListener depositPopupListener = new ActionPopup.ActionPopupListener() {
        @Override
        public void onActionSelected(ActionItem item) {
            depositTypeItem.setInputStr(item.getTitle());
            nameItem.requestFocus();
            updateSaveButton();
        }
    };
    /**
     * Any title other than the alipay string counts as the "bank" category. setupFieldsByType then
     * rebuilds the body rows for the new category.
     */
    private ActionPopup.ActionPopupListener subTypePopupListener = new ActionPopup.ActionPopupListener() {
        @Override
        public void onActionSelected(ActionItem item) {
            accountTypeItem.setInputStr(item.getTitle());
            if (TextUtils.equals(item.getTitle(), getContext().getString(StringIds.plus_alipay))) {
                accountCategory = "alipay";
            } else {
                accountCategory = "bank";
            }
            setupFieldsByType();
            updateSaveButton();
        }
    };
    /**
     * The title is matched by substring, so a title containing "JPY" sets baseCurrency to "JPY". A
     * title that contains none of the four codes leaves baseCurrency as it was.
     */
    private ActionPopup.ActionPopupListener currencyPopupListener = new ActionPopup.ActionPopupListener() {
        @Override
        public void onActionSelected(ActionItem item) {
            currencyItem.setInputStr(item.getTitle());
            // update base currency
            if (item.getTitle().contains("CNY")) {
                baseCurrency = "CNY";
            } else if (item.getTitle().contains("JPY")) {
                baseCurrency = "JPY";
            } else if (item.getTitle().contains("HKD")) {
                baseCurrency = "HKD";
            } else if (item.getTitle().contains("KRW")) {
                baseCurrency = "KRW";
            }
            currencyInfo = accountRepository.getCurrencyInfo(baseCurrency);
            // update setup fields
            setupFieldsByType();

            updateSaveButton();
        }
    };
    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDeleteDialog();
        }
    };
    /**
     * Passes the current inputs to the activity as an unsaved Account. This button exists only in
     * read-only mode.
     */
    private View.OnClickListener nextStepListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            activity.onAccountChosen(buildAccount());
        }
    };
    private AccountItemView.FocusListener focusListener = new AccountItemView.FocusListener() {
        @Override
        public void onFocusChanged(boolean hasFocus) {
            // Leaving the account number field starts a lookup. This listener is set only on the
            // account number item, by setupBankInputs.
            if (!hasFocus) {
                checkBankNumber(false);
            }
        }
    };
    /**
     * Attached only to the account-number row in setupBankFields. It checks the number only when
     * the row lacks focus, such as when text is set from code; while the user types, the focus
     * listener handles the check instead.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!accountNumberItem.hasFocus()) {
                checkBankNumber(false);
            }
        }
    };
    /**
     * bindItemListeners attaches this to every row, so each edit recomputes the save state and the
     * length flags.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSaveButton();
            checkInputLengths();
        }
    };

    public AccountView(Context context) {
        this(context, null);
    }

    public AccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In read-only mode this builds a "next step" button that starts disabled until
     * updateSaveButton enables it. Otherwise it builds a centred delete link.
     */
    private RelativeLayout createActionLayout() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        actionButton = new TextView(getContext());
        if (isReadOnly) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(getContext(), 36));
            params.rightMargin = DensityUtils.dpToPx(getContext(), 16);
            // On API 17 and later the button is also end-aligned; earlier versions get only the
            // right margin.
            if (Build.VERSION.SDK_INT >= 17) {
                params.setMarginEnd(DensityUtils.dpToPx(getContext(), 16));
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
            }
            actionButton.setText(StringIds.plus_next_step);
            actionButton.setTextSize(14f);
            actionButton.setTextColor(Color.WHITE);
            actionButton.setBackgroundResource(DrawableIds.plus_explorer_button_round_default);
            actionButton.setPadding(DensityUtils.dpToPx(getContext(), 16), DensityUtils.dpToPx(getContext(), 8),
                    DensityUtils.dpToPx(getContext(), 16), DensityUtils.dpToPx(getContext(), 8));
            actionButton.setEnabled(false);
            actionButton.setOnClickListener(nextStepListener);
            relativeLayout.addView(actionButton, params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            actionButton.setText(StringIds.plus_delete_account);
            actionButton.setTextSize(16f);
            actionButton.setTextColor(Color.parseColor("#db4437"));
            actionButton.setOnClickListener(deleteListener);
            relativeLayout.addView(actionButton, params);
        }
        return relativeLayout;
    }

    /**
     * Places province and city side by side with equal weight 1. Both are appended to allItems
     * after refreshItems has run, so they are not in bodyItems and refreshItems alone would drop
     * them.
     */
    private LinearLayout createFormLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        provinceItem = createLabeledItem(getContext().getString(StringIds.plus_province),
                "", true);
        cityItem = createLabeledItem(getContext().getString(StringIds.plus_city), "", true);
        provinceItem.setInputHint(getContext().getString(StringIds.plus_please_input_bank_account));
        cityItem.setInputHint(getContext().getString(StringIds.plus_please_input_bank_account));
        provinceItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    provinceItem.requestFocus();
                }
            }
        });
        cityItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    cityItem.requestFocus();
                }
            }
        });
        allItems.add(provinceItem);
        allItems.add(cityItem);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(provinceItem, params);
        linearLayout.addView(cityItem, params);
        return linearLayout;
    }

    final void checkInputLengths() {
        // Skips the first two items. A display length above 100 flags
        // the item, and a flagged item keeps save disabled.
        for (int i = 2; i < allItems.size(); i++) {
            AccountItemView accountItemView = allItems.get(i);
            int displayLength = AccountNumberFormatter.getDisplayLength(accountItemView.getInputStr());
            if (displayLength > 100) {
                accountItemView.setErrorFlagVisible(true);
            } else {
                accountItemView.setErrorFlagVisible(false);
            }
        }
    }

    /**
     * When focus leaves the account-number row, a lookup starts through focusListener.
     */
    private void setupBankInputs() {
        accountNumberItem.setFocusListener(focusListener);
        bankNameItem.setInputHint(getContext().getString(StringIds.plus_please_input_bank_account));
    }

    /**
     * Any previous currency popup is released before a new one is built from the repository's
     * currency items, 200dp wide. The account-type popup is rebuilt as well, for the current base
     * currency.
     */
    private void showBaseCurrencyPopup() {
        if (baseCurrencyPopup != null) {
            baseCurrencyPopup.release();
            baseCurrencyPopup = null;
        }
        baseCurrencyPopup = new ActionPopup(getContext(), accountRepository.getBaseCurrencyItems());
        baseCurrencyPopup.setWidth(DensityUtils.dpToPx(getContext(), 200f));
        baseCurrencyPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        baseCurrencyPopup.setActionListener(currencyPopupListener);
        showSubTypePopup(baseCurrency);
    }

    /**
     * Either value keeps its previous content when the repository returns null. This lets
     * bindAccount's later steps fall back to the selected bank's currency and category.
     */
    private void loadCurrencyInfo() {
        selectedCurrencyInfo = accountRepository.getSelectedBank();
        if (selectedCurrencyInfo != null) {
            baseCurrency = selectedCurrencyInfo.getTitle();
        }
        currencyInfo = accountRepository.getCurrencyInfo(baseCurrency);
        if (currencyInfo != null) {
            accountCategory = currencyInfo.getTitle();
        }
    }

    /**
     * Estimates the height of the form without measuring it. Each row counts as 68dp, plus a 12dp
     * margin, below a 48dp toolbar and the status bar. At density 1, with 8 rows and a 24px status
     * bar, the bottom lands at 48+24+556=628px; on a 640px screen only 12px remain, which is under
     * 72, so the form counts as overflowing.
     */
    private boolean isContentOverflow() {
        int headerHeight = DensityUtils.dpToPx(getContext(), 48);
        int bottomMargin = DensityUtils.dpToPx(getContext(), 12);
        int contentHeight = DensityUtils.dpToPx(getContext(), 68) * allItems.size() + bottomMargin;
        int statusBarHeight = ActivityViewInjector.getStatusBarHeight(getContext());
        int contentTop = headerHeight + statusBarHeight;
        int contentBottom = contentHeight + contentTop;
        int remain = screenHeight - contentBottom;
        return remain < DensityUtils.dpToPx(getContext(), 72);
    }

    /**
     * True only when exactly "CNY" converts to exactly "JPY"; null codes give false.
     */
    final boolean isCnyToJpy() {
        return TextUtils.equals(fromCurrency, "CNY") && TextUtils.equals(toCurrency, "JPY");
    }

    /**
     * Hides the overlay after a failure and re-enables this view, which startRefreshing disabled.
     */
    private void stopRefreshing() {
        refreshLayout.showErrorState();
        refreshLayout.setVisibility(GONE);
        this.setEnabled(true);
    }

    /**
     * Hides the overlay after success and re-enables this view.
     */
    private void finishRefreshing() {
        refreshLayout.showContentState();
        refreshLayout.setVisibility(GONE);
        this.setEnabled(true);
    }

    /**
     * Disables this view and shows the loading overlay while a save or delete is pending; each
     * presenter result hook closes it again.
     */
    final void startRefreshing() {
        this.setEnabled(false);
        refreshLayout.showLoadingState();
        refreshLayout.setVisibility(VISIBLE);
    }

    private void removeLayoutListener() {
        removeOnLayoutChangeListener(this);
    }

    /**
     * Builds the two rows of the "alipay" category, name then account, and rebinds their watchers
     * after refreshItems unbinds the old rows.
     */
    private void setupAlipayFields() {
        nameItem = createItem(getContext().getString(StringIds.plus_name));
        accountNumberItem = createItem(getContext().getString(StringIds.plus_alipay_account));
        bodyItems.clear();
        bodyItems.addAll(new ArrayList<AccountItemView>(toItemList(nameItem, accountNumberItem)));
        refreshItems();
        updateDeleteLayout();
        bindItemListeners();
    }

    /**
     * Applies only to read-only or editing forms. When the form overflows, the action row scrolls
     * at the end of the content, 56dp tall with a 24dp top margin. Otherwise it is pinned to the
     * bottom of this layout. It must run after allItems is complete, because isContentOverflow
     * counts those rows.
     */
    private void updateDeleteLayout() {
        if (!isReadOnly && !isEditing) return;
        if (deleteLayout != null) {
            removeView(deleteLayout);
        }
        deleteLayout = createActionLayout();
        if (isContentOverflow()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(getContext(), 56));
            params.topMargin = DensityUtils.dpToPx(getContext(), 24);
            contentLayout.addView(deleteLayout, params);
        } else {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(getContext(), 56));
            params.bottomToBottom = ViewIds.account_view;
            addView(deleteLayout, params);
        }
    }

    /**
     * allItems ends up as the two header rows, then name, ID card, account, bank, province, city
     * and subbranch: nine rows, matching the nine values of a CNY bank entry in buildDetailList.
     * The number watcher is added last, so only the account-number row carries it.
     */
    private void setupBankFields() {
        nameItem = createItem(getContext().getString(StringIds.plus_name));
        idCardItem = createItem(getContext().getString(StringIds.plus_id_card));
        accountNumberItem = createItem(getContext().getString(StringIds.plus_bank_account));
        bankNameItem = createItem(getContext().getString(StringIds.plus_bank_of_eposit));
        subbranchItem = createItem(getContext().getString(StringIds.plus_cny_subbranch));
        setupBankInputs();
        bodyItems.clear();
        bodyItems.addAll(new ArrayList<AccountItemView>(toItemList(nameItem, idCardItem,
                accountNumberItem, bankNameItem)));
        refreshItems();
        contentLayout.addView(createFormLayout());
        contentLayout.addView(subbranchItem);
        allItems.add(subbranchItem);
        updateDeleteLayout();
        bindItemListeners();
        accountNumberItem.addTextWatcher(inputWatcher);
    }

    /**
     * Used for a new remittance account: five body rows ending with a phone row whose grey tip
     * stays visible, with no province, city or subbranch.
     */
    private void setupBankFieldsWithPhone() {
        nameItem = createItem(getContext().getString(StringIds.plus_name));
        idCardItem = createItem(getContext().getString(StringIds.plus_id_card));
        accountNumberItem = createItem(getContext().getString(StringIds.plus_bank_account));
        bankNameItem = createItem(getContext().getString(StringIds.plus_bank_name));
        phoneItem = createItem(getContext().getString(StringIds.plus_phone_number));
        setupBankInputs();
        phoneItem.setTipsStr(getContext().getString(StringIds.plus_phone_for_bank_tips));
        phoneItem.setTipsStrColor(Color.parseColor("#cbcfd3"));
        phoneItem.setTipsVisible(true);
        bodyItems.clear();
        bodyItems.addAll(new ArrayList<AccountItemView>(
                toItemList(nameItem, idCardItem, accountNumberItem, bankNameItem, phoneItem)));
        refreshItems();
        updateDeleteLayout();
        bindItemListeners();
    }

    /**
     * Categories other than "alipay" and "bank" leave the current rows in place.
     */
    final void setupFieldsByType() {
        if (TextUtils.equals(accountCategory, "alipay")) {
            setupAlipayFields();
        } else if (TextUtils.equals(accountCategory, "bank")) {
            setupBankFields();
        }
    }

    /**
     * The single header row for a new remittance account. It gets no click listener and is added
     * directly under the toolbar with an 8dp top margin.
     */
    private void setupAccountTypeFields() {
        accountTypeItem = createLabeledItem(getContext().getString(StringIds.plus_remittance_way),
                getContext().getString(StringIds.plus_bank_card_remittance), false);
        headerItems.clear();
        headerItems.addAll(new ArrayList<AccountItemView>(toItemList(accountTypeItem)));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtils.dpToPx(getContext(), 8);
        contentLayout.addView(accountTypeItem, params);
    }

    /**
     * Watchers are removed from the old rows first, so rows that are being replaced stop calling
     * back. This method does not re-add them; every caller runs bindItemListeners afterwards.
     */
    private void refreshItems() {
        unbindItems();
        allItems.clear();
        allItems.addAll(headerItems);
        allItems.addAll(bodyItems);
        if (contentLayout.getChildCount() > 2) {
            contentLayout.removeViews(2, contentLayout.getChildCount() - 2);
        }
        for (AccountItemView item : bodyItems) {
            contentLayout.addView(item);
        }
    }

    /**
     * loadCurrencyInfo runs right after accountId is cleared. It restores the repository's default
     * currency and category before the remaining fields are emptied.
     */
    final void resetState() {
        accountId = "";
        loadCurrencyInfo();
        accountNumber = "";
        accountName = "";
        bankName = "";
        subbranch = "";
        depositType = "";
        bankCode = "";
        cardAttribute = "";
        province = "";
        city = "";
        icNo = "";
        phone = "";
        clearFormState();
    }

    /**
     * Three rows (bank, name, account), which after the two header rows line up with the five HKD
     * values of buildDetailList.
     */
    final void setupHkdFields() {
        bankNameItem = createItem(getContext().getString(StringIds.plus_bank_name));
        nameItem = createItem(getContext().getString(StringIds.plus_name));
        accountNumberItem = createItem(getContext().getString(StringIds.plus_bank_account));
        bodyItems.clear();
        bodyItems.addAll(new ArrayList<AccountItemView>(toItemList(bankNameItem, nameItem, accountNumberItem)));
        refreshItems();
        updateDeleteLayout();
        bindItemListeners();
    }

    /**
     * Same three-row order as HKD, so the KRW detail values map by index in the same way.
     */
    final void setupKrwFields() {
        bankNameItem = createItem(getContext().getString(StringIds.plus_bank_name));
        nameItem = createItem(getContext().getString(StringIds.plus_name));
        accountNumberItem = createItem(getContext().getString(StringIds.plus_krw_bank_name));
        bodyItems.clear();
        bodyItems.addAll(new ArrayList<AccountItemView>(toItemList(bankNameItem, nameItem, accountNumberItem)));
        refreshItems();
        updateDeleteLayout();
        bindItemListeners();
    }

    /**
     * JPY and the other currencies save without checks. A CNY bank account first needs its lookup
     * data; if that data is missing, a lookup starts with isSaving true, and on success
     * onBankCardSelected calls submit again.
     */
    final void submit() {
        switch (baseCurrency) {
            case "JPY":
                break;
            case "CNY":
                // cny bank
                if (TextUtils.equals(accountCategory, "bank")) {
                    // bank info missing, look it up first
                    if (TextUtils.isEmpty(this.bankCode) || TextUtils.isEmpty(this.cardAttribute) || TextUtils.equals(depositType, "")) {
                        checkBankNumber(true);
                        return;
                    } else {
                        // ic no invalid
                        if (idCardItem != null && 18 > idCardItem.getInputStr().length()) {
                            Toast.makeText(activity, StringIds.plus_input_correct_ic__number,
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                break;
        }
        // The overlay goes up before the request, so the presenter's result hooks can close it.
        startRefreshing();
        if (isRefund) {
            KycEventTracker.logRefundSubmit();
            presenter.save(buildAccount(), refundOrderId);
        } else {
            presenter.save(buildAccount());
        }
    }

    /**
     * Runs after a lookup result. Each existing row is re-enabled. When the stored value is empty
     * or already shown, the row gets a hint; otherwise the stored value is written in.
     */
    private void restoreInputs() {
        if (bankNameItem != null) {
            bankNameItem.setEnabled(true);
            if (TextUtils.isEmpty(bankName) || TextUtils.equals(bankName, bankNameItem.getInputStr())) {
                bankNameItem.setInputHint(getContext().getString(StringIds.plus_please_input));
            } else {
                bankNameItem.setInputStr(bankName);
            }
        }
        if (provinceItem != null) {
            provinceItem.setEnabled(true);
            if (TextUtils.isEmpty(province) || TextUtils.equals(province, provinceItem.getInputStr())) {
                provinceItem.setInputHint(getContext().getString(StringIds.plus_please_select));
                provinceItem.setInputHintColor(Color.parseColor("#2b3038"));
            } else {
                provinceItem.setInputStr(province);
            }
        }
        if (cityItem != null) {
            cityItem.setEnabled(true);
            if (TextUtils.isEmpty(city) || TextUtils.equals(city, cityItem.getInputStr())) {
                cityItem.setInputHint(getContext().getString(StringIds.plus_please_select));
                cityItem.setInputHintColor(Color.parseColor("#2b3038"));
            } else {
                cityItem.setInputStr(city);
            }
        }
    }

    /**
     * Must run after the rows exist. Bank account numbers get a numeric keyboard, the ID card row
     * gets a filter value of 18 and the accepted characters "1234567890xX", and the phone row gets
     * a phone keyboard.
     */
    final void configureInputTypes() {
        if (accountNumberItem != null) {
            if (TextUtils.equals(accountCategory, "bank")) {
                accountNumberItem.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
        if (idCardItem != null) {
            idCardItem.setFilters(18);
            idCardItem.setInputNumberAndLetter("1234567890xX");
        }
        if (phoneItem != null) {
            phoneItem.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    /**
     * Add mode wins over editing, and editing wins over refund. In the refund branch the submit
     * label is set after setTitle, because setTitle resets the label to save.
     */
    private void updateTitle() {
        if (isAdd) {
            if (mode == AccountRepository.TYPE_GATHERING) {
                setTitle(getContext().getString(StringIds.plus_add_gathering_account));
            } else if (mode == AccountRepository.TYPE_REMITTANCE) {
                setTitle(getContext().getString(StringIds.plus_add_remittance_account));
            }
        } else if (isEditing) {
            setTitle(getContext().getString(StringIds.plus_edit_account));
        } else if (isRefund) {
            setTitle(getContext().getString(StringIds.plus_add_refund_account));
            toolBarSave.setText(StringIds.plus_submit);
        } else {
            setTitle(getContext().getString(StringIds.plus_add_account));
        }
    }

    /**
     * The scroll view is anchored under the tips banner when the banner shows. In gathering mode
     * that happens only for CNY to JPY; in refund and remittance modes the banner always shows.
     */
    private void updateConstraints() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
        if (isRefund) {
            topTipsLayout.setVisibility(VISIBLE);
            layoutParams.topToBottom = ViewIds.top_tips_layout;
        } else if (mode == AccountRepository.TYPE_GATHERING) {
            if (isCnyToJpy()) {
                topTipsLayout.setVisibility(VISIBLE);
                layoutParams.topToBottom = ViewIds.top_tips_layout;
            } else {
                topTipsLayout.setVisibility(GONE);
                layoutParams.topToBottom = ViewIds.tool_bar_view;
            }
        } else if (mode == AccountRepository.TYPE_REMITTANCE) {
            topTipsLayout.setVisibility(VISIBLE);
            layoutParams.topToBottom = ViewIds.top_tips_layout;
        }
    }

    /**
     * In refund mode the banner shows refund text with no arrow and no click. Otherwise it points
     * to the supported-bank list, and bindToolbarListeners supplies the click.
     */
    private void updateTipsLayout() {
        if (isRefund) {
            topTipsLayout.setTopTips(getResources().getString(StringIds.plus_tips_refund));
            topTipsLayout.setTopTipsArrowVisible(false);
            topTipsLayout.setOnClickListener(null);
        } else {
            topTipsLayout.setTopTips(getResources().getString(StringIds.plus_watch_support_bank_list));
            topTipsLayout.setTopTipsArrowVisible(true);
        }
    }

    /**
     * Any earlier dialog is released first. Confirming logs the event, raises the overlay and asks
     * the presenter to delete accountId; onDeleteSucceeded or onDeleteFailed reports the result.
     */
    final void showDeleteDialog() {
        if (deleteDialog != null) deleteDialog.release();
        deleteDialog = new ConfirmDialog(getContext(), "",
                getContext().getString(StringIds.plus_dialog_account_delete_msg),
                getContext().getString(StringIds.plus_continue_delete),
                getContext().getString(StringIds.plus_btn_cancel));
        deleteDialog.setConfirmTextColor(Color.parseColor("#DB4437"));
        deleteDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
                KycEventTracker.logAccountDelete();
                startRefreshing();
                presenter.delete(accountId);
            }
        });
        deleteDialog.show();
    }

    /**
     * Returns true when it put up a dialog, so the caller treats the back action as handled.
     * Confirming that dialog closes the page without saving. With no changes, it only logs and
     * returns false.
     */
    final boolean confirmExit() {
        if (this.getVisibility() == View.VISIBLE) {
            if (hasChanges()) {
                if (exitDialog != null) exitDialog.release();
                if (isEditing) {
                    exitDialog = new ConfirmDialog(getContext(), getContext().getString(StringIds.plus_dialog_account_edit_exit_title),
                            getContext().getString(StringIds.plus_dialog_account_exit_msg),
                            getContext().getString(StringIds.plus_continue_edit),
                            getContext().getString(StringIds.plus_not_save));
                } else {
                    exitDialog = new ConfirmDialog(getContext(), getContext().getString(StringIds.plus_dialog_account_add_exit_title),
                            getContext().getString(StringIds.plus_dialog_account_exit_msg),
                            getContext().getString(StringIds.plus_continue_add),
                            getContext().getString(StringIds.plus_give_up));
                }
                exitDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(ConfirmDialog confirmDialog) {
                        confirmDialog.dismiss();
                        finishPage(false);
                    }
                });
                exitDialog.show();
                return true;
            } else {
                KycEventTracker.logAccountExitDialog(0);
            }
        }
        return false;
    }

    /**
     * Does nothing when the type row is absent. Unlike the popup listener, it does not rebuild the
     * field rows.
     */
    final void setAccountTypeStr(String str) {
        if (accountTypeItem != null) {
            accountTypeItem.setInputStr(str);

            if (TextUtils.equals(str, getContext().getString(StringIds.plus_alipay))) {
                accountCategory = "alipay";
            } else {
                accountCategory = "bank";
            }
        }
    }

    /**
     * Maps the title to a code the same way the currency popup does and refreshes currencyInfo,
     * but leaves the rows unchanged.
     */
    final void setBaseCurrencyStr(String str) {
        if (currencyItem != null) {
            currencyItem.setInputStr(str);
            if (str.contains("CNY")) {
                baseCurrency = "CNY";
            } else if (str.contains("JPY")) {
                baseCurrency = "JPY";
            } else if (str.contains("HKD")) {
                baseCurrency = "HKD";
            } else if (str.contains("KRW")) {
                baseCurrency = "KRW";
            }
            currencyInfo = accountRepository.getCurrencyInfo(baseCurrency);
        }
    }

    /**
     * The enabled color doubles as a state flag, because hasChanges compares it while editing.
     */
    private void setToolBarSave(boolean valid) {
        if (valid) {
            toolBarSave.setTextColor(Color.parseColor("#347cff"));
            toolBarSave.setEnabled(true);
        } else {
            toolBarSave.setTextColor(Color.parseColor("#cbcfd3"));
            toolBarSave.setEnabled(false);
        }
    }

    /**
     * The item lists are created here, so any setup that touches them must come after inflation.
     * Injection uses the activity captured by the constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ActivityViewInjector.inject(activity, this);
        screenHeight = ActivityViewInjector.getScreenHeight(getContext());
        inflater = LayoutInflater.from(getContext());
        headerItems = new ArrayList<>();
        bodyItems = new ArrayList<>();
        allItems = new ArrayList<>();

        toolBarSave.setTypeface(FontUtils.getBoldTypeface());
        toolBarTitle.setTypeface(FontUtils.getTypeface());
        VectorDrawableCompat backIcon = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        backIcon.setTint(Color.BLACK);
        toolBarExit.setImageDrawable(backIcon);
        toolBarExit.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);

        bindToolbarListeners();
    }

    // Enables saving once every item after the header items is filled and within limits
    final void updateSaveButton() {
        // The header items are skipped. When allItems holds only header items the loop never runs,
        // and both buttons keep their current state.
        for (int i = headerItems.size(); i < allItems.size(); i++) {
            AccountItemView item = allItems.get(i);
            if (TextUtils.isEmpty(item.getInputStr()) || item.isErrorFlagVisible()) {
                setToolBarSave(false);
                if (isReadOnly) {
                    actionButton.setBackgroundResource(DrawableIds.plus_explorer_button_round_default);
                    actionButton.setEnabled(false);
                }
                break;
            }
            // Reached only when every earlier row passed. For example, with two headers and five
            // rows, indices 2 to 4 are checked, and only index 4 turns saving on.
            if (i == allItems.size() - 1) {
                setToolBarSave(true);
                if (isReadOnly) {
                    actionButton.setBackgroundResource(DrawableIds.plus_explorer_button_round_light);
                    actionButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * When editing, a change is inferred from the save button carrying its enabled color. When
     * adding, a non-empty body row counts as a change.
     */
    private Boolean hasChanges() {
        Boolean hasChanges = false;
        if (isEditing) {
            return !(toolBarSave.getCurrentTextColor() != Color.parseColor("#347cff"));
        } else {
            for (int i = 0; i < bodyItems.size(); i++) {
                if (!TextUtils.isEmpty(bodyItems.get(i).getInputStr())) {
                    if (TextUtils.equals(baseCurrency, "JPY")) {
                        if (i == bodyItems.size() - 1) {
                            return hasChanges;
                        } else {
                            continue;
                        }
                    } else {
                        hasChanges = true;
                        return hasChanges;
                    }
                } else {
                    if (i == bodyItems.size() - 1) {
                        return hasChanges;
                    } else {
                        continue;
                    }
                }
            }
        }
        return hasChanges;
    }

    /**
     * Clears only the data that a lookup fills, plus lastBankNumber, so the next check of the same
     * number is not skipped.
     */
    final void clearFormState() {
        bankCode = "";
        bankName = "";
        subbranch = "";
        province = "";
        city = "";
        depositType = "";
        this.lastBankNumber = "";
    }

    /**
     * Each row is detached from the shared watcher and released before the lists are emptied. The
     * content and the action row are removed, and every row reference is set to null so the next
     * setup starts fresh.
     */
    private void clearAll() {
        for (AccountItemView accountItemView : allItems) {
            accountItemView.removeTextWatcher(textWatcher);
            accountItemView.release();
        }
        allItems.clear();
        headerItems.clear();
        bodyItems.clear();
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        if (deleteLayout != null) {
            removeView(deleteLayout);
        }
        currencyItem = null;
        accountTypeItem = null;
        nameItem = null;
        accountNumberItem = null;
        bankNameItem = null;
        idCardItem = null;
        provinceItem = null;
        cityItem = null;
        // phoneItem is released here as well, in case the loop above did not reach it.
        if (phoneItem != null) {
            phoneItem.release();
            phoneItem = null;
        }
        subbranchItem = null;
        depositTypeItem = null;
    }

    /**
     * Removes both watchers but keeps the rows themselves; refreshItems uses this before replacing
     * them.
     */
    private void unbindItems() {
        for (AccountItemView accountItemView : allItems) {
            accountItemView.removeTextWatcher(textWatcher);
            accountItemView.removeTextWatcher(inputWatcher);
        }
    }

    /**
     * The account-type popup is rebuilt for the current base currency on each tap, then dropped
     * below the row.
     */
    private void bindAccountTypeClick() {
        accountTypeItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    showSubTypePopup(baseCurrency);
                    accountTypePopup.showAsDropDown(accountTypeItem);
                }
            }
        });
    }

    /**
     * The currency popup is rebuilt on each tap, so it reflects the repository's current items.
     */
    private void bindCurrencyClick() {
        currencyItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    showBaseCurrencyPopup();
                    baseCurrencyPopup.showAsDropDown(currencyItem);
                }
            }
        });
    }

    /**
     * Wired once at inflation; these toolbar views live as long as this view.
     */
    private void bindToolbarListeners() {
        toolBarExit.setOnClickListener(exitListener);
        toolBarSave.setOnClickListener(saveListener);
        topTipsLayout.setOnClickListener(tipsListener);
    }

    /**
     * Adds the shared text watcher to every current row and registers this view for layout
     * changes. If a deposit row exists, it also opens the deposit popup when tapped.
     */
    private void bindItemListeners() {
        for (AccountItemView accountItemView : allItems) {
            accountItemView.addTextWatcher(textWatcher);
        }
        addOnLayoutChangeListener(this);
        if (depositTypeItem != null) {
            depositTypeItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (depositPopup != null) {
                        depositPopup.showAsDropDown(depositTypeItem);
                    }
                }
            });
        }
    }

    /**
     * clearAll runs before the lists are set to null, because it iterates allItems. Every popup
     * and dialog is released afterwards.
     */
    @Override
    public void release() {
        super.release();
        activity = null;
        inflater = null;
        removeLayoutListener();
        clearAll();
        allItems = null;
        headerItems = null;
        bodyItems = null;

        if (baseCurrencyPopup != null) {
            baseCurrencyPopup.release();
        }
        if (accountTypePopup != null) {
            accountTypePopup.release();
        }
        if (depositPopup != null) {
            depositPopup.release();
        }
        if (bankPopup != null) {
            bankPopup.release();
        }
        if (branchPopup != null) {
            branchPopup.release();
        }
        if (exitDialog != null) {
            exitDialog.release();
        }
        if (deleteDialog != null) {
            deleteDialog.release();
        }
        if (loadingDialog != null) {
            loadingDialog.release();
        }
    }

    /**
     * Stops layout callbacks so no delayed number check runs while hidden, and hides any exit
     * dialog and the presenter's own UI.
     */
    @Override
    public void hide() {
        removeLayoutListener();
        if (exitDialog != null) {
            exitDialog.hide();
        }
        if (presenter != null) {
            presenter.hide();
        }
        super.hide();
    }

    /**
     * Presenter hook: the overlay closes in its error state and a failure toast is shown.
     */
    public void onSaveFailed() {
        stopRefreshing();
        Toast.makeText(activity, StringIds.plus_save_fail, Toast.LENGTH_SHORT).show();
    }

    public void onDeleteFailed() {
        stopRefreshing();
        Toast.makeText(activity, StringIds.plus_delete_fail, Toast.LENGTH_SHORT).show();
    }

    /**
     * Presenter hook: after a delete the form hides and the list reloads its accounts.
     */
    public void onDeleteSucceeded() {
        finishRefreshing();
        Toast.makeText(activity, StringIds.plus_delete_succeed, Toast.LENGTH_SHORT).show();
        hide();
        accountListController.loadAccounts();
    }

    /**
     * The context must be an AccountActivity, or the cast throws. The bank and repository
     * singletons are initialised before their instances are fetched.
     */
    public AccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (AccountActivity) context;
        this.presenter = new AccountPresenter(context, this);
        BankManager.init(context);
        AccountRepository.getInstance().init(context);
        bankManager = BankManager.getInstance();
        accountRepository = AccountRepository.getInstance();
    }

    /**
     * Rebuilds the deposit-type popup from the account's deposit list, 128dp wide. It is shown
     * later by the deposit row's click.
     */
    private void showCurrencyPopupForAccount(Account account) {
        if (depositPopup != null) {
            depositPopup.release();
            depositPopup = null;
        }
        depositPopup = new ActionPopup(getContext(), accountRepository.getDepositList(account));
        depositPopup.setWidth(DensityUtils.dpToPx(getContext(), 128f));
        depositPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        depositPopup.setActionListener(depositPopupListener);
    }

    /**
     * Values come in the same order as allItems for the matching field set, and fillValues reads
     * them by index. A CNY bank account gives nine values: currency label, "bank card" label,
     * name, ID, account, bank, province, city, subbranch.
     */
    private List<String> buildDetailList(Account account) {
        List<String> detailList = new ArrayList<>();
        switch (account.getBaseCurrency()) {
            case "CNY":
                detailList.add(getContext().getString(StringIds.plus_cny) + " CNY");
                if (TextUtils.equals(account.getCategory(), "bank")) {
                    detailList.add(getContext().getString(StringIds.plus_bank_card));
                    detailList.add(account.getName());
                    detailList.add(account.getICNo());
                    detailList.add(account.getAccount());
                    detailList.add(account.getBank());
                    detailList.add(account.getProvince());
                    detailList.add(account.getCity());
                    detailList.add(account.getSubbranch());
                } else if (TextUtils.equals(account.getCategory(), "alipay")) {
                    detailList.add(getContext().getString(StringIds.plus_alipay));
                    detailList.add(account.getName());
                    detailList.add(account.getAccount());
                }
                break;
            case "JPY":
                detailList.add(getContext().getString(StringIds.plus_jpy) + " JPY");
                detailList.add(getContext().getString(StringIds.plus_bank_card));
                detailList.add(account.getBank());
                detailList.add(account.getSubbranch());
                detailList.add(account.getName());
                detailList.add(account.getAccount());
                // The deposit-type label is the seventh value of a JPY account and fills
                // depositTypeItem; a null card type is switched as an empty code and adds none.
                switch (account.getCardType() == null ? "" : account.getCardType()) {
                    case "current":
                        detailList.add(getContext().getString(StringIds.plus_current_deposit));
                        break;
                    case "fixed":
                        detailList.add(getContext().getString(StringIds.plus_fixed_deposit));
                        break;
                    case "normal":
                        detailList.add(getContext().getString(StringIds.plus_normal_deposit));
                        break;
                }
                break;
            // HKD and KRW give five values: currency label, card label, bank, name, account.
            case "HKD":
                detailList.add(getContext().getString(StringIds.plus_hkd) + " HKD");
                detailList.add(getContext().getString(StringIds.plus_bank_card));
                detailList.add(account.getBank());
                detailList.add(account.getName());
                detailList.add(account.getAccount());
                break;
            case "KRW":
                detailList.add(getContext().getString(StringIds.plus_krw) + " KRW");
                detailList.add(getContext().getString(StringIds.plus_bank_card));
                detailList.add(account.getBank());
                detailList.add(account.getName());
                detailList.add(account.getAccount());
                break;
            // Unknown currencies give four values, with no currency label.
            default:
                detailList.add(getContext().getString(StringIds.plus_bank_card));
                detailList.add(account.getBank());
                detailList.add(account.getName());
                detailList.add(account.getAccount());
                break;
        }
        return detailList;
    }

    /**
     * Builds, but does not show, a branch popup for the bank code. More than six entries cap the
     * height at 40% of the screen; on a 2000px screen that is 800px.
     */
    final void showBranchPopup(String bankCode, String name) {
        if (branchPopup != null) {
            branchPopup.release();
            branchPopup = null;
        }
        branchPopup = new ActionPopup(getContext(), accountRepository.buildActionItems(bankManager.getBranches(bankCode), name));
        branchPopup.setWidth(DensityUtils.dpToPx(getContext(), 128f));
        if (branchPopup.getItemCount() > 6) {
            branchPopup.setHeight((int) (screenHeight * 0.4));
        } else {
            branchPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        branchPopup.setActionListener(branchPopupListener);
    }

    /**
     * Must run before bindAccount and any number check, because loadingDialog, refreshLayout and
     * accountListController are set only here. Stopping the loading dialog also hides the
     * presenter. The bank data load and the currency defaults start here.
     */
    public void initWith(int mode, String refundOrderId, AccountListCallback accountListController,
                         RefreshLayout refreshLayout, boolean isAdd, boolean isRefund) {
        this.mode = mode;
        this.isAdd = isAdd;
        this.refundOrderId = refundOrderId;
        this.isRefund = isRefund;
        this.accountListController = accountListController;
        this.refreshLayout = refreshLayout;
        loadingDialog = new LoadingDialog(getContext(), new LoadingDialog.LoadingListener() {
            @Override
            public void onLoadingFinished() {
            }

            @Override
            public void onLoadingStopped() {
                presenter.hide();
            }
        });
        bankManager.load();
        loadCurrencyInfo();
        updateTipsLayout();
    }

    /**
     * Five body rows: bank, branch, name, account and a deposit-type selector whose initial value
     * is the normal-deposit label. With the two headers this makes seven rows, the count of a full
     * JPY detail list.
     */
    private void setupJpyFields(Account account) {
        bankNameItem = createItem(getContext().getString(StringIds.plus_bank_name));
        subbranchItem = createItem(getContext().getString(StringIds.plus_jpy_subbranch));
        nameItem = createItem(getContext().getString(StringIds.plus_name));
        accountNumberItem = createItem(getContext().getString(StringIds.plus_bank_account_no));
        depositTypeItem = createLabeledItem(getContext().getString(StringIds.plus_deposit_type),
                getContext().getString(StringIds.plus_normal_deposit), true);
        bodyItems.clear();
        bodyItems.addAll(new ArrayList<AccountItemView>(toItemList(bankNameItem, subbranchItem, nameItem, accountNumberItem, depositTypeItem)));
        refreshItems();
        updateDeleteLayout();
        showCurrencyPopupForAccount(account);
        bindItemListeners();
    }

    /**
     * Returns true when this view handled the back action, either by showing the exit dialog or by
     * closing the page. Returns false when the view is not visible.
     */
    @Override
    public boolean checkSelection() {
        if (confirmExit()) return true;
        if (this.getVisibility() == View.VISIBLE) {
            finishPage(false);
            return true;
        }
        return false;
    }

    // Looks up the card info of the entered bank number; isSaving submits after a successful lookup
    private void checkBankNumber(boolean isSaving) {
        if (this.getVisibility() == View.GONE) {
            return;
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        // A valid number equal to lastBankNumber returns with no request. A new valid number is
        // remembered and sent, with the row spinner and the loading dialog shown until a result
        // hook dismisses them. Empty input is ignored silently, and other invalid input shows a
        // toast.
        String inputStr = accountNumberItem.getInputStr();
        if (accountRepository.isValidBankNumber(inputStr)) {
            if (TextUtils.equals(lastBankNumber, inputStr)) {
                return;
            }
            lastBankNumber = inputStr;
            needsCheck = true;
            presenter.checkBankNumber(inputStr, isSaving);
            accountNumberItem.setLoading(true);
            loadingDialog.show();
        } else {
            if (TextUtils.isEmpty(inputStr)) {
                return;
            }
            Toast.makeText(activity, StringIds.plus_check_bank_number_is_correct,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Read-only and refund pages close the whole activity. Otherwise only this view hides, which
     * returns to the list underneath.
     */
    private void finishPage(boolean isSaved) {
        if (isSaved) {
            KycEventTracker.logAccountSaveFinish();
            if (!isEditing) {
                KycEventTracker.logAccountExitDialog(1);
            }
        } else {
            KycEventTracker.logAccountFinish();
        }
        if (isReadOnly) {
            activity.finish();
        } else if (isRefund) {
            activity.finish();
        } else {
            hide();
        }
    }

    /**
     * An existing account overrides the captured currency and category and switches to editing. An
     * empty or null captured value keeps the default that loadCurrencyInfo set.
     */
    private void applyAccountData(String captureCurrency, String captureCategory, Account account) {
        if (account != null) {
            this.isEditing = true;
            this.accountId = account.getId();
            captureCurrency = account.getBaseCurrency();
            captureCategory = account.getCategory();
            this.accountNumber = account.getAccount();
            this.bankCode = account.getCode();
            this.cardAttribute = account.getCardAttribute();
            this.depositType = account.getCardType();
        } else {
            this.isEditing = false;
        }

        if (captureCurrency == null || TextUtils.isEmpty(captureCurrency)) {
            captureCurrency = "";
        } else {
            this.baseCurrency = captureCurrency;
        }
        if (captureCategory == null || TextUtils.isEmpty(captureCategory)) {
            captureCategory = "";
        } else {
            this.accountCategory = captureCategory;
        }

        // The arrow and click are enabled for whichever of currency or category was not supplied.
        // For example, "CNY" with an empty category gives setupHeaderItems(false, true): the
        // currency is fixed and the type is selectable.
        if (mode == AccountRepository.TYPE_GATHERING) {
            if (TextUtils.equals("", captureCurrency) && TextUtils.equals("", captureCategory)) {
                setupHeaderItems(true, true);
            } else if (TextUtils.equals("", captureCurrency) && !TextUtils.equals("", captureCategory)) {
                setupHeaderItems(true, false);
            } else if (!TextUtils.equals("", captureCurrency) && TextUtils.equals("", captureCategory)) {
                setupHeaderItems(false, true);
            } else {
                setupHeaderItems(false, false);
            }
            // The body rows follow baseCurrency, which is the captured value or the repository
            // default.
            if (TextUtils.equals(baseCurrency, "CNY")) {
                setupFieldsByType();
            } else if (TextUtils.equals(baseCurrency, "JPY")) {
                setupJpyFields(account);
            } else if (TextUtils.equals(baseCurrency, "HKD")) {
                setupHkdFields();
            } else if (TextUtils.equals(baseCurrency, "KRW")) {
                setupKrwFields();
            }
            if (account != null) {
                fillValues(buildDetailList(account));
            }
        } else if (mode == AccountRepository.TYPE_REMITTANCE) {
            if (account != null) {
                setupHeaderItems(false, false);
                setupBankFields();
                fillValues(buildDetailList(account));
            } else {
                setupAccountTypeFields();
                setupBankFieldsWithPhone();
            }
        }
    }

    /**
     * Read-only forms pass the saved account straight to the activity. Otherwise the form
     * confirms, hides and reloads the list.
     */
    public void onSaveResult(Account account) {
        finishRefreshing();
        if (isReadOnly) {
            activity.onAccountChosen(account);
        } else {
            Toast.makeText(activity, StringIds.plus_save_succeed, Toast.LENGTH_SHORT).show();
            hide();
            accountListController.loadAccounts();
        }
    }

    /**
     * A plain text row titled by the given string, with the default input hint and the limit tip
     * text.
     */
    private AccountItemView createItem(String title) {
        AccountItemView accountItem = inflateItem();
        accountItem.setSearchItem(title);
        accountItem.setInputHint(getContext().getString(StringIds.plus_please_input));
        accountItem.setTipsStr(getResources().getString(StringIds.plus_limit_100_input));
        return accountItem;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Layout changes follow the keyboard opening or closing. For CNY bank forms, once
        // needsCheck is false, the number is re-checked 300ms later if the keyboard is still up.
        if (!needsCheck) {
            if (TextUtils.equals(baseCurrency, "CNY") && TextUtils.equals(accountCategory, "bank")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (KeyboardUtils.isKeyboardVisible(activity)) {
                            checkBankNumber(false);
                        }
                    }
                }, 300);
            }
        }
        // The action row is hidden while the keyboard shows and returns when it closes.
        if (deleteLayout != null) {
            if (KeyboardUtils.isKeyboardVisible(activity)) {
                deleteLayout.setVisibility(GONE);
            } else {
                deleteLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * values must hold at least allItems.size() entries, because each row takes the value at its
     * own index. The watchers are already bound, so setting text may enable saving; the save
     * button is disabled afterwards so a freshly filled form counts as unchanged.
     */
    private void fillValues(List<String> values) {
        for (int i = 0; i < allItems.size(); ++i) {
            allItems.get(i).setEnabled(true);
            allItems.get(i).setInputStr(values.get(i));
        }
        setToolBarSave(false);
        if (provinceItem != null) {
            provinceItem.setInputHint(getContext().getString(StringIds.plus_please_select));
            provinceItem.setInputHintColor(Color.parseColor("#2b3038"));
        }
        if (cityItem != null) {
            cityItem.setInputHint(getContext().getString(StringIds.plus_please_select));
            cityItem.setInputHintColor(Color.parseColor("#2b3038"));
        }
    }

    /**
     * The two header rows are built only when the list is empty, which it is after clearAll; the
     * first row gets an 8dp top margin. The currency and account-type popups are prepared then.
     * Each flag shows or hides the row's arrow and binds or clears its click.
     */
    private void setupHeaderItems(boolean showCurrency, boolean showType) {
        if (headerItems.isEmpty()) {
            currencyItem = createLabeledItem(getContext().getString(StringIds.plus_currency_type),
                    accountRepository.getCurrencyItem(baseCurrency), true);
            accountTypeItem = createLabeledItem(getContext().getString(StringIds.plus_account_type),
                    accountRepository.getAccountTypeItem(baseCurrency, accountCategory), true);
            headerItems.addAll(new ArrayList<AccountItemView>(toItemList(currencyItem, accountTypeItem)));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtils.dpToPx(getContext(), 8);
            contentLayout.addView(currencyItem, params);
            contentLayout.addView(accountTypeItem);
            showBaseCurrencyPopup();
        }
        if (showCurrency) {
            currencyItem.setImgFlagVisible(true);
            bindCurrencyClick();
        } else {
            currencyItem.setImgFlagVisible(false);
            currencyItem.setOnClickListener(null);
        }
        if (showType) {
            accountTypeItem.setImgFlagVisible(true);
            bindAccountTypeClick();
        } else {
            accountTypeItem.setImgFlagVisible(false);
            accountTypeItem.setOnClickListener(null);
        }
    }

    /**
     * A selector-style row showing a title and a value, with an optional indicator flag.
     */
    private AccountItemView createLabeledItem(String title, String value, boolean showFlag) {
        AccountItemView result = inflateItem();
        result.setDropdownItem(title, value, showFlag);
        return result;
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the array; callers copy it into an
     * ArrayList before adding it to their lists.
     */
    private List<AccountItemView> toItemList(AccountItemView... items) {
        return Arrays.asList(items);
    }

    /**
     * isReadOnly is set first, because createActionLayout and setTitle read it. updateTitle needs
     * the isEditing flag that applyAccountData sets, and configureInputTypes needs the rows that
     * it builds.
     */
    @Override
    public void bindAccount(String captureCurrency, String captureCategory, boolean readOnly, Account account) {
        this.isReadOnly = readOnly;
        clearAll();
        resetState();
        applyAccountData(captureCurrency, captureCategory, account);
        updateTitle();
        updateConstraints();
        configureInputTypes();
        show();
    }

    /**
     * Takes the target currency first and the source second. Call it before bindAccount so
     * updateConstraints sees CNY to JPY.
     */
    public void setCurrencyCodes(String toCurrency, String fromCurrency) {
        this.toCurrency = toCurrency;
        this.fromCurrency = fromCurrency;
    }

    /**
     * Copies each row that exists into its field. Rows that are absent leave the values from the
     * bound account or the lookup. A deposit label that matches none of the three leaves
     * depositType unchanged.
     */
    private Account buildAccount() {
        if (accountNumberItem != null) {
            accountNumber = accountNumberItem.getInputStr();
        }
        if (nameItem != null) {
            accountName = nameItem.getInputStr();
        }
        if (bankNameItem != null) {
            bankName = bankNameItem.getInputStr();
        }
        if (subbranchItem != null) {
            subbranch = subbranchItem.getInputStr();
        }
        if (depositTypeItem != null) {
            String type = depositTypeItem.getInputStr();
            if (TextUtils.equals(type, getContext().getString(StringIds.plus_current_deposit))) {
                depositType = "current";
            } else if (TextUtils.equals(type, getContext().getString(StringIds.plus_fixed_deposit))) {
                depositType = "fixed";
            } else if (TextUtils.equals(type, getContext().getString(StringIds.plus_normal_deposit))) {
                depositType = "normal";
            }
        }
        if (provinceItem != null) {
            province = provinceItem.getInputStr();
        }
        if (cityItem != null) {
            city = cityItem.getInputStr();
        }
        if (idCardItem != null) {
            // Upper-casing turns a trailing 'x' check character into 'X'.
            icNo = idCardItem.getInputStr().toUpperCase();
        }
        // The phone number is sent only outside gathering mode; in gathering mode the stored,
        // empty value is used.
        if (mode != AccountRepository.TYPE_GATHERING) {
            if (phoneItem != null) {
                phone = phoneItem.getInputStr();
            }
        }
        return new Account(accountId, accountNumber, accountName, accountCategory,
                baseCurrency, bankName, subbranch, depositType, bankCode,
                cardAttribute, province, city, icNo, phone);
    }

    /**
     * Inflated without a parent, so layout params from the row's XML root are not applied. Callers
     * pass params when adding a row to a layout.
     */
    private AccountItemView inflateItem() {
        return (AccountItemView) inflater.inflate(LayoutIds.plus_view_account_item, null);
    }

    /**
     * Builds, but does not show, the account-type popup for the given currency, 128dp wide.
     */
    private void showSubTypePopup(String base) {
        if (accountTypePopup != null) {
            accountTypePopup.release();
            accountTypePopup = null;
        }
        accountTypePopup = new ActionPopup(getContext(), accountRepository.getSubTypeList(base));
        accountTypePopup.setWidth(DensityUtils.dpToPx(getContext(), 128f));
        accountTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        accountTypePopup.setActionListener(subTypePopupListener);
    }

    /**
     * Builds a bank-name popup whose height is fixed at 40% of the screen, whatever the number of
     * banks.
     */
    private void showBankPopup(String currency) {
        if (bankPopup != null) {
            bankPopup.release();
            bankPopup = null;
        }
        bankPopup = new ActionPopup(getContext(), accountRepository.buildActionItems(bankManager.getBankNames(), currency));
        bankPopup.setWidth(DensityUtils.dpToPx(getContext(), 128f));
        bankPopup.setHeight((int) (screenHeight * 0.4));
        bankPopup.setActionListener(bankPopupListener);
    }

    /**
     * Each call resets the action label to save and disables it until updateSaveButton enables it.
     * Read-only forms hide it entirely.
     */
    private void setTitle(String title) {
        toolBarTitle.setText(title);
        toolBarSave.setText(StringIds.plus_save);
        if (isReadOnly) {
            toolBarSave.setVisibility(GONE);
        } else {
            toolBarSave.setVisibility(VISIBLE);
        }
        setToolBarSave(false);
    }

    /**
     * Lookup success stores the card data and shows it via restoreInputs, then stops both loading
     * indicators. When the lookup came from submit, submit runs again now that bank code and
     * attribute are filled.
     */
    public void onBankCardSelected(CardInfo cardInfo, boolean isSaving) {
        bankCode = cardInfo.getCode();
        bankName = cardInfo.getName();
        cardAttribute = cardInfo.getCardAttribute();
        province = cardInfo.getProvince();
        city = cardInfo.getCity();
        depositType = cardInfo.getCardType();
        restoreInputs();
        if (accountNumberItem != null) {
            accountNumberItem.setLoading(false);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (isSaving) {
            submit();
        }
    }

    /**
     * Lookup failure clears the lookup data, including lastBankNumber, so the same number can be
     * retried, and restores the editable inputs.
     */
    public void onBankNumberInvalid() {
        clearFormState();
        restoreInputs();
        if (accountNumberItem != null) {
            accountNumberItem.setLoading(false);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, StringIds.plus_check_bank_number_is_correct,
                Toast.LENGTH_SHORT).show();
    }

    public void onSaveError() {
        stopRefreshing();
        Toast.makeText(activity, StringIds.plus_save_fail,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the account to the caller under the activity's result key, then closes the activity.
     */
    private void finishWithResult(int response, Account account) {
        Intent intent = new Intent();
        intent.putExtra(AccountActivity.keyResultAccount, account);
        activity.setResult(response, intent);
        activity.finish();
    }

    /**
     * Presenter hook for a completed add: shows a toast, then finishes with result code 1002 and
     * the saved account.
     */
    public void onAddSucceeded(Account account) {
        finishRefreshing();
        Toast.makeText(activity, StringIds.plus_save_succeed, Toast.LENGTH_SHORT).show();
        finishWithResult(1002, account);
    }
}
