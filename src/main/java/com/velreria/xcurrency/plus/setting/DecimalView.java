/*
 * A settings panel for choosing the number of decimal places for fiat and crypto amounts. On
 * inflate it binds its views, loads the option labels, styles the rows and shows the current
 * choices read through AmountUtils. Tapping a row opens a CurrencyPickerDialog for that kind. The
 * dialog is built on first use. Its callback stores the tapped position, refreshes the row label
 * and dismisses the dialog. The panel slides in and out in 130 ms. Only a slide-out started by the
 * exit button tells the DecimalDismissListener; hideWithAnimation just sets the panel to GONE.
 */
package com.velreria.xcurrency.plus.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.util.AmountUtils;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.xcurrency.plus.util.ThemeUtils;

import common.ui.view.inject.ActivityViewInjector;

public class DecimalView extends LinearLayout implements View.OnClickListener {
    /**
     * Called only after the exit button's slide-out has ended and the panel is already GONE.
     */
    public interface DecimalDismissListener {
        void onDismiss2();
    }

    private Unbinder unbinder;

    /**
     * Each dialog is built the first time it is shown and then reused; the select listeners reach
     * back through these fields to dismiss it.
     */
    CurrencyPickerDialog fiatDialog;
    CurrencyPickerDialog cryptoDialog;

    /**
     * Option labels handed both to the picker dialogs and to AmountUtils to build the row text.
     */
    String[] fiatCodes;
    String[] cryptoCodes;

    @BindView(R2.id.fiatlayout)
    RelativeLayout fiatLayout;
    @BindView(R2.id.cyptolayout)
    RelativeLayout cryptoLayout;
    @BindView(R2.id.exitDecimal)
    ImageView exitDecimal;
    @BindView(R2.id.fiatmessage)
    TextView fiatText;
    @BindView(R2.id.cyptomessage)
    TextView cryptoText;

    DecimalDismissListener listener;

    public void setListener(DecimalDismissListener listener) {
        this.listener = listener;
    }

    public DecimalView(Context context) {
        this(context, null);
    }

