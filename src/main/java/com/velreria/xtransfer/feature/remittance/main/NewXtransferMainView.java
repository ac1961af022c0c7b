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

import base.widget.layout.statusbar.StatusBarUtil;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.base.feature.BaseView;
import com.velreria.base.feature.ui.dialog.ConfirmDialog;
import com.velreria.base.feature.ui.guid.GuideHelper;
import com.velreria.base.feature.ui.guid.GuideItem;
import com.velreria.base.feature.ui.guid.GuideView;
import com.velreria.base.feature.util.AnalyticsUtils;
import com.velreria.base.feature.util.AppUtils;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.price.entity.response.OnePriceData;
import com.velreria.xtransfer.feature.NewXTransferActivity;
import com.velreria.xtransfer.feature.R;
import com.velreria.xtransfer.feature.remittance.main.compare_price.ComparePricesView;
import com.velreria.xtransfer.feature.util.XtransferNavigator;

import velreria.base.feature.red_point.RedPoint;

/**
 * Host view for the transfer screen: it routes back presses, overlays, guides and price updates to
 * its child views and reports results through TransferListener.
 */
public class NewXtransferMainView extends BaseView implements View.OnClickListener {

    public interface TransferListener {
        void onClose();

        void onTransferResult(String transferId, String xtransfer_account, String
                remittance_account);
    }

    /**
     * May be null, so every callback checks it first; release() clears it so later clicks are
     * ignored.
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
    NewXtransferView xtransferView;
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
     * Must be set through attachActivity before any transfer callback, refreshPage, resetTransfer
     * or redbag click, since those call it without a null check.
     */
    NewXTransferActivity activity;

    /**
     * Call this after inflation, because it uses the bound xtransferView and viewComparePrices.
     */
    public void attachActivity(NewXTransferActivity activity) {
        this.activity = activity;
        xtransferView.init(true);
        viewComparePrices.attachActivity((Activity) getContext());
    }

    /**
     * The order sets which layer closes first: guide, then currency picker, then price comparison,
     * and only then the transfer view. The first view that consumes the press stops the chain.
     */
    public boolean handleBackPressed() {
        if (guideView.handleBackPressed())
            return true;
        if (currencyView.handleBackPressed())
            return true;
        if (viewComparePrices.handleBackPressed())
            return true;
        return xtransferView.handleBackPressed();
    }

    public void setActivityPause(boolean pause) {
        xtransferView.setActivityPause(pause);
    }

    public void setListener(TransferListener listener) {
        this.listener = listener;
    }

    private View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onClose();
        }
    };

    public void hideGuide() {
        guideView.setVisibility(GONE);
        xtransferView.onGuideHidden();
    }

    private void initListeners() {
        menu.setOnClickListener(menuClickListener);
        redbag.setOnClickListener(this);

        bindXtransferListener();
        bindGuideListener();
        bindCurrencyListener();
    }

    private void bindCurrencyListener() {
        currencyView.setListener(new XtransferCurrencyView.CurrencyListener() {
            @Override
            public void onCloseDialog(boolean save) {
                // A save leaves the overlay open; only a cancel closes it.
                if (!save)
                    dismissOverlay();
            }
        });
    }

    private void bindGuideListener() {
        guideView.setListener(new XtransferGuideView.XtransferGuideListener() {
            @Override
            public void onCloseDialog() {
                hideGuide();
            }
        });
    }

    /**
     * recycle() runs before anything is shown. The close prompt is posted 800 ms later, whether or
     * not the guide appears, unless the close tip is disabled.
     */
    public void showGuide(boolean withPrompt) {
        recycle();
        // With the intro guide, the transfer view is shown only when the guide completes; without
        // it, the view is shown at once.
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
        if (withPrompt && !AppUtils.isCloseTipDisabled(getContext())) {
            postDelayed(() -> showCloseDialog(), 800);
        }
        if (firstShow)
            firstShow = false;
    }

    private void bindXtransferListener() {
        xtransferView.setListener(new NewXtransferView.XtransferListener() {
            @Override
            public void onStartLoading(String orderId) {
                // Marks the transfer view as covered until refreshPage clears the flag, so price
                // updates treat the screen as overlaid meanwhile.
                xtransferPending = true;
                activity.updateState();
            }

            @Override
            public void onAnimationStop(String transferId, String xtransfer_account,
                                        String remittance_account) {
                if (listener != null)
                    listener.onTransferResult(transferId, xtransfer_account,
                            remittance_account);
            }
        });
    }

    private boolean xtransferPending = false;

    public void resetTransfer() {
        xtransferView.reset();
        transferStateView.reset();
        activity.updateState();
    }

    public void showXtransferWithoutGuide() {
        showXtransfer();
    }

    public void showXtransfer() {
        xtransferView.show(true);
    }

    /**
     * The pending flag is cleared before the child refresh and updateState, so both see the
     * transfer as no longer loading.
     */
    public void refreshPage(boolean transfer) {
        transferStateView.refresh();
        this.loading = transfer;
        xtransferPending = false;
        xtransferView.refreshPage();
        activity.updateState();
    }

    private void applyStyles() {
        // Needs the host Context to be an Activity, because of this cast.
        StatusBarUtil.adjustTitleBar((Activity) getContext(), titleLayout);
        VectorDrawableCompat arrow = VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.base_arrow_down);
        // Tints the shared down-arrow drawable dark for the menu button.
        arrow.setTint(Color.parseColor("#2b3038"));
        menu.setImageDrawable(arrow);
        redbag.setImageDrawable(getContext().getResources().getDrawable(R.drawable
                .xtransfer_ic_redbag));
        menu.setBackgroundResource(R.drawable.base_ripple_rounded_oval_bg);
    }

    public void dismissOverlay() {
        // The null check lets this run after the bindings are cleared.
        if (xtransferView != null && xtransferView.isOverlayShowing()) {
            xtransferView.dismissOverlay();
        }
    }

    public void updatePrices(OnePriceData priceData) {
        // Computed before the call, so the transfer view knows whether the price change happens
        // under an overlay.
        boolean overlayVisible = isOverlayVisible();
        xtransferView.updatePrices(priceData, overlayVisible);
    }

    @Override
    public void onClick(View v) {
        if (v == redbag) {
            XtransferNavigator.openRedbag(activity);
            AnalyticsUtils.logRedbagClick((Context) activity);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyStyles();
        initListeners();
    }

    public void updateAccount(Account account) {
        xtransferView.updateAccount(account);
        guideView.updateAccount(account);
    }

    @Override
    public void release() {
        super.release();
        listener = null;
        // The null checks let release run after the bindings have been cleared.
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
        xtransferView.refreshData(true);
    }

    public void updateView() {
        xtransferView.updateView();
    }

    @Override
    public void resume() {
        super.resume();
    }

    private void showCloseDialog() {
        // Built once and reused by later prompts; confirming only dismisses it.
        if (dialog == null) {
            dialog = new ConfirmDialog(getContext(), getContext().getResources()
                    .getString(R.string.xtransfer_explorer_close), getContext().getResources()
                    .getString(R.string.
                            xtransfer_explorer_close_detail), getContext().getResources()
                    .getString(R.string.xtransfer_know), "");
            dialog.setButtonColor(Color.parseColor("#a1a7ab"));
            dialog.setListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    public void setGuideVisible(boolean visible) {
        guideView.setGuideVisible(visible);
    }

    public void refreshXtransfer() {
        // Passes the same covered state that price updates use.
        xtransferView.refresh(isOverlayVisible());
    }
}
