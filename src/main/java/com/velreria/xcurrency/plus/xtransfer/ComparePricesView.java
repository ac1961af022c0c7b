package com.velreria.xcurrency.plus.xtransfer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.price.entity.response.OnePriceData;
import com.velreria.xcurrency.plus.AnimIds;
import com.velreria.xcurrency.plus.BaseActivity;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.compare_price.CompareListView;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;
import com.velreria.xcurrency.plus.util.FontUtils;
import common.core.ui.util.ActivityViewInjector;

public class ComparePricesView extends BaseView {

    @BindView(2131427439) TextView bankTransfer;
    @BindView(2131427528) LinearLayout content;
    @BindView(2131427607) TextView economy;
    @BindView(2131427608) TextView economyMoney;
    @BindView(2131427609) TextView economyPrompt;
    @BindView(2131427713) TextView iKnow;
    @BindView(2131428063) CompareListView list;
    @BindView(2131428349) StandardTitleView titleView;
    @BindView(2131428479) TextView vs;
    @BindView(2131428502) TextView xtransferSpeed;


    public ComparePricesView(Context context) {
        super(context);
    }

    public ComparePricesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComparePricesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bindListeners() {
        titleView.setListener(new ComparePricesTitleListener(this));
        iKnow.setOnClickListener(new ComparePricesIKnowListener(this));
    }

    /**
     * Needs the bound fields, so call it only after view binding has run. The title is styled
     * white on a transparent background so it sits on the panel's own background.
     */
    public void setUp(BaseActivity activity) {
        ActivityViewInjector.setUpWindow(activity, true);
        xtransferSpeed.setTypeface(FontUtils.getPrimaryTypeface());
        vs.setTypeface(FontUtils.getPrimaryTypeface());
        bankTransfer.setTypeface(FontUtils.getPrimaryTypeface());
        economy.setTypeface(FontUtils.getPrimaryTypeface());
        economyMoney.setTypeface(FontUtils.getPrimaryTypeface());
        economyPrompt.setTypeface(FontUtils.getPrimaryTypeface());
        ActivityViewInjector.setUpView(activity, content);
        titleView.setBackgroundColor(Color.TRANSPARENT);
        titleView.setBackImageDrawable(getResources().getDrawable(DrawableIds.plus_close_white));
        titleView.setTitleColor(Color.WHITE);
        titleView.setTitle(getResources().getString(StringIds.plus_compare_price));
        bindListeners();
    }

    /**
     * Returns true only when a visible panel was asked to hide, so a caller such as a back handler
     * can tell whether the event was used.
     */
    public boolean dismissIfShown() {
        if (getVisibility() == View.VISIBLE) {
            hide();
            return true;
        }
        return false;
    }


    @Override
    public void hide() {
        // Taps are blocked while the slide-out animation runs, so the panel cannot be used again
        // halfway out.
        setClickable(false);
        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_out_bottom);
        animation.setAnimationListener(new ComparePricesSlideOutListener(this));
        startAnimation(animation);
    }

    @Override
    public void show() {
        // super.show() runs first so the view is visible before the slide-in animation starts on
        // it.
        super.show();
        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_in_bottom);
        animation.setAnimationListener(new ComparePricesSlideInListener(this));
        startAnimation(animation);
    }

    public void setData(String fromCurrencyCode, String toCurrencyCode, String fromSymbol,
                        String toSymbol, double fromMoney, double toMoney, double fee,
                        double xtransferRate, OnePriceData priceData) {

        // The list also gets the economyMoney view, so it can write the saved amount into this
        // panel's text.
        list.setData(fromCurrencyCode, toCurrencyCode, fromSymbol, toSymbol, fromMoney, toMoney,
                fee, xtransferRate, economyMoney, priceData);
    }
}