    public DecimalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecimalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * initViews must come first: it binds the fields that bindClickListeners uses, and the layouts
     * would still be null without it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        fiatLayout.setOnClickListener(this);
        cryptoLayout.setOnClickListener(this);
        exitDecimal.setOnClickListener(this);
    }

    /**
     * Setup runs only once, so the selected position is read from AmountUtils only on the first
     * open.
     */
    private void showFiatDialog() {
        if (fiatDialog == null) {
            fiatDialog = new CurrencyPickerDialog(getContext());
            fiatDialog.setData(getResources().getString(StringIds.plus_fiat_currency), fiatCodes);
            fiatDialog.setSelected(AmountUtils.getFiatDecimal(getContext()));
            fiatDialog.setCallback(new FiatSelectListener(this));
        }
        // Set on every open so the dialog window draws no opaque background of its own.
        Drawable backDrawable = new ColorDrawable(Color.TRANSPARENT);
        fiatDialog.getWindow().setBackgroundDrawable(backDrawable);
        // Prevents a second show call when the row is tapped again while the dialog is up.
        if (!fiatDialog.isShowing()) {
            fiatDialog.show();
        }
    }

    /**
     * Slides in from the right (fromLeft is false). Visibility is set first so the animation has
     * something to draw.
     */
    public void showWithAnimation() {
        this.setVisibility(VISIBLE);
        Animation animation = AnimationUtils.makeInAnimation(getContext(), false);
        animation.setDuration(130);
        startAnimation(animation);
    }

    /**
     * Returns true only when a slide-out was started, so the caller can tell whether the panel was
     * showing. GONE is set when the animation ends, not here.
     */
    public boolean hideWithAnimation() {
        boolean result = false;
        if (this.getVisibility() == VISIBLE) {
            result = true;
            Animation animation = AnimationUtils.makeOutAnimation(getContext(), true);
            animation.setDuration(130);
            animation.setAnimationListener(new HideAnimationListener(this));
            startAnimation(animation);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (v == fiatLayout) {
            showFiatDialog();
        } else if (v == cryptoLayout) {
            showCryptoDialog();
        } else if (v == exitDecimal) {
            // Unlike hideWithAnimation, this path uses ExitAnimationListener, so the dismiss
            // listener is also told.
            if (getVisibility() == VISIBLE) {
                Animation animation = AnimationUtils.makeOutAnimation(getContext(), true);
                animation.setDuration(130);
                animation.setAnimationListener(new ExitAnimationListener(this));
                startAnimation(animation);
            }
        }
    }

    /**
     * The bind must run before every other line here, because they all use bound fields.
     */
    private void initViews() {
        unbinder = ButterKnife.bind(this, this);
        fiatCodes = ThemeUtils.getFiatDecimalOptions(getContext());
        cryptoCodes = ThemeUtils.getFiatDecimalOptions(getContext());

        VectorDrawableCompat backImgDrawable = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        backImgDrawable.setTint(Color.BLACK);
        exitDecimal.setImageDrawable(backImgDrawable);
        fiatLayout.setBackgroundDrawable(getResources().getDrawable(DrawableIds.plus_ripple_rounded_rectangle_bg));
        cryptoLayout.setBackgroundDrawable(getResources().getDrawable(DrawableIds.plus_ripple_rounded_rectangle_bg));
        exitDecimal.setBackgroundDrawable(getResources().getDrawable(DrawableIds.plus_ripple_rounded_oval_bg));

        // Label text comes from the stored decimals and the matching option array.
        fiatText.setText(AmountUtils.getFiatDecimalText(getContext(), fiatCodes));
        cryptoText.setText(AmountUtils.getCryptoDecimalText(getContext(), cryptoCodes));
    }

    private void showCryptoDialog() {
        if (cryptoDialog == null) {
            cryptoDialog = new CurrencyPickerDialog(getContext());
            cryptoDialog.setData(getResources().getString(StringIds.plus_crypto_currency), cryptoCodes);
            cryptoDialog.setSelected(AmountUtils.getCryptoDecimal(getContext()));
            cryptoDialog.setCallback(new CryptoSelectListener(this));
        }
        Drawable backDrawable = new ColorDrawable(Color.TRANSPARENT);
        cryptoDialog.getWindow().setBackgroundDrawable(backDrawable);
        if (!cryptoDialog.isShowing()) {
            cryptoDialog.show();
        }
    }

    public void setPaddingTopForStatus(Activity act) {
        ActivityViewInjector.inject(act, this);
    }

    /**
     * Stores the tapped fiat decimals (the option's position is its number of decimals), shows
     * them and closes the picker.
     */
    static class FiatSelectListener implements CurrencyPickerDialog.Callback {
        private final DecimalView view;

        FiatSelectListener(DecimalView view) {
            this.view = view;
        }

        @Override
        public void onSelected(int position) {
            AmountUtils.setFiatDecimal(view.getContext(), position);
            view.fiatText.setText(AmountUtils.getFiatDecimalText(view.getContext(), view.fiatCodes));
            // The dialog field is non-null here, because this callback is only set right after the
            // dialog is created.
            view.fiatDialog.dismiss();
        }
    }

    /**
     * Stores the tapped crypto decimals, shows them and closes the picker.
     */
    static class CryptoSelectListener implements CurrencyPickerDialog.Callback {
        private final DecimalView view;

        CryptoSelectListener(DecimalView view) {
            this.view = view;
        }

        @Override
        public void onSelected(int position) {
            AmountUtils.setCryptoDecimal(view.getContext(), position);
            view.cryptoText.setText(AmountUtils.getCryptoDecimalText(view.getContext(), view.cryptoCodes));
            // As with fiat, the callback exists only once cryptoDialog is set, so dismiss has a
            // target.
            view.cryptoDialog.dismiss();
        }
    }

    /**
     * Hides the panel once its exit animation ends.
     */
    static class HideAnimationListener implements Animation.AnimationListener {
        /**
         * Package-visible so ExitAnimationListener can reach the panel's listener.
         */
        final DecimalView view;

        HideAnimationListener(DecimalView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Hides the panel once the exit tap's animation ends and tells the listener it was closed.
     */
    static class ExitAnimationListener extends HideAnimationListener {

        ExitAnimationListener(DecimalView view) {
            super(view);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The superclass hides the panel first, so the listener sees it already GONE.
            super.onAnimationEnd(animation);
            if (view.listener != null) {
                view.listener.onDismiss2();
            }
        }
    }
}
