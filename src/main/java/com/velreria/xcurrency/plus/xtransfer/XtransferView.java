/*
 * Runs the currency-transfer panel: the user types an amount on the send or receive side, and the
 * other side, the fee, transfer-amount and rate rows, the min/max checks and the saving text are
 * recomputed from the current quote. Keyboard keys go to the presenter, which calls back into
 * setters such as onInputText, setProcessMoney and the status callbacks. The start button sets
 * pendingSubmit and reloads the transfer status. Whichever status callback runs next consumes that
 * flag and opens KYC, the order flow, a host action or the repeat-transfer dialog. Nested static
 * classes hold the click, animation and dialog handlers, each with a back reference to the panel.
 */
package com.velreria.xcurrency.plus.xtransfer;

import com.velreria.xcurrency.plus.HistoryOrderActivity;
import com.velreria.xcurrency.plus.OrderActivity;
import com.velreria.xcurrency.plus.RealKycActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velreria.currency.Currency;
import tools.calculator.core.NumberFormatter;
import common.ui.view.inject.ActivityViewInjector;
import base.util.ui.display.DensityUtils;

import com.velreria.account.entity.account.Account;
import com.velreria.appconfig.entity.response.AppConfigResponse;
import com.velreria.keyboard.KeyboardLayouts;
import com.velreria.keyboard.KeyboardView;
import com.velreria.keyboard.listener.KeyboardListener;
import com.velreria.price.entity.response.OnePriceData;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.MainActivity;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.util.AccountManager;
import com.velreria.xcurrency.plus.util.AccountNavigator;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.base.feature.util.ColorUtils;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.util.LinkSpanUtil;
import com.velreria.xcurrency.plus.util.PriceCalculator;
import com.velreria.base.feature.util.TouchUtils;
import com.velreria.xcurrency.plus.order.entity.ConfirmOrderRequestData;
import com.velreria.xcurrency.plus.order.entity.Order;
import com.velreria.xcurrency.plus.ui.RotateImage;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A custom view that is also the presenter's callback target and the keyboard's key listener;
 * onFinishInflate binds the handlers, and initAfterInflate must run before show() because it sizes
 * the keyboard and initialises the presenter.
 */
public class XtransferView extends BaseView implements XtransferContract, KeyboardListener {

    /**
     * Set by setAccount and copied into every ConfirmOrderRequestData built for submitTransfer and
     * openOrderPage.
     */
    private Account account;

    /**
     * Cast from the constructor's context, so the view must be inflated inside an Activity;
     * release() sets it to null, after which toasts are discarded and isHostPaused falls back to
     * hostPaused.
     */
    private Activity activity;

    /**
     * Host callbacks; every use checks for null, so a panel with no listener still works but
     * reports nothing.
     */
    TransferListener listener;

    @BindView(R2.id.start_transfer)
    TextView startTransferText;

    @BindView(R2.id.layout_start_transfer)
    RelativeLayout startTransferLayout;

    @BindView(R2.id.prompt)
    TextView prompt;

    @BindView(R2.id.preferential)
    TextView preferential;

    @BindView(R2.id.view_transfer_input_money)
    InputMoneyView transferView;

    @BindView(R2.id.view_receive_input_money)
    InputMoneyView receiveView;

    @BindView(R2.id.view_transfer_fee)
    MoneyProcessView transferFee;

    @BindView(R2.id.view_transfer_money)
    MoneyProcessView transferMoney;

    @BindView(R2.id.view_reference_rate)
    MoneyProcessView referenceRate;

    @BindView(R2.id.transfer_keyboard_view)
    KeyboardView keyboardView;

    @BindView(R2.id.xtransfer_scroll_view)
    ScrollView xtransferScrollView;

    @BindView(R2.id.loading_layout)
    FrameLayout loadingLayout;

    @BindView(R2.id.refresh_image)
    RotateImage refreshImage;

    @BindView(R2.id.jp_bank_limit)
    TextView jpBankLimit;

    @BindView(R2.id.xtransfer_padding_top)
    View paddingTop;

    /**
     * Raw screen Y of the last ACTION_DOWN, compared in dispatchTouchEvent to tell a tap from a
     * drag.
     */
    private int touchStartY = 0;
    private boolean touchMoved = false;

    /**
     * When false, toggleKeyboard returns at once, so the keyboard can neither open nor close.
     */
    boolean keyboardEnabled = true;

    /**
     * The latest quote from onPriceLoaded; it is null until the first successful load, and
     * calculateTransferAmount and the order's activity name read it.
     */
    OnePriceData priceData;

    /**
     * Becomes true at the end of the first show(); until then toasts are dropped and the rate
     * countdown is not restarted.
     */
    private boolean loaded = false;

    ConfirmDialog retransferDialog;

    // -1 未开户或认证失败
    // 0 网络错误
    // 1 可转账
    // 2 审核中
    // 3 审核中且不允许重复转账
    private int transferStatus = -1;
    /**
     * Set by markPendingAndRefresh and cleared by the first status callback that follows, so one
     * button press submits at most once.
     */
    private boolean pendingSubmit = false;

    /**
     * Channel of the current pair, taken from the app config's xtList; it keeps its previous value
     * when the config or list is missing, and it goes into orders, KYC intents and the compare
     * link.
     */
    String channel = "normal";

    int mode;

    int selectedIndex;

    /**
     * Records which side last opened its currency list, so setSymbolForInput knows which field
     * gets the picked symbol.
     */
    boolean transferSideActive = true;

    /**
     * Top padding picked in initAfterInflate from the screen height; setPromptVisible(false)
     * restores it.
     */
    private int paddingTopHeight = 0;

    /**
     * Channels whose "under review" toast has been shown, so onTransferReady toasts once per
     * channel for this view instance.
     */
    private ArrayList<String> channelsShown = new ArrayList<>();

    /**
     * Created during field initialisation with this panel as its view, so it exists before any
     * constructor body or inflate callback runs.
     */
    XtransferPresenter presenter = new XtransferPresenterImpl(this);
    private boolean promptVisible;

    public XtransferView(Context context) {
        this(context, null);
    }

