/*
 * Main transfer screen that wires together the transfer form (XtransferView), the currency picker,
 * the guide panel, the price-comparison panel and a first-run guide, all bound from layout. After
 * inflation, onFinishInflate styles the title bar and hooks the form, guide and picker callbacks.
 * The host must then call attachActivity, because several paths call activity.updateState or
 * navigate through it. Form callbacks open the overlays. The xtransferPending flag and the
 * overlays' visibility decide whether price updates treat the form as covered. The host gets
 * results back through TransferListener.
 */
package com.velreria.xtransfer.feature.remittance.main;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import com.velreria.base.feature.ui.guid.GuideHelper;
import com.velreria.base.feature.ui.guid.GuideItem;
import com.velreria.base.feature.ui.guid.GuideView;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.price.entity.response.OnePriceData;
import com.velreria.xtransfer.feature.NewXTransferActivity;
import com.velreria.xtransfer.feature.R;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.xtransfer.ComparePricesView;
import com.velreria.xcurrency.plus.xtransfer.XtransferCurrencyView;
import com.velreria.xcurrency.plus.xtransfer.XtransferGuideView;
import com.velreria.xcurrency.plus.xtransfer.XtransferView;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;
import com.velreria.xcurrency.plus.util.AccountNavigator;
import com.velreria.xcurrency.plus.util.AccountManager;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.xtransfer.InputMoneyView;
import com.velreria.xtransfer.feature.util.XtransferNavigator;

import common.ui.view.inject.ActivityViewInjector;

import java.util.List;

import velreria.base.feature.red_point.RedPoint;

public class NewXtransferMainView extends BaseView implements View.OnClickListener {

    /**
     * Callbacks to the host: close requests from the title menu, and the form's currency pair
     * reported when the panel is toggled.
     */
    public interface TransferListener {
        void onClose();

        void onTransferResult(String transferId, String xtransfer_account, String
                remittance_account);
    }

    /**
     * Null until setListener and again after release, so every use is null-checked.
     */
    TransferListener listener;

    @BindView(R.id.title_layout)
    ConstraintLayout titleLayout;
    @BindView(R.id.menu)
    ImageView menu;
    @BindView(R.id.redbag)
    ImageView redbag;
    @BindView(R.id.transfer_state_layout)
    TransferStateView transferStateView;
    @BindView(R.id.view_xtransfer)
    XtransferView xtransferView;
    @BindView(R.id.red_point)
    RedPoint redPoint;
    @BindView(R.id.view_xtransfer_currency)
    XtransferCurrencyView currencyView;
    @BindView(R.id.view_guide)
    XtransferGuideView guideView;
    @BindView(R.id.view_compare_prices)
    ComparePricesView viewComparePrices;
    @BindView(R.id.firstGuideView)
    GuideView firstGuideView;

    private boolean firstShow = true;
    boolean loading;
    /**
     * Created lazily by showCloseDialog and reused on later prompts; released in release if it
     * exists.
     */
    ConfirmDialog dialog;
    private boolean guideEnabled = true;

    public NewXtransferMainView(Context context) {
        this(context, null);
    }

    public NewXtransferMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewXtransferMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needed by updateState calls, the guide's account tab and the red-bag click, so it must be
     * attached before any of them can fire.
     */
    NewXTransferActivity activity;

    /**
     * Call after inflation. The cast requires the view's context to be an Activity, or a
     * ClassCastException follows.
     */
    public void attachActivity(NewXTransferActivity activity) {
        this.activity = activity;
        xtransferView.initAfterInflate();
        viewComparePrices.setUp((Activity) getContext());
    }

    /**
     * Returns true when back was consumed. The guide panel is checked first, then the currency
     * picker, then the price comparison, and the keyboard last, so one press closes only the first
     * open layer.
     */
    public boolean handleBackPressed() {
        if (guideView.hideIfVisible())
            return true;
        if (currencyView.dismissIfShown())
            return true;
        if (viewComparePrices.dismissIfShown())
            return true;
        return xtransferView.hideKeyboardIfShown();
    }

    public void setActivityPause(boolean pause) {
        xtransferView.setActivityPause(pause);
    }

    public void setListener(TransferListener listener) {
        this.listener = listener;
    }

    /**
     * The title-bar arrow is a close button; it does nothing once release has cleared the
     * listener.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onClose();
        }
    };

    /**
     * Hiding the guide also clears the form input, so whatever was typed before the guide opened
     * is lost.
     */
    public void hideGuide() {
        guideView.setVisibility(GONE);
        xtransferView.clearInput();
    }

    /**
     * Runs from onFinishInflate, after applyStyles, because it dereferences the bound views.
     */
    private void initListeners() {
        menu.setOnClickListener(menuClickListener);
        redbag.setOnClickListener(this);

        bindXtransferListener();
        bindGuideListener();
        bindCurrencyListener();
    }

