/*
 * Lists an owner's receiving or paying accounts, either for managing them or, in select mode, for
 * picking one for an order. After inflation the view sets up the toolbar, adapter and support-bank
 * banner and wires its click listeners. bindParams then supplies the list type, owner, detail
 * callback and refresh layout and starts loadAccounts, which shows the loading state and asks
 * AccountListPresenter for the accounts. showAccounts takes the result, titles the toolbar by mode
 * and list type, and then fills the adapter, shows the empty tips or jumps straight to the
 * add-account form. Taps go back to the hosting AccountActivity or to the detail callback.
 */
package com.velreria.xcurrency.plus.account.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.AccountActivity;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.account.detail.AccountCallback;
import com.velreria.xcurrency.plus.account.ui.SupportBankView;
import com.velreria.xcurrency.plus.constant.AccountCategory;
import com.velreria.xcurrency.plus.order.entity.ConfirmOrderRequestData;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;
import com.velreria.xcurrency.plus.ui.popup.ActionPopup;
import com.velreria.base.feature.ui.RefreshLayout;
import com.velreria.xcurrency.plus.util.AccountNavigator;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.FontUtils;

import common.lib.account.bank.BankManager;

import java.util.ArrayList;
import java.util.List;

public class AccountListView extends BaseView implements AccountListCallback {

    /**
     * The hosting activity, taken from the context in the constructor. The back and select
     * listeners use it, and release sets it to null.
     */
    AccountActivity activity;

    @BindView(ViewIds.tool_bar_exit)
    ImageView toolBarExit;

    @BindView(ViewIds.tool_bar_title)
    TextView toolBarTitle;

    @BindView(ViewIds.tips)
    TextView tips;

    @BindView(ViewIds.support_bak_view)
    SupportBankView supportBankView;

    @BindView(ViewIds.btn_add)
    FloatingActionButton btnAdd;

    @BindView(ViewIds.account_recycler_view)
    RecyclerView listView;
    /**
     * Not bound from this view's layout; it arrives through bindParams. Every method that shows
     * the loading, error or content state needs bindParams to have run first.
     */
    RefreshLayout refreshLayout;
    private AccountListAdapter adapter;
    AccountCallback detailCallback;
    int listType = -1;//账户列表的类型, 是收款还是付款的类型
    /**
     * bindParams keeps these "" defaults when it receives null for the owner id or type.
     */
    String ownerId = "";
    String ownerType = "";
    /**
     * In select mode a tap hands the account to the activity; otherwise it opens the account
     * detail.
     */
    boolean selectMode = false;
    private boolean fromGuideView = false;
    String fromCurrency;
    String toCurrency;
    /**
     * Id of the account greyed out in the list. setPaymentInfo sets it, and it is also passed to
     * the add-account form.
     */
    String accountId;
    private String amountText;
    private String noteText;
    private String referenceText;
    ConfirmOrderRequestData orderData;

    private AccountListPresenter presenter3;

    public AccountListView(Context context) {
        this(context, null);
    }

    private void applyTitleFont() {
        toolBarTitle.setTypeface(FontUtils.getBoldTypeface());
    }

    /**
     * Must run after initViews, which creates the adapter that receives the select listener.
     */
    private void bindListeners() {
        toolBarExit.setOnClickListener(toolBarExitListener);
        btnAdd.setOnClickListener(addClickListener);
        adapter.setItemClickListener(accountSelectListener);
        supportBankView.setOnClickListener(supportBankClickListener);
    }

    /**
     * Field initializers set these listeners during construction, so they already exist when
     * onFinishInflate calls bindListeners.
     */
    private View.OnClickListener supportBankClickListener = new SupportBankClickListener(this);

    private AccountListAdapter.AccountClickListener accountSelectListener = new AccountSelectListener(this);

    private View.OnClickListener addClickListener = new AddAccountClickListener(this);

    final void openAccountForm() {
        //打开目标货币的添加账户页面
        boolean isFromJpyToCny = TextUtils.equals("JPY", fromCurrency)
                && TextUtils.equals("CNY", toCurrency);

        // The context must be an Activity. isFromJpyToCny is true only for JPY to CNY; for
        // example, fromCurrency "JPY" with toCurrency "HKD" gives false.
        AccountNavigator.
                openAddAccount((Activity) getContext(), toCurrency, orderData, accountId, amountText, isFromJpyToCny, fromGuideView);
    }
    private View.OnClickListener toolBarExitListener = new ToolBarExitListener(this);

    private View.OnClickListener retryClickListener = new RetryClickListener(this);