    public XtransferView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XtransferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initListeners();
    }

    private void initListeners() {
        bindTransferListeners();
        bindReceiveListeners();
        bindStartTransferListener();
    }

    private void bindReceiveListeners() {
        receiveView.setListener(new ReceiveInputCallback(this));
        receiveView.setOnclickListenerForInputView(new ReceiveClickCallback(this));
    }

    private void bindStartTransferListener() {
        startTransferLayout.setOnClickListener(new StartTransferClickListener(this));
    }

    private void bindTransferListeners() {
        transferView.setListener(new TransferInputCallback(this));
        transferView.setOnclickListenerForInputView(new TransferClickCallback(this));
    }

    /**
     * Returns the figure used in the saving text: "0" when the send amount is zero (for example
     * with empty input), otherwise "2".
     */
    private String getDay() {
        if (transferView.getInputNumber() == 0) {
            return "0";
        }
        return "2";
    }

    /**
     * Lets callers account for the prompt's height only while it is visible.
     */
    final int getPromptShowHeight() {
        if (prompt.getVisibility() == VISIBLE) {
            return prompt.getHeight();
        }
        return 0;
    }

    /**
     * Sends the presenter the same "del" key as the keyboard, then closes the keyboard if it is
     * open.
     */
    public void clearInput() {
        presenter.input("del");
        hideKeyboardIfShown();
    }

    /**
     * Called with the text the presenter produced for the field that has the cursor. On the send
     * side the fee rows are refreshed first, and the receive amount is then computed from the rate
     * and fee rows in their refreshed state. On the receive side the send amount is set first,
     * because updateFees builds all three rows from the send field's text. Validation and the
     * saving text always run last, after both fields hold their new values.
     */
    public void onInputText(String text) {
        if (transferView.isCursorShowing()) {
            transferView.setInputTextValue(text);
            updateFees(priceData, !TextUtils.isEmpty(text));

            receiveView.setInputTextValue(presenter.calculateReceiveAmount(transferView.getInputNumber(),
                    referenceRate.getMoney(), transferFee.getMoney(), receiveView.getSymbol()));
        } else if (receiveView.isCursorShowing()) {
            receiveView.setInputTextValue(text);
            transferView.setInputTextValue(presenter.calculateTransferAmount(receiveView.getInputNumber(), priceData,
                    transferView.getSymbol(), receiveView.getSymbol()));
            updateFees(priceData, !TextUtils.isEmpty(text));
        }
        validateInput(text);
        updatePreferentialText();
    }

    /**
     * A send amount in error state counts as 0 for the saving amount; the result is concatenated
     * straight onto the send symbol, with no space.
     */
    private void updatePreferentialText() {
        String preferentialNumber = PriceCalculator.calculatePreferentialAmount(transferView.isTitleError() ? 0 : transferView.getInputNumber(),
                referenceRate.getMoney(), receiveView.getInputNumber(), transferView.getSymbol(), receiveView.getSymbol());
        preferential.setText(
                buildPreferentialText((Activity) this.getContext(),
                        preferentialNumber + transferView.getSymbol(), getDay(), transferView.getSymbol(), receiveView.getSymbol()
                ));
    }

    /**
     * Same recompute order as onInputText, but it reads the current field texts instead of a new
     * value; it runs after a new quote arrives so the amounts follow the new rates.
     */
    private void onInputChanged() {
        if (transferView.isCursorShowing()) {
            updateFees(priceData, !TextUtils.isEmpty(transferView.getInputText()));
            receiveView.setInputTextValue(presenter.calculateReceiveAmount(transferView.getInputNumber(), referenceRate.getMoney(), transferFee.getMoney(), receiveView.getSymbol()));
        } else if (receiveView.isCursorShowing()) {
            transferView.setInputTextValue(presenter.calculateTransferAmount(receiveView.getInputNumber(), priceData, transferView.getSymbol(), receiveView.getSymbol()));
            updateFees(priceData, !TextUtils.isEmpty(receiveView.getInputText()));
        }
        validateInput(transferView.getInputText());
        updatePreferentialText();
    }

    /**
     * The silence flag is the caller's refresh/presence flag. A toast is shown only if no discard
     * rule fires, the host is running, its main view is not visible, this panel is visible and has
     * been shown at least once.
     */
    private void showToastIfNeeded(boolean silence, int msgResId) {
        if (needResetSuppressToastAndDiscard(silence)) return;
        if (((MainActivity)activity).isPaused()) return;
        if (((MainActivity)activity).isMainViewVisible()) return;
        if (this.getVisibility() != VISIBLE) return;
        if (!loaded) return;
        Toast.makeText(getContext(), msgResId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true to drop the toast. A pending suppressToast drops exactly one toast and clears
     * itself. Otherwise a silent request is dropped, and so is any request when the host is not a
     * MainActivity, for example after release() has nulled activity.
     */
    private boolean needResetSuppressToastAndDiscard(boolean silence) {
        if (!suppressToast) {
            if (!silence) {
                if (activity != null && activity instanceof MainActivity) {
                    // Normal case, do nothing
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            suppressToast = false;
            return true;
        }
        return false;
    }

    /**
     * Set by onTransferReady when it shows its own review toast, so the price-result toast that
     * may follow is dropped instead of stacking on it.
     */
    private boolean suppressToast = false;

    /**
     * Runs after a symbol change: it clears the input, re-syncs the symbols through the presenter
     * only for a send-side change, reloads status and prices, and stops the rate countdown.
     */
    final void onRefresh(boolean resetTransferSide) {
        presenter.input("del");
        if (resetTransferSide) {
            presenter.updateSymbol(transferView.getSymbol(), transferView.getOldSymbol());
        }
        refreshChannelAndPrices();
        referenceRate.stopCountdown();
    }

    /**
     * Blanks the three rows by passing null price data. Restarting the countdown means
     * ReferenceRateListener triggers another reload when it ends, so a failed quote is retried.
     */
    public void onPriceFailed(boolean isRefresh) {
        loadingLayout.setVisibility(GONE);
        updateFees(null, false);
        if (loaded) {
            referenceRate.startCountdown();
        }
        showToastIfNeeded(isRefresh, StringIds.plus_refresh_price_fail);
    }


    public void hideLoadingOnly() {
        loadingLayout.setVisibility(GONE);
    }

    /**
     * Returns whether the keyboard was open, so a caller such as a back-press handler can tell if
     * the event was used.
     */
    public boolean hideKeyboardIfShown() {
        if (keyboardView.getVisibility() == VISIBLE) {
            toggleKeyboard(false);
            return true;
        }
        return false;
    }

    /**
     * The pairs of the app config fetched on this start.
     */
    public void onConfigLoaded() {
        // Re-runs the presenter's init; initAfterInflate runs the same call during setup.
        presenter.init();
    }

    /**
     * Screen-dependent sizing: below 720dp of screen height the keyboard gets a third of the
     * screen and 16dp of top padding, otherwise 0.382 and 48dp. For example, at density 3 the
     * threshold is 2160px, so a 2000px screen gets a keyboard of (int)(2000*0.333)=666px.
     */
    public void initAfterInflate() {
        transferView.configure(true, getContext().getResources().getString(StringIds.plus_transfer_money_no), getContext().getResources().getString(StringIds.plus_input_transfer_money));
        transferView.setInputViewSize(30f);
        transferView.setInputHintViewSize(20f);

        receiveView.configure(false, getContext().getResources().getString(StringIds.plus_receive_money), "0.00");
        receiveView.setInputViewSize(30f);
        receiveView.setInputHintViewSize(30f);

        transferFee.hideDot();
        transferMoney.hideDot();
        referenceRate.hideDot();

        jpBankLimit.setTypeface(FontUtils.getTypeface());

        // The countdown uses one base color at 0.2 and 0.5 alpha.
        referenceRate.setCountdownColor(ColorUtils.withAlpha(Color.parseColor("#f5a623"), 0.2f),
                ColorUtils.withAlpha(Color.parseColor("#f5a623"), 0.5f), 0);

        presenter.init();

        referenceRate.setListener(new ReferenceRateListener(this));

        int screenHeight = ActivityViewInjector.getScreenHeight(getContext());
        if (screenHeight < DensityUtils.dpToPx(getContext(), 720f)) {
            // 键盘占用屏幕总高度的0.333
            keyboardView.getLayoutParams().height = (int) (screenHeight * 0.333);
            paddingTopHeight = DensityUtils.dpToPx(getContext(), 16f);
        } else {
            // 键盘占用屏幕总高度的0.382
            keyboardView.getLayoutParams().height = (int) (screenHeight * 0.382);
            paddingTopHeight = DensityUtils.dpToPx(getContext(), 48f);
        }
        paddingTop.getLayoutParams().height = paddingTopHeight;
        keyboardView.setLayoutParams(keyboardView.getLayoutParams());

        preferential.setTypeface(FontUtils.getTypeface());

        // Makes clickable spans in the prompt text respond to taps.
        prompt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Unlike hideLoadingOnly, this also hides the prompt, but it leaves paddingTop at its prompt
     * height because it skips setPromptVisible.
     */
    public void hideLoading() {
        loadingLayout.setVisibility(GONE);
        prompt.setVisibility(GONE);
    }

    /**
     * Status outcome: not verified or verification failed. On a refresh the prompt is left
     * untouched. With a submit pending, the host gets action 3; otherwise an open keyboard is
     * closed.
     */
    public void onKycFailed(boolean isRefresh) {
        KycEventTracker.logTransferState(transferView.getSymbol(), receiveView.getSymbol(), 3);
        transferStatus = -1;
        if (!isRefresh) {
            setPromptVisible(true);
            String countryStr = getContext().getString(StringIds.plus_china);
            // The prompt names the send side's country: the JPY send side gets the Japan string,
            // any other currency the China string.
            if (TextUtils.equals(transferView.getSymbol(), "JPY")) {
                countryStr = getContext().getString(StringIds.plus_jp);
            }
            String promptContent = String.format(getContext().getString(StringIds.plus_kyc_review_fail), countryStr);
            prompt.setText(promptContent);
        }
        startTransferText.setText(StringIds.plus_start_account_transfer);
        if (pendingSubmit) {
            pendingSubmit = false;
            if (listener != null) {
                listener.onTransferAction(transferView.getSymbol(), receiveView.getSymbol(), 3);
            }
        } else if (keyboardView.getVisibility() == VISIBLE) {
            toggleKeyboard(false);
        }
    }

    /**
     * Status outcome with action 0 for a pending submit; fromPresence keeps the prompt as it is.
     */
    public void onAccountTransferStarted(boolean fromPresence) {
        KycEventTracker.logTransferState(transferView.getSymbol(), receiveView.getSymbol(), 1);
        transferStatus = -1;
        if (!fromPresence) {
            setPromptVisible(false);
        }
        startTransferText.setText(StringIds.plus_start_account_transfer);
        if (pendingSubmit) {
            pendingSubmit = false;
            if (listener != null) {
                listener.onTransferAction(transferView.getSymbol(), receiveView.getSymbol(), 0);
            }
        }
    }

    /**
     * The only outcome that submits directly (status 1): a pending press goes straight to
     * submitTransfer, with no pending-KYC flag.
     */
    public void onTransferInputFinished(boolean fromResume) {
        transferStatus = 1;
        if (!fromResume) {
            setPromptVisible(false);
        }
        startTransferText.setText(StringIds.plus_start_transfer);
        if (pendingSubmit) {
            pendingSubmit = false;
            submitTransfer(false);
        }
    }

    /**
     * Arms the submit and starts the status reload whose callback decides what the press does.
     */
    public void markPendingAndRefresh() {
        pendingSubmit = true;
        refreshChannelAndPrices();
    }

    /**
     * Only a logged-in user triggers the loading overlay and the status load; a logged-out user
     * just has the prompt hidden. The host hears whether the pair is JPY to CNY only while this
     * panel is visible.
     */
    public void refreshChannelAndPrices() {
        AppConfigResponse appConfig = AccountManager.getAppConfig(getContext());
        if (appConfig != null && appConfig.xtList != null) {
            channel = appConfig.xtList.getCurrencyPairChannel(transferView.getSymbol(), receiveView.getSymbol());
        }
        if (AccountUtils.isLoggedIn(getContext())) {
            loadingLayout.setVisibility(VISIBLE);
            presenter.loadTransferStatus(transferView.getSymbol(), receiveView.getSymbol(), channel);
        } else {
            setPromptVisible(false);
        }
        if (this.getVisibility() == VISIBLE) {
            if (listener != null) {
                listener.onPanelToggled(isJpyToCny());
            }
        }
    }

    private boolean isJpyToCny() {
        return TextUtils.equals(transferView.getSymbol(), "JPY")
                && TextUtils.equals(receiveView.getSymbol(), "CNY");
    }

    /**
     * Clears pendingSubmit, so a press whose status load failed is dropped rather than replayed
     * later; this toast skips the checks in showToastIfNeeded.
     */
    public void onNetworkError() {
        transferStatus = 0;
        loadingLayout.setVisibility(GONE);
        pendingSubmit = false;
        Toast.makeText(getContext(), StringIds.plus_error_network_tips, Toast.LENGTH_SHORT).show();
    }

    /**
     * Status outcome under review: status 3 when KYC is pending, else 2. A pending press sends
     * action 1 for status 2 or opens the repeat-transfer dialog for status 3. The review toast
     * appears once per channel and only while the host is not paused.
     */
    public void onTransferReady(boolean fromPresence, boolean isPendingKyc) {
        KycEventTracker.logTransferState(transferView.getSymbol(), receiveView.getSymbol(), 2);
        if (isPendingKyc) {
            transferStatus = 3;
        } else {
            transferStatus = 2;
        }
        if (!fromPresence) {
            setPromptVisible(false);
        }

        boolean showToast = false;
        if (!channelsShown.contains(channel)) {
            channelsShown.add(channel);
            showToast = true;
        }

        if (showToast) {
            suppressToast = true;
            String countryStr = getContext().getString(StringIds.plus_china);
            if (TextUtils.equals(transferView.getSymbol(), "JPY")) {
                countryStr = getContext().getString(StringIds.plus_jp);
            }

            if (!isHostPaused()) {
                String promptContent = String.format(getContext().getString(StringIds.plus_kyc_reviewing), countryStr);
                Toast.makeText(getContext(), promptContent, Toast.LENGTH_SHORT).show();
            }
        }
        startTransferText.setText(StringIds.plus_start_transfer);

        if (pendingSubmit) {
            pendingSubmit = false;
            if (transferStatus == 2) {
                if (listener != null) {
                    listener.onTransferAction(transferView.getSymbol(), receiveView.getSymbol(), 1);
                }
            } else if (transferStatus == 3) {
                showRetransferDialog();
            }
        } else if (keyboardView.getVisibility() == VISIBLE) {
            toggleKeyboard(false);
        }
    }

    /**
     * A logged-out press starts login with request code 4 and logs the attempt; pendingSubmit is
     * not set, so the transfer does not resume by itself after login.
     */
    final void onStartTransferClick() {
        if (AccountUtils.isLoggedIn(getContext())) {
            markPendingAndRefresh();
        } else {
            AccountUtils.login((Activity) getContext(), 4);
            KycEventTracker.logLoginEntry(1);
            KycEventTracker.logTransferState(transferView.getSymbol(), receiveView.getSymbol(), 0);
        }
    }

    /**
     * Opening shows the keyboard first and slides it up from its own height to 0. Closing first
     * lets the scroll view wrap its content again, and the posted runnable tells the host after
     * that layout pass. The keyboard then slides down over 300ms and is set GONE in the
     * animation's end callback.
     */
    final void toggleKeyboard(boolean open) {
        if (!keyboardEnabled) return;
        if (open) {
            keyboardView.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onKeyboardShown();
            }
        } else {
            xtransferScrollView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            xtransferScrollView.setLayoutParams(xtransferScrollView.getLayoutParams());

            xtransferScrollView.post(new KeyboardHideRunnable(this));
        }

        int keyboardHeight = keyboardView.getLayoutParams().height;
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, open ? keyboardHeight : 0, open ? 0 : keyboardHeight);
        translateAnimation.setDuration(300);
        translateAnimation.setAnimationListener(new KeyboardAnimationListener(this, open));

        keyboardView.startAnimation(translateAnimation);
    }

    @Override
    public void onKeyClick(int position) {
        // The position indexes the keyboard's current key list, and that key's string, such as a
        // digit or "del", goes to the presenter.
        presenter.input(keyboardView.getCurrentNumberList()[position]);
    }

    @Override
    public void onKeyLongClick(int position) {
        presenter.onLongInput(keyboardView.getCurrentNumberList()[position]);
    }

    /**
     * Uses a fixed 2160px threshold instead of initAfterInflate's 720dp. With a navigation bar its
     * height is subtracted: for example, 1920px with a 126px bar gives
     * (int)(1920*0.333)-126=639-126=513px.
     */
    public void adjustKeyboardHeight() {
        int screenHeight = ActivityViewInjector.getScreenHeight(getContext());

        Window window = ((Activity) getContext()).getWindow();
        if (ActivityViewInjector.hasNavigationBar(window)) {
            if (screenHeight < 2160) {
                // 键盘占用屏幕总高度的0.333
                keyboardView.getLayoutParams().height = (int) (screenHeight * 0.333) - ActivityViewInjector.getNavigationBarHeight(getContext());
            } else {
                // 键盘占用屏幕总高度的0.382
                keyboardView.getLayoutParams().height = (int) (screenHeight * 0.382) - ActivityViewInjector.getNavigationBarHeight(getContext());
            }
        } else {
            if (screenHeight < 2160) {
                // 键盘占用屏幕总高度的0.333
                keyboardView.getLayoutParams().height = (int) (screenHeight * 0.333);
            } else {
                // 键盘占用屏幕总高度的0.382
                keyboardView.getLayoutParams().height = (int) (screenHeight * 0.382);
            }
        }
        keyboardView.setLayoutParams(keyboardView.getLayoutParams());
    }

    @Override
    public void hide() {
        super.hide();
        KycEventTracker.endPage(activity, "xTransfer");
    }

    /**
     * Each show puts the cursor on the send side and reloads status and prices. Only the first
     * show prepares the presenter, syncs the symbols, blanks the rows, and shows loading with the
     * countdown stopped.
     */
    @Override
    public void show() {
        super.show();
        KycEventTracker.startPage(activity, "xTransfer");

        transferView.show();
        transferView.setCursorShowStatus(true);
        receiveView.show();
        receiveView.setCursorShowStatus(false);

        transferFee.show();
        referenceRate.show();

        if (!loaded) {
            presenter.prepare();
            presenter.updateSymbol(transferView.getSymbol(), transferView.getOldSymbol());
            updateFees(null, false);
        }
        refreshChannelAndPrices();
        if (!loaded) {
            loadingLayout.setVisibility(VISIBLE);
            referenceRate.stopCountdown();
        }
        // Set after the first-show block so that block runs once, and so later price callbacks may
        // toast and restart the countdown.
        loaded = true;
    }

    public void setListener(TransferListener listener) {
        this.listener = listener;
    }

    /**
     * Pause state reported by a non-MainActivity host; MainActivity hosts are asked directly
     * instead.
     */
    private boolean hostPaused;

    /**
     * A host other than MainActivity tells the panel when it pauses.
     */
    public void setActivityPause(boolean paused) {
        hostPaused = paused;
    }

    private boolean isHostPaused() {
        return activity instanceof MainActivity ? ((MainActivity) activity).isPaused() : hostPaused;
    }

    /**
     * Sets up a three-column number pad with the given key images and makes this panel the target
     * of its key clicks.
     */
    public void setKeyboardValue(Drawable[] drawables) {
        keyboardView.setNumColumns(3);
        keyboardView.setKeyLayout(KeyboardLayouts.NUMBER, drawables);
        keyboardView.setKeyCodePressedColor(ColorUtils.withAlpha(Color.parseColor("#cccccc"), 0.29f));
        keyboardView.setListener(this);
    }

    /**
     * A tap that lands outside both amount fields, the keyboard and the start button closes the
     * keyboard. The event is still passed to the children in every case.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Falls out of the switch to the drag test below, the same as ACTION_DOWN.
                break;

            case MotionEvent.ACTION_UP:
                if (!touchMoved) {
                    int touchX = (int) ev.getRawX();
                    int touchY = (int) ev.getRawY();

                    if (!TouchUtils.isPointInView(transferView, touchX, touchY)
                            && !TouchUtils.isPointInView(receiveView, touchX, touchY)
                            && !TouchUtils.isPointInView(keyboardView, touchX, touchY)
                            && !TouchUtils.isPointInView(startTransferLayout, touchX, touchY)) {
                        if (keyboardView.getVisibility() == VISIBLE) {
                            toggleKeyboard(false);
                        }
                    }
                }

                return super.dispatchTouchEvent(ev);

            default:
                return super.dispatchTouchEvent(ev);
        }

        // Movement over 20px from the down point counts as a drag, so the following ACTION_UP does
        // not close the keyboard; on ACTION_DOWN the distance is 0, which clears the flag.
        if (Math.abs(ev.getRawY() - touchStartY) > 20f) {
            touchMoved = true;
        } else {
            touchMoved = false;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Host-side callbacks for keyboard visibility, status-driven actions, the compare link, the
     * pair type and currency-list requests.
     */
    public interface TransferListener {
        void onKeyboardShown();
        void onDismissed();
        void onTransferRequest(String fromCurrency, String toCurrency, String channel, String currencyPairType, double transferMoney, double fee, double exchangeRate, double receiveMoney, OnePriceData priceData);
        /**
         * This panel sends transferAction 0 (account transfer started), 1 (under review) and 3
         * (KYC failed).
         */
        void onTransferAction(String fromCurrency, String toCurrency, int transferAction);

        void onPreferentialAction(String marketType, String fromCurrency, String toCurrency);

        void onPanelToggled(boolean jpyToCnySelected);

        void onSymbolsChanged(List<ActionItem> symbols, String fromOldSymbol, boolean isTransferSide, String newSymbol);
    }

    /**
     * Type codes match buildProcessMoney's row codes: 1 fee, 2 transfer amount, 3 reference rate;
     * any other code is ignored.
     */
    public void setProcessMoney(int type, double money) {
        switch (type) {
            case 1:
                transferFee.setMoney(money);
                break;
            case 2:
                transferMoney.setMoney(money);
                break;
            case 3:
                referenceRate.setMoney(money);
                break;

            default:
                break;
        }
    }

    /**
     * Only the rate row (type 3) takes a tag, shown with the best-rate label; other types are
     * ignored.
     */
    public void setProcessTag(int type, String tagValue) {
        switch (type) {
            case 3:
                referenceRate.setTagValue(getContext().getString(StringIds.plus_rate_best_whole_network), tagValue);
                break;

            default:
                break;
        }
    }

    /**
     * The second argument is true when the active field has text; onPriceFailed passes null data
     * and false to blank the rows.
     */
    public void updateFees(OnePriceData onePriceData, boolean isInputEmpty) {
        transferFee.setMoneyText(presenter.buildProcessMoney(onePriceData, 1, transferView.getInputText(), transferView.getSymbol(), receiveView.getSymbol(), isInputEmpty));
        transferMoney.setMoneyText(presenter.buildProcessMoney(onePriceData, 2, transferView.getInputText(), transferView.getSymbol(), receiveView.getSymbol(), isInputEmpty));
        referenceRate.setMoneyText(presenter.buildProcessMoney(onePriceData, 3, transferView.getInputText(), transferView.getSymbol(), receiveView.getSymbol(), isInputEmpty));
    }

    /**
     * Drops the host listener and activity, then releases the dialog, both fields, the three rows
     * and the keyboard, each only if it is non-null.
     */
    @Override
    public void release() {
        super.release();
        listener = null;
        activity = null;

        if (retransferDialog != null) retransferDialog.release();

        if (transferView != null) transferView.release();
        if (receiveView != null) receiveView.release();
        if (transferFee != null) transferFee.release();
        if (transferMoney != null) transferMoney.release();
        if (referenceRate != null) referenceRate.release();

        if (keyboardView != null) keyboardView.release();
    }

    /**
     * The picked symbol goes to the side whose list was opened last. The saving text resets to "0
     * " plus the send symbol, with a space, unlike updatePreferentialText.
     */
    public void setSymbolForInput(ActionItem symbol) {
        if (transferSideActive) {
            transferView.setSelectedSymbol(symbol);
        } else {
            receiveView.setSelectedSymbol(symbol);
        }
        preferential.setText(
                buildPreferentialText((Activity) this.getContext(),
                        "0" + " " + transferView.getSymbol(), getDay(), transferView.getSymbol(), receiveView.getSymbol()
                ));
        // The saving text carries the compare link span, which needs LinkMovementMethod to receive
        // taps.
        preferential.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setSymbolDataForTransfer(List<ActionItem> list, Currency selectedCurrency) {
        transferView.setSymbolData(list, selectedCurrency);
        preferential.setText(
                buildPreferentialText((Activity) this.getContext(),
                        "0" + " " + transferView.getSymbol(), getDay(), transferView.getSymbol(), receiveView.getSymbol()
                ));
        preferential.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setSymbolDataForReceive(List<ActionItem> list, Currency selectedCurrency) {
        receiveView.setSymbolData(list, selectedCurrency);
        preferential.setText(
                buildPreferentialText((Activity) this.getContext(),
                        "0" + " " + transferView.getSymbol(), getDay(), transferView.getSymbol(), receiveView.getSymbol()
                ));
        preferential.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sets the prompt through setPromptVisible so the top padding shrinks to 24dp with it.
     */
    public void showPrompt(CharSequence sequence) {
        setPromptVisible(true);
        prompt.setText(sequence);
    }

    /**
     * The dialog is built once and reused; release() releases it.
     */
    private void showRetransferDialog() {
        if (null == retransferDialog) {
            retransferDialog = new ConfirmDialog(getContext(), getContext().getResources().getString(StringIds.plus_not_allowed_retransfer),
                    getContext().getResources().getString(StringIds.plus_not_allowed_retransfer_prompt),
                    getContext().getResources().getString(StringIds.plus_view_order),
                    getContext().getResources().getString(StringIds.plus_cancel));
            retransferDialog.setButtonListener(new RetransferDialogListener(this));
        }
        retransferDialog.show();
    }

    /**
     * Only the prompt's visibility and the padding's height are changed here; promptVisible
     * records the value passed in.
     */
    private void setPromptVisible(boolean visible) {
        promptVisible = visible;
        if (visible) {
            paddingTop.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 24f);
            prompt.setVisibility(VISIBLE);
        } else {
            paddingTop.getLayoutParams().height = paddingTopHeight;
            prompt.setVisibility(GONE);
        }
    }

    /**
     * Limits come from the presenter for the send currency and are shown with 0 decimals. Empty
     * input clears the title; below the minimum logs code 2, and above the maximum logs code 1,
     * both marking the error. Otherwise the button is enabled only if the counterpart amount
     * computes to non-empty text. For example, with a minimum of 100, an input of 50 shows the min
     * message and disables the button.
     */
    private void validateInput(String inputText) {
        double minMoney = presenter.getMinAmount(transferView.getSymbol());
        double maxMoney = presenter.getMaxAmount(transferView.getSymbol());

        String min = String.format(getContext().getResources().getString(StringIds.plus_min_transfer_remittance), " " + NumberFormatter.format(Double.valueOf(minMoney), 0)) + " " + transferView.getSymbol();
        String max = String.format(getContext().getResources().getString(StringIds.plus_max_transfer_remittance), " " + NumberFormatter.format(Double.valueOf(maxMoney), 0)) + " " + transferView.getSymbol();

        String plus_transfer_money_no = getContext().getResources().getString(StringIds.plus_transfer_money_no);

        if (TextUtils.isEmpty(inputText)) {
            transferView.setTitleText(false, plus_transfer_money_no);
            startTransferLayout.setSelected(false);
        } else if (transferView.getInputNumber() < minMoney) {
            transferView.setErrorStatus(true);
            KycEventTracker.logAmountError(transferView.getSymbol(), receiveView.getSymbol(), transferView.getInputText(), 2);
            transferView.setTitleText(true, min);
            startTransferLayout.setSelected(false);
        } else if (transferView.getInputNumber() > maxMoney) {
            transferView.setErrorStatus(true);
            KycEventTracker.logAmountError(transferView.getSymbol(), receiveView.getSymbol(), transferView.getInputText(), 1);
            transferView.setTitleText(true, max);
            startTransferLayout.setSelected(false);
        } else {
            transferView.setErrorStatus(false);
            // Recomputes the amount for the side without the cursor only to test that it is
            // non-empty; no field is updated here.
            String receiveMoneyText = transferView.isCursorShowing() ? presenter.calculateReceiveAmount(transferView.getInputNumber(), referenceRate.getMoney(), transferFee.getMoney(), receiveView.getSymbol()) :
                    presenter.calculateTransferAmount(receiveView.getInputNumber(), priceData, transferView.getSymbol(), receiveView.getSymbol());
            transferView.setTitleText(false, plus_transfer_money_no);

            if (TextUtils.isEmpty(receiveMoneyText)) {
                startTransferLayout.setSelected(false);
            } else {
                startTransferLayout.setSelected(true);
            }
        }
    }

    /**
     * Sends the current order, with the account attached, into the transfer flow, along with which
     * side had the cursor and the pending-KYC flag.
     */
    public void submitTransfer(boolean isPendingKyc) {
        ConfirmOrderRequestData confirmOrderRequestData = getCurrentConfirmOrderRequestData();
        confirmOrderRequestData.account = account;
        AccountNavigator.startTransfer((Activity) getContext(), transferView.getSymbol(), receiveView.getSymbol(), confirmOrderRequestData,
                transferView.isCursorShowing(), isPendingKyc);
    }

    /**
     * Builds the order from what the panel currently shows. JPY and KRW amounts are cut to whole
     * numbers: an input of 12345.6 JPY becomes amount 12345 with amountStr formatted to 0
     * decimals, while other currencies keep 2. Tags are copied only when non-empty.
     */
    public ConfirmOrderRequestData getCurrentConfirmOrderRequestData() {
        ConfirmOrderRequestData confirmOrderRequestData = new ConfirmOrderRequestData();
        Order order = new Order();
        // 出售货币符号
        order.sellCur = transferView.getSymbol();
        // 购买货币符号
        order.buyCur = receiveView.getSymbol();
        // 出售货币数量
        boolean isSellInteger = TextUtils.equals("JPY", order.sellCur) || TextUtils.equals("KRW", order.sellCur);
        order.amount = isSellInteger ? (int) transferView.getInputNumber() : transferView.getInputNumber();
        order.amountStr = isSellInteger ? NumberFormatter.format(Double.valueOf(order.amount), 0) : NumberFormatter.format(Double.valueOf(order.amount), 2);
        // The transfer-amount row is truncated by the sell currency's rule, not the buy side's.
        order.price = isSellInteger ? (int) transferMoney.getMoney() : transferMoney.getMoney();
        // 购买货币数量
        boolean isBuyInteger = TextUtils.equals("JPY", order.buyCur) || TextUtils.equals("KRW", order.buyCur);
        order.cost = isBuyInteger ? (int) receiveView.getInputNumber() : receiveView.getInputNumber();
        order.costStr = isBuyInteger ? NumberFormatter.format(Double.valueOf(order.cost), 0) : NumberFormatter.format(Double.valueOf(order.cost), 2);
        // 手续费
        order.fee = transferFee.getMoney();
        // The fee string is always formatted with 0 decimals, whatever the currency.
        order.feeStr = NumberFormatter.format(transferFee.getMoney(), 0);
        // 参考汇率
        order.rate = referenceRate.getMoney();
        // Rate formatting depends on the sell currency.
        order.rateStr = PriceCalculator.formatRate(referenceRate.getMoney(), order.sellCur);
        // 手续费标签
        if (!TextUtils.isEmpty(transferFee.getTagValue()))
            order.feeTag = transferFee.getTagValue();
        // 最优汇率标签
        if (!TextUtils.isEmpty(referenceRate.getTagValue()))
            order.rateTag = referenceRate.getTagValue();

        // 设置order
        confirmOrderRequestData.order = order;
        // 设置渠道
        confirmOrderRequestData.channel = channel;
        // 设置活动名称
        confirmOrderRequestData.actName = PriceCalculator.getActName(priceData);

        return confirmOrderRequestData;
    }

    /**
     * The order page is opened with request code 0.
     */
    public void openOrderPage() {
        // Same order data as submitTransfer, but sent as an intent extra to OrderActivity together
        // with the cursor side.
        ConfirmOrderRequestData confirmOrderRequestData = getCurrentConfirmOrderRequestData();

        confirmOrderRequestData.account = account;

        Intent openOrderIntent = new Intent(getContext(), OrderActivity.class);

        openOrderIntent.putExtra("CONFIRM_ORDER_REQUEST_DATA", confirmOrderRequestData);
        openOrderIntent.putExtra("IS_XTRANSFER_CURSOR", transferView.isCursorShowing());
        ((Activity) getContext()).startActivityForResult(openOrderIntent, 0);
    }

    /**
     * Date-window check based on the device clock.
     */
    final boolean isInPromotionPeriod() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; adding 1 makes it match the month numbers tested below.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        // 2019年4月1日至5月6日属于优惠期
        if (year == 2019) {
            if (month > 5) {
                return false;
            }

            if (month == 4) {
                return true;
            }

            // Only the later month has a day cutoff; the earlier month counts in full.
            if (month == 5) {
                return day <= 6;
            }
        }
        return false;
    }

    /**
     * Opens identity verification for the current pair and channel with request code 9, then logs
     * the entry.
     */
    public void openRealKyc() {
        Intent realKycIntent = new Intent(getContext(), RealKycActivity.class);
        realKycIntent.putExtra("transfer_symbol", transferView.getSymbol());
        realKycIntent.putExtra("receive_symbol", receiveView.getSymbol());
        realKycIntent.putExtra("channel", channel);
        ((Activity) getContext()).startActivityForResult(realKycIntent, 9);

        KycEventTracker.logKycEntry(2, transferView.getSymbol(), receiveView.getSymbol());
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Stores the quote both here and in PriceCalculator's shared state before recomputing, since
     * the amount calculations read it; a new countdown then times the quote.
     */
    public void onPriceLoaded(OnePriceData onePriceData, boolean fromPresence) {
        loadingLayout.setVisibility(GONE);

        showToastIfNeeded(fromPresence, StringIds.plus_refresh_price_success);

        priceData = onePriceData;
        PriceCalculator.setQuote(onePriceData);
        onInputChanged();
        if (loaded) {
            referenceRate.startCountdown();
        }
    }

    /**
     * Colors the first occurrence of the amount text and the last occurrence of the day figure
     * inside the formatted string, then appends the compare link on its own line. The link
     * captures the pair as it is now.
     */
    private SpannableStringBuilder buildPreferentialText(Activity activity, String content, String day, String fromSymbol, String toSymbol) {
        String text = String.format(activity.getString(StringIds.plus_xtranfer_preferential), content, day)
                + "\n";
        SpannableString ss1 = new SpannableString(text);
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#2b3038")),
                text.indexOf(content),
                text.indexOf(content) + content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#2b3038")),
                text.lastIndexOf(day),
                text.lastIndexOf(day) + day.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        String schemeText = activity.getResources().getString(StringIds.plus_compare_price);
        SpannableString schemeSpannableString = LinkSpanUtil.createClickableSpan(schemeText, 0, schemeText.length(), new CompareLinkListener(this, fromSymbol, toSymbol));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ss1);
        spannableStringBuilder.append(schemeSpannableString);
        return spannableStringBuilder;
    }

    /**
     * The send side's symbol events: its list opens the currency panel for that side, and a new
     * symbol reloads the pair with its receive currencies.
     */
    static class TransferInputCallback implements InputMoneyView.InputMoneyListener {
        private final XtransferView view;

        TransferInputCallback(XtransferView view) {
            this.view = view;
        }

        @Override
        public void onSymbolListClick(List<ActionItem> items) {
            // Records the send side as the target for the symbol the host picks from this list.
            view.transferSideActive = true;
            if (view.listener != null) {
                view.listener.onSymbolsChanged(items, view.transferView.getOldSymbol(), true, view.transferView.getSymbol());
            }
        }

        @Override
        public void onSymbolSelected(String symbol) {
            // true: a send-side change also re-syncs the symbols through the presenter.
            view.onRefresh(true);
        }

        @Override
        public void onSymbolTextSet(String symbol) {
        }
    }

    /**
     * The receive side's symbol events: its list opens the currency panel for that side, and a
     * new symbol reloads the pair.
     */
    static class ReceiveInputCallback implements InputMoneyView.InputMoneyListener {
        private final XtransferView view;

        ReceiveInputCallback(XtransferView view) {
            this.view = view;
        }

        @Override
        public void onSymbolListClick(List<ActionItem> items) {
            // Records the receive side as the target for the next picked symbol.
            view.transferSideActive = false;
            if (view.listener != null) {
                view.listener.onSymbolsChanged(items, view.receiveView.getOldSymbol(), false, view.receiveView.getSymbol());
            }
        }

        @Override
        public void onSymbolSelected(String symbol) {
            // false: only the input, status and prices are reset; the presenter's symbol update is
            // skipped.
            view.onRefresh(false);
        }

        @Override
        public void onSymbolTextSet(String symbol) {
        }
    }

    /**
     * A tap on the send amount moves the cursor there (typing starts afresh when it was on the
     * other side) and opens the keyboard.
     */
    static class TransferClickCallback implements OnClickListener {
        private final XtransferView view;

        TransferClickCallback(XtransferView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (!view.transferView.isCursorShowing()) {
                view.transferView.setCursorShowStatus(true);
                view.receiveView.setCursorShowStatus(false);
                // Same "del" key as a long press, sent only when the cursor actually moves.
                view.presenter.onLongInput("del");
            }
            if (view.keyboardView.getVisibility() != VISIBLE) {
                view.toggleKeyboard(true);
            }
        }
    }

    /**
     * A tap on the receive amount moves the cursor there (typing starts afresh when it was on the
     * other side) and opens the keyboard.
     */
    static class ReceiveClickCallback implements OnClickListener {
        private final XtransferView view;

        ReceiveClickCallback(XtransferView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (!view.receiveView.isCursorShowing()) {
                view.receiveView.setCursorShowStatus(true);
                view.transferView.setCursorShowStatus(false);
                // Same reset as the send side, so the newly focused field starts empty.
                view.presenter.onLongInput("del");
            }
            if (view.keyboardView.getVisibility() != VISIBLE) {
                view.toggleKeyboard(true);
            }
        }
    }

    /**
     * The start-transfer button.
     */
    static class StartTransferClickListener implements OnClickListener {
        private final XtransferView view;

        StartTransferClickListener(XtransferView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // Login and pending-submit handling are all in onStartTransferClick.
            view.onStartTransferClick();
        }
    }

    /**
     * When the rate's countdown runs out the quote is stale: the status and prices are reloaded.
     */
    static class ReferenceRateListener implements MoneyProcessView.MoneyProcessListener {
        private final XtransferView view;

        ReferenceRateListener(XtransferView view) {
            this.view = view;
        }

        @Override
        public void onCountdownFinished() {
            // Reloads status as well as prices; the countdown restarts only when a price callback
            // arrives.
            view.refreshChannelAndPrices();
        }
    }

    /**
     * Runs once the scroll view has shrunk back: tells the host the keyboard is gone.
     */
    static class KeyboardHideRunnable implements Runnable {
        private final XtransferView view;

        KeyboardHideRunnable(XtransferView view) {
            this.view = view;
        }

        @Override
        public void run() {
            // Runs on the scroll view's queue after the layout change posted by
            // toggleKeyboard(false).
            if (view.listener != null) {
                view.listener.onDismissed();
            }
        }
    }

    /**
     * Hides the keyboard once its slide-out ends; a slide-in leaves it shown.
     */
    static class KeyboardAnimationListener implements android.view.animation.Animation.AnimationListener {
        private final XtransferView view;
        private final boolean open;

        KeyboardAnimationListener(XtransferView view, boolean open) {
            this.view = view;
            this.open = open;
        }

        @Override
        public void onAnimationStart(android.view.animation.Animation animation) {
        }

        @Override
        public void onAnimationEnd(android.view.animation.Animation animation) {
            if (!open) {
                // The view stays VISIBLE during the slide-out so the animation can be seen.
                view.keyboardView.setVisibility(GONE);
            }
        }

        @Override
        public void onAnimationRepeat(android.view.animation.Animation animation) {
        }
    }

    /**
     * The dialog that allows no repeat transfer: "view order" opens the order history, cancel
     * closes it.
     */
    static class RetransferDialogListener implements ConfirmDialog.ButtonListener {
        private final XtransferView view;

        RetransferDialogListener(XtransferView view) {
            this.view = view;
        }

        @Override
        public void onConfirm() {
            view.retransferDialog.dismiss();
            // Opens the order history from the panel's context without a request code.
            view.getContext().startActivity(new Intent(view.getContext(), HistoryOrderActivity.class));
        }

        @Override
        public void onCancel() {
            view.retransferDialog.dismiss();
        }
    }

    /**
     * The compare-prices link under the saving text: asks the host to compare the pair on the
     * panel's channel.
     */
    static class CompareLinkListener implements OnClickListener {
        private final XtransferView view;
        private final String fromSymbol;
        private final String toSymbol;

        CompareLinkListener(XtransferView view, String fromSymbol, String toSymbol) {
            this.view = view;
            this.fromSymbol = fromSymbol;
            this.toSymbol = toSymbol;
        }

        @Override
        public void onClick(View v) {
            if (view.listener != null) {
                // The channel is read when the link is tapped, while the symbols are the ones
                // captured when the text was built.
                view.listener.onPreferentialAction(view.channel, fromSymbol, toSymbol);
            }
        }
    }
}