    private void bindCurrencyListener() {
        currencyView.setListener(new XtransferCurrencyView.CurrencyListener() {
            // Back closes the picker and hides the keyboard; a selection only closes the picker
            // after applying the symbol.
            @Override
            public void onBackClicked() {
                currencyView.hide();
                dismissOverlay();
            }

            @Override
            public void onItemSelected(ActionItem item) {
                xtransferView.setSymbolForInput(item);
                currencyView.hide();
            }
        });
    }

    private void bindGuideListener() {
        guideView.setListener(new XtransferGuideView.GuideListener() {
            @Override
            public void onBackClick() {
                hideGuide();
            }

            @Override
            public void onTabOneClick() {
                xtransferView.openRealKyc();
            }

            @Override
            public void onTabTwoClick() {
                AccountNavigator.open(activity);
            }

            // The order page is opened before the guide hides, and hiding also clears the form
            // input.
            @Override
            public void onStartTransferClick() {
                xtransferView.openOrderPage();
                hideGuide();
            }
        });
    }

    /**
     * The keypad height is fitted first. The form then shows either directly or after the
     * three-page guide finishes. The close prompt is scheduled 800 ms later whenever it is
     * requested and transfers are disabled, whether or not the guide is still up.
     */
    public void showGuide(boolean withPrompt) {
        recycle();
        if (GuideHelper.shouldShowGuide(getContext())) {
            Resources res = getContext().getResources();
            firstGuideView.setData(R.drawable.base_guid_selector_point_solid,
                    new GuideItem(res
                            .getString(R.string.xtransfer_guide_title1), res.getString(R.string
                            .xtransfer_guide_content1), R.drawable.base_guide_one),
                    new GuideItem(res
                            .getString(R.string.xtransfer_guide_title2), res.getString(R.string
                            .xtransfer_guide_content2), R.drawable.base_guide_two),
                    new GuideItem(res
                            .getString(R.string.xtransfer_guide_title3), res.getString(R.string
                            .xtransfer_guide_content3), R.drawable.base_guide_three));
            firstGuideView.setListener(new GuideView.OnGuideListener() {
                @Override
                public void onComplete() {
                    showXtransferWithoutGuide();
                }
            });
            firstGuideView.show();
        } else {
            showXtransferWithoutGuide();
        }
        if (withPrompt && !AccountManager.isXtransferEnabled(getContext())) {
            postDelayed(() -> showCloseDialog(), 800);
        }
        if (firstShow)
            firstShow = false;
    }

    private void bindXtransferListener() {
        xtransferView.setListener(new XtransferView.TransferListener() {
            @Override
            public void onKeyboardShown() {
            }

            @Override
            public void onDismissed() {
            }

            // The price comparison opens over the form.
            @Override
            public void onTransferRequest(String fromCurrency, String toCurrency, String channel, String currencyPairType,
                                          double transferMoney, double fee, double exchangeRate, double receiveMoney,
                                          OnePriceData priceData) {
                viewComparePrices.setData(fromCurrency, toCurrency, null, null, transferMoney, receiveMoney,
                        fee, exchangeRate, priceData);
                viewComparePrices.show();
            }

            // Marks a transfer as pending, so isOverlayVisible reports the form covered until
            // refreshPage clears the flag.
            @Override
            public void onTransferAction(String fromCurrency, String toCurrency, int transferAction) {
                xtransferPending = true;
                guideView.bindTransfer(fromCurrency, toCurrency, transferAction);
                activity.updateState();
            }

            @Override
            public void onPreferentialAction(String marketType, String fromCurrency, String toCurrency) {
            }

            // The pair on the form asks the host for its quote.
            @Override
            public void onPanelToggled(boolean jpyToCnySelected) {
                // Sends the transfer-side symbol, the receive-side symbol and the transfer amount
                // text, in the slots named transferId, xtransfer_account and remittance_account;
                // the boolean argument is not read.
                if (listener != null)
                    listener.onTransferResult(getInput(ViewIds.view_transfer_input_money).getSymbol(),
                            getInput(ViewIds.view_receive_input_money).getSymbol(), getInput(ViewIds.view_transfer_input_money).getInputText());
            }

            @Override
            public void onSymbolsChanged(List<ActionItem> symbols, String fromOldSymbol, boolean isTransferSide, String newSymbol) {
                // Only the symbol list and the side are used; the side picks the "transfer" or
                // "receive" tag handed to the picker.
                currencyView.show(symbols, getResources().getString(StringIds.plus_choose_currency), true,
                        isTransferSide ? "transfer" : "receive");
            }
        });
    }

    /**
     * Set by onTransferAction and cleared only by refreshPage.
     */
    private boolean xtransferPending = false;

    /**
     * Looks the input up inside the form's own hierarchy, so it finds only ids that belong to
     * XtransferView.
     */
    private InputMoneyView getInput(int inputViewId) {
        return xtransferView.findViewById(inputViewId);
    }