    public AccountListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires the view to be inflated in an AccountActivity; any other context fails
        // here with a ClassCastException.
        activity = (AccountActivity) getContext();
        presenter3 = new AccountListPresenter(context, this);
    }

    @Override
    public void release() {
        super.release();
        activity = null;
        // adapter is still null if release runs before inflation has finished.
        if (adapter != null) adapter.release();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // super binds the views first because every step below uses them. bindListeners also
        // needs the adapter created in initViews.

        applyTitleFont();
        initViews();
        initSupportBankTips();
        bindListeners();
    }

    /**
     * Shows the refresh layout in its error state and hides the tips and add button, which leaves
     * the retry listener set in bindParams as the way to reload.
     */
    public void onLoadComplete() {
        showRefreshLayout();
        tips.setVisibility(GONE);
        btnAdd.hide();
    }

    /**
     * This method only clears. Passing the id already stored resets it to "", so no row matches it
     * for greying; any other value leaves the stored id unchanged.
     */
    public void setAccountId(String accountId) {
        if (TextUtils.equals(this.accountId, accountId)) {
            this.accountId = "";
        }
    }

    public void setFromGuideView(boolean fromGuideView) {
        this.fromGuideView = fromGuideView;
    }

    private void initViews() {

        // The back-arrow vector is tinted black before it becomes the toolbar exit icon.
        VectorDrawableCompat toolbarBack = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        toolbarBack.setTint(Color.BLACK);
        toolBarExit.setImageDrawable(toolbarBack);

        toolBarExit.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);
        adapter = new AccountListAdapter(getContext());
        listView.setAdapter(adapter);
        // Tips and the add button start hidden and appear only once a result arrives.
        tips.setVisibility(GONE);
        btnAdd.hide();
    }

    private void showRefreshLayout() {
        refreshLayout.showErrorState();
        refreshLayout.setVisibility(VISIBLE);
    }

    private void hideRefreshLayout() {
        refreshLayout.showContentState();
        refreshLayout.setVisibility(GONE);
    }

    /**
     * Hides this whole view while the refresh layout shows its loading state; showAccounts makes
     * the view visible again.
     */
    private void showLoading() {
        setVisibility(GONE);
        refreshLayout.showLoadingState();
        refreshLayout.setVisibility(VISIBLE);
    }

    private void updateSupportBankLayout() {

        // Both known list types anchor the list below the banner, but only remittance lists show
        // the banner. Any other listType leaves the visibility and the constraint unchanged.
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) listView.getLayoutParams();
        if (listType == AccountCategory.GATHERING) {
            supportBankView.setVisibility(View.GONE);
            params.topToBottom = ViewIds.support_bak_view;
        } else if (listType == AccountCategory.REMITTANCE) {
            supportBankView.setVisibility(View.VISIBLE);
            params.topToBottom = ViewIds.support_bak_view;
        }
    }

    private void initSupportBankTips() {
        supportBankView.setTopTips(getResources().getString(StringIds.plus_watch_support_bank_list));
        supportBankView.setTopTipsArrowVisible(true);
    }

    private void setToolBarTitle(String titleStr) {
        toolBarTitle.setText(titleStr);
    }

    /**
     * Must run after inflation, because it writes tips and uses the refresh layout, and it starts
     * a load at once. A null ownerId or ownerType keeps the previous value.
     */
    public void bindParams(int listType, String ownerId, String ownerType, boolean selectMode,
                           AccountCallback detailCallback, RefreshLayout refreshLayout,
                           ConfirmOrderRequestData orderData) {
        this.listType = listType;
        if (ownerType != null) this.ownerType = ownerType;
        if (ownerId != null) this.ownerId = ownerId;
        this.selectMode = selectMode;
        this.detailCallback = detailCallback;
        this.refreshLayout = refreshLayout;
        this.orderData = orderData;
        tips.setText(StringIds.plus_no_account);
        updateSupportBankLayout();
        this.refreshLayout.setOnClickListener(retryClickListener);
        loadAccounts();
    }

    /**
     * These values are read later: the currencies when accounts are shown and when the add form
     * opens, and accountId when the adapter marks the selected row.
     */
    public void setPaymentInfo(String fromCurrency, String toCurrency, String accountId,
                               String amountText, String noteText, String referenceText) {
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
        this.accountId = accountId;
        this.amountText = amountText;
        this.noteText = noteText;
        this.referenceText = referenceText;
    }

    /**
     * Logs the exit event only when both currencies are set. The answer comes from the detail
     * callback, so bindParams must have run first.
     */
    public boolean isValidSelection() {
        if (!TextUtils.isEmpty(fromCurrency) && !TextUtils.isEmpty(toCurrency)) {

            KycEventTracker.logAccountListExit();
        }
        return detailCallback.checkSelection();
    }

    @Override
    public void loadAccounts() {
        showLoading();
        // A new empty list clears the rows while loading. The adapter also clears the list it held
        // before.
        adapter.setAccounts(new ArrayList<Account>(), accountId);
        presenter3.requestAccounts(ownerId, ownerType);
    }

    public void showAccounts(List<Account> accounts) {

        hideRefreshLayout();
        btnAdd.show();
        AccountListView.this.setVisibility(VISIBLE);

        if (selectMode) {

            if (listType == AccountCategory.GATHERING) {
                setToolBarTitle(getContext().getString(StringIds.plus_select_gathering));
            } else if (listType == AccountCategory.REMITTANCE) {
                setToolBarTitle(getContext().getString(StringIds.plus_select_remittance));
            }

            // In select mode, an empty or null result skips the list and opens the add form.
            // Coming from the guide view, a list with no account in the target currency does the
            // same. For example, toCurrency "HKD" with only CNY and JPY accounts opens the form,
            // and the adapter keeps the empty list set by loadAccounts.
            if (null != accounts && accounts.size() > 0) {
                //与目标货币匹配的账户个数为0，直接跳到添加账户页面
                if(fromGuideView) {
                    boolean matchingAccount = false;
                    for (Account account: accounts) {
                        if (TextUtils.equals(account.getBaseCurrency(), toCurrency)) {
                            matchingAccount = true;
                            break;
                        }
                    }
                    if (!matchingAccount) {
                        openAccountForm();
                    } else {
                        tips.setVisibility(View.GONE);
                        adapter.setAccounts(accounts, accountId);
                        // The display event is logged only when both currencies are set, and every
                        // call here passes false as the third argument.
                        if (!TextUtils.isEmpty(fromCurrency) && !TextUtils.isEmpty(toCurrency)) {

                            KycEventTracker.logAccountListDisplay(fromCurrency, toCurrency, false, fromGuideView);
                        }
                    }
                } else {
                    adapter.setAccounts(accounts, accountId);
                    tips.setVisibility(GONE);
                    if (!TextUtils.isEmpty(fromCurrency) && !TextUtils.isEmpty(toCurrency)) {

                        KycEventTracker.logAccountListDisplay(fromCurrency, toCurrency, false, fromGuideView);
                    }
                }
            } else {
                openAccountForm();
            }
        } else {
            setToolBarTitle(getContext().getString(StringIds.plus_account_mangement));
            // In management mode, an empty or null result shows the "no account" tips set in
            // bindParams instead of opening the form.
            if (null != accounts && accounts.size() > 0) {
                tips.setVisibility(View.GONE);
                adapter.setAccounts(accounts, accountId);
                if (!TextUtils.isEmpty(fromCurrency) && !TextUtils.isEmpty(toCurrency)) {

                    KycEventTracker.logAccountListDisplay(fromCurrency, toCurrency, false, fromGuideView);
                }
            } else {
                tips.setVisibility(AccountListView.this.VISIBLE);
            }
        }
    }

    /**
     * Lists the supported banks in a popup under the banner.
     */
    public static class SupportBankClickListener implements View.OnClickListener {

        private final View view;

        public SupportBankClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // The bank data is initialised and loaded on every tap before the names are read. Each
            // name fills both fields of its ActionItem, and the popup is anchored to the tapped
            // view.
            BankManager.init(view.getContext());
            BankManager.getInstance().load();
            List<ActionItem> items = new ArrayList<>();
            for (String name : BankManager.getInstance().getBankNames()) {
                items.add(new ActionItem(name, name));
            }
            new ActionPopup(view.getContext(), items).showAsDropDown(v);
        }
    }

    /**
     * In select mode hands the tapped account to the activity; otherwise opens it in the detail.
     */
    static class AccountSelectListener implements AccountListAdapter.AccountClickListener {

        private final AccountListView view;

        AccountSelectListener(AccountListView view) {
            this.view = view;
        }

        @Override
        public void onAccountClick(Account account) {
            if (view.selectMode) {
                view.activity.onAccountChosen(account);
            } else {
                // Outside select mode, the detail callback receives the tapped account together
                // with its currency and category.
                view.detailCallback.bindAccount(account.getBaseCurrency(), account.getCategory(), false, account);
            }
        }
    }

    /**
     * Opens the add-account form for the target currency.
     */
    static class AddAccountClickListener implements View.OnClickListener {

        private final AccountListView view;

        AddAccountClickListener(AccountListView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.openAccountForm();
        }
    }

    /**
     * Leaves the list as the back key does.
     */
    static class ToolBarExitListener implements View.OnClickListener {

        private final AccountListView view;

        ToolBarExitListener(AccountListView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.activity.onBackPressed();
        }
    }

    /**
     * Loads the accounts again after a failed load.
     */
    static class RetryClickListener implements View.OnClickListener {

        private final AccountListView view;

        RetryClickListener(AccountListView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.loadAccounts();
        }
    }
}
