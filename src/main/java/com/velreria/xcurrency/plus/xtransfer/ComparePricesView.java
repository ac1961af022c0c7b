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
import android.app.Activity;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.compare_price.CompareListView;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;
import com.velreria.xcurrency.plus.util.FontUtils;
import common.ui.view.inject.ActivityViewInjector;

public class ComparePricesView extends BaseView {

    /**
     * Filled in by ComparePricesView_ViewBinding, which must assign a field for every one declared
     * here; unbind sets all of them back to null.
     */
    @BindView(ViewIds.bank_transfer) TextView bankTransfer;
    @BindView(ViewIds.content) LinearLayout content;
    @BindView(ViewIds.economy) TextView economy;
    @BindView(ViewIds.economy_money) TextView economyMoney;
    @BindView(ViewIds.economy_prompt) TextView economyPrompt;
    @BindView(ViewIds.i_know) TextView iKnow;
    @BindView(ViewIds.price_list) CompareListView list;
    @BindView(ViewIds.title_bar) StandardTitleView titleView;
    @BindView(ViewIds.vs) TextView vs;
    @BindView(ViewIds.xtransfer_speed) TextView xtransferSpeed;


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
     * Needs the bound fields. The activity is made immersive and then injected into the content
     * container. The title bar is restyled for this panel with a clear background, a white close
     * icon and a white title.
     */
    public void setUp(Activity activity) {
        ActivityViewInjector.setImmersive(activity, true);
        xtransferSpeed.setTypeface(FontUtils.getTypeface());
        vs.setTypeface(FontUtils.getTypeface());
        bankTransfer.setTypeface(FontUtils.getTypeface());
        economy.setTypeface(FontUtils.getTypeface());
        economyMoney.setTypeface(FontUtils.getTypeface());
        economyPrompt.setTypeface(FontUtils.getTypeface());
        ActivityViewInjector.inject(activity, content);
        titleView.setBackgroundColor(Color.TRANSPARENT);
        titleView.setBackImageDrawable(getResources().getDrawable(DrawableIds.plus_close_white));
        titleView.setTitleColor(Color.WHITE);
        titleView.setTitle(getResources().getString(StringIds.plus_compare_price));
        bindListeners();
    }

    /**
     * Returns true when it starts a hide, and does nothing when the panel is not VISIBLE.
     * Visibility stays VISIBLE until the slide-out ends, so a call made during the slide-out still
     * returns true and starts the slide again.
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
        // Taps are blocked for the length of the slide. The panel is set GONE only by
        // ComparePricesSlideOutListener, not here.
        setClickable(false);
        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_out_bottom);
        animation.setAnimationListener(new ComparePricesSlideOutListener(this));
        startAnimation(animation);
    }

    @Override
    public void show() {
        // super.show() runs first so the panel is shown before the slide-in starts.
        super.show();
        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_in_bottom);
        animation.setAnimationListener(new ComparePricesSlideInListener(this));
        startAnimation(animation);
    }

    public void setData(String fromCurrencyCode, String toCurrencyCode, String fromSymbol,
                        String toSymbol, double fromMoney, double toMoney, double fee,
                        double xtransferRate, OnePriceData priceData) {

        // Everything goes to the list, together with the economyMoney text view, so the list can
        // fill that label as well. This view keeps no copy of the figures.
        list.setData(fromCurrencyCode, toCurrencyCode, fromSymbol, toSymbol, fromMoney, toMoney,
                fee, xtransferRate, economyMoney, priceData);
    }

    /**
     * The title's back button closes the panel.
     */
    static class ComparePricesTitleListener implements StandardTitleView.BackClickListener {
        private final ComparePricesView view;

        ComparePricesTitleListener(ComparePricesView view) {
            this.view = view;
        }

        @Override
        public void onBackClick() {
            view.hide();
        }
    }

    /**
     * "I know" closes the panel.
     */
    static class ComparePricesIKnowListener implements View.OnClickListener {
        private final ComparePricesView view;

        ComparePricesIKnowListener(ComparePricesView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.hide();
        }
    }

    /**
     * Clears the slide-in from the panel once it has ended.
     */
    static class ComparePricesSlideInListener implements Animation.AnimationListener {
        private final ComparePricesView view;

        ComparePricesSlideInListener(ComparePricesView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Ends the slide-out: the panel is gone.
     */
    static class ComparePricesSlideOutListener implements Animation.AnimationListener {
        private final ComparePricesView view;

        ComparePricesSlideOutListener(ComparePricesView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