    /**
     * Clears the form and the transfer state, then asks the activity to re-read the screen state;
     * it needs attachActivity to have run first.
     */
    public void resetTransfer() {
        xtransferView.clearInput();
        transferStateView.reset();
        activity.updateState();
    }

    public void showXtransferWithoutGuide() {
        showXtransfer();
    }

    public void showXtransfer() {
        xtransferView.show();
    }

    /**
     * Clearing xtransferPending before reloading prices means the next onPriceLoaded sees the form
     * as uncovered unless an overlay view is still visible.
     */
    public void refreshPage(boolean transfer) {
        transferStateView.refresh();
        this.loading = transfer;
        xtransferPending = false;
        xtransferView.refreshChannelAndPrices();
        activity.updateState();
    }

    /**
     * Injects the title layout, then tints a vector arrow for the menu button and sets the red-bag
     * icon and the ripple background.
     */
    private void applyStyles() {
        ActivityViewInjector.inject((Activity) getContext(), titleLayout);
        VectorDrawableCompat arrow = VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.base_arrow_down);
        arrow.setTint(Color.parseColor("#2b3038"));
        menu.setImageDrawable(arrow);
        redbag.setImageDrawable(getContext().getResources().getDrawable(R.drawable
                .xtransfer_ic_redbag));
        menu.setBackgroundResource(R.drawable.base_ripple_rounded_oval_bg);
    }

    /**
     * Only hides the keyboard; the null check covers calls after unbind has cleared the bound
     * views.
     */
    public void dismissOverlay() {
        if (xtransferView != null) {
            xtransferView.hideKeyboardIfShown();
        }
    }

    /**
     * Example: after onTransferAction and before refreshPage, overlayVisible is true even though
     * no overlay view is visible.
     */
    public void updatePrices(OnePriceData priceData) {
        boolean overlayVisible = isOverlayVisible();
        xtransferView.onPriceLoaded(priceData, overlayVisible);
    }

    @Override
    public void onClick(View v) {
        // Only the red-bag icon uses this listener; the menu button has its own.
        if (v == redbag) {
            XtransferNavigator.openRedbag(activity);
            KycEventTracker.logRedbagClick((Context) activity);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyStyles();
        initListeners();
    }

    /**
     * The form and the guide panel get the same Account, so both reflect one login state.
     */
    public void updateAccount(Account account) {
        xtransferView.setAccount(account);
        guideView.bindAccount(account);
    }

    /**
     * Drops the host listener first, so pending callbacks stop reaching the host. The null checks
     * allow release after unbind has cleared the views.
     */
    @Override
    public void release() {
        super.release();
        listener = null;
        if (xtransferView != null)
            xtransferView.release();
        if (guideView != null)
            guideView.release();
        if (dialog != null)
            dialog.release();
    }

    // Something covers the transfer view: a pending transfer or one of the overlay views
    private boolean isOverlayVisible() {
        return xtransferPending || currencyView.getVisibility() == VISIBLE || guideView
                .getVisibility() == VISIBLE || viewComparePrices.getVisibility() == VISIBLE;
    }

    public void refreshData() {
        xtransferView.refreshChannelAndPrices();
    }

    /**
     * A logged-out user sees 0 whatever the stored count, for example 5 stored shows 0; after a
     * login change this must be called again to show the stored value.
     */
    public void updateView() {
        redPoint.updateRedPointCount(AccountUtils.isLoggedIn(getContext()) ? redPointCount : 0);
    }

    /**
     * The red point's count from the server; shown while someone is logged in.
     */
    public void setRedPointCount(int count) {
        redPointCount = count;
        updateView();
    }

    private int redPointCount;

    /**
     * Fits the keypad to the screen, before the form shows and when the navigation bar changes.
     */
    public void recycle() {
        xtransferView.adjustKeyboardHeight();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Built once with the close title, detail and acknowledge text; confirming only dismisses it,
     * and later calls show the same instance.
     */
    private void showCloseDialog() {
        if (dialog == null) {
            dialog = new ConfirmDialog(getContext(), getContext().getResources()
                    .getString(R.string.xtransfer_explorer_close), getContext().getResources()
                    .getString(R.string.
                            xtransfer_explorer_close_detail), getContext().getResources()
                    .getString(R.string.xtransfer_know), "");
            dialog.setConfirmTextColor(Color.parseColor("#a1a7ab"));
            dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(ConfirmDialog confirmDialog) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * Switches the guide panel directly, without the input clearing that hideGuide does.
     */
    public void setGuideVisible(boolean visible) {
        if (visible) guideView.show(); else guideView.hide();
    }

    /**
     * Does the same reload as refreshData, without touching xtransferPending or the activity
     * state.
     */
    public void refreshXtransfer() {
        xtransferView.refreshChannelAndPrices();
    }
}
