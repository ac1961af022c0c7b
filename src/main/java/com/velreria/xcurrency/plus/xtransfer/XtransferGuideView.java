/*
 * Shows a guide page that slides in from the right and takes the user through two steps: verifying
 * the remitter (tab one) and adding a receiving account (tab two). bindTransfer sets the picture,
 * title and first-tab look from a currency pair and a status code. bindAccount and setReviewing
 * then update the tabs, and both enable the start button only when tab one is disabled and an
 * account is shown on tab two. Taps go through small static listener classes to one GuideListener;
 * hide slides the page out and marks it gone once the animation ends.
 */
package com.velreria.xcurrency.plus.xtransfer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.AnimIds;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.constant.AccountCategory;
import com.velreria.xcurrency.plus.util.DrawableResolver;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.util.AppSettings;

import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;

/**
 * Transfer界面的引导页面
 */
public class XtransferGuideView extends BaseView {

    /**
     * The generated binding fills these fields, so every view below is null before binding and
     * again after unbind.
     */
    @BindView(ViewIds.address_image) ImageView image;
    @BindView(ViewIds.back) ImageView back;

    @BindView(ViewIds.title) TextView title;
    @BindView(ViewIds.subtitle) TextView subtitle;

    /**
     * Tab one's enabled flag also records whether the remitter still has to be verified;
     * bindAccount reads it.
     */
    @BindView(ViewIds.tab_one) LinearLayout tabOne;
    @BindView(ViewIds.tab_one_one) TextView oneOne;
    @BindView(ViewIds.one_name) TextView oneName;
    @BindView(ViewIds.one_status) TextView oneStatus;
    @BindView(ViewIds.one_sub) TextView oneSub;

    /**
     * twoName holds either the placeholder prompt or the bound account's name, and setReviewing
     * tells the two apart by comparing against the placeholder.
     */
    @BindView(ViewIds.tab_two) LinearLayout tabTwo;
    @BindView(ViewIds.tab_two_one) TextView twoOne;
    @BindView(ViewIds.two_name) TextView twoName;
    @BindView(ViewIds.two_sub) TextView twoSub;

    @BindView(ViewIds.start_transfer) TextView startTransfer;

    /**
     * Until setListener is called, the null checks in the click classes drop every tap.
     */
    GuideListener listener;

    private int state;

    public interface GuideListener {

        void onBackClick();

        void onTabOneClick();

        void onTabTwoClick();

        void onStartTransferClick();
    }

    public XtransferGuideView(Context context) {
        this(context, null);
    }

    public XtransferGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XtransferGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // The parent's handling runs first; the two steps below dereference the bound views, so
        // those must already be set by now.
        super.onFinishInflate();

        applyTypefaces();
        initClickListeners();
    }

    /**
     * Gives every text view the shared typeface and gives the back button a rounded ripple
     * background.
     */
    private void applyTypefaces() {
        title.setTypeface(FontUtils.getTypeface());
        subtitle.setTypeface(FontUtils.getTypeface());

        oneOne.setTypeface(FontUtils.getTypeface());
        oneName.setTypeface(FontUtils.getTypeface());
        oneStatus.setTypeface(FontUtils.getTypeface());
        oneSub.setTypeface(FontUtils.getTypeface());

        twoOne.setTypeface(FontUtils.getTypeface());
        twoName.setTypeface(FontUtils.getTypeface());
        twoSub.setTypeface(FontUtils.getTypeface());

        startTransfer.setTypeface(FontUtils.getTypeface());

        back.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_mask_bg);
    }

    private void initClickListeners() {
        back.setOnClickListener(new BackClickListener(this));
        tabOne.setOnClickListener(new TabOneClickListener(this));
        tabTwo.setOnClickListener(new TabTwoClickListener(this));
        startTransfer.setOnClickListener(new StartTransferClickListener2(this));
    }

    /**
     * Resets the guide for a transfer from currency1 to currency2 and starts the slide-in. s picks
     * tab one's look: 0 and 3 ask for verification or re-verification, and 1 shows the remitter
     * under review. A value of 2 or anything else leaves tab one as it was.
     */
    public void bindTransfer(String currency1, String currency2, int s) {
        state = s;

        KycEventTracker.logTransferGuide(currency1, currency2, s);

        // 页面移动出现
        show();

        // 改变照片
        String resId = ("plus_" + currency1 + "_" + currency2 + "_small").toLowerCase(Locale.ROOT);
        // The name is built in the root locale, so it stays the same whatever the device language;
        // currency1 "USD" and currency2 "EUR" give "plus_usd_eur_small". If no such drawable
        // exists, the image keeps what it showed before.
        Drawable drawable = DrawableResolver.getDrawableByName(getContext(), resId);
        if (drawable != null) {
            image.setImageDrawable(drawable);
        }

        // 获取货币名称
        Currency info = CurrencyManager.getInstance().getCurrency(currency1);
        // An unknown currency code leaves the title unchanged; otherwise the currency's name in
        // the app language fills the format string.
        if (info != null) {
            title.setText(String.format(getResources().getString(StringIds.plus_currency_transfer), info.getNameForLocale(AppSettings.getLanguageCode(getContext()))));
        }

        // 接收转账账户
        twoName.setText(StringIds.plus_add_gathering_account);
        // Any account shown earlier is replaced by the placeholder, which setReviewing later
        // checks for.
        twoSub.setText(StringIds.plus_add_receive_account_prompt);

        // The button is always disabled here whatever s is; bindAccount or setReviewing must run
        // before the user can start.
        startTransfer.setEnabled(false);
        startTransfer.setBackgroundResource(DrawableIds.plus_explorer_button_round_default);

        // 根据state, 设置tab的状态
        switch (s) {
            // Case 3 shares case 0's enabled, dark-text look but shows the re-verify wording and
            // the error prompt.
            case 0:
            case 3:
                tabOne.setEnabled(true);
                oneName.setTextColor(Color.parseColor("#2b3038"));
                if (s == 0) {
                    oneName.setText(StringIds.plus_verify_transfer_identify_remitter);
                    oneSub.setText(StringIds.plus_identify_verify_prompt);
                } else {
                    oneName.setText(StringIds.plus_re_verify_transfer_identify_remitter);
                    oneSub.setText(StringIds.plus_identify_verify_prompt_error);
                }
                break;
            // Disabling tab one is what later lets bindAccount enable the start button; oneSub
            // keeps its previous text.
            case 1:
                tabOne.setEnabled(false);
                oneName.setTextColor(Color.parseColor("#a1a7ab"));
                oneName.setText(StringIds.plus_remitter_reviewing);
                break;
            // Status 2 leaves tab one's enabled flag and texts as the previous bind or
            // setReviewing call set them.
            case 2:
                break;
        }
    }


    /**
     * account must be non-null. An Alipay account shows the localized Alipay label before the
     * account number; any other account shows the bank name and then the number, separated by a
     * space.
     */
    public void bindAccount(Account account) {
        twoName.setText(account.getName());
        if (TextUtils.equals(AccountCategory.ALIPAY, account.getCategory())) {
            twoSub.setText(getResources().getString(StringIds.plus_alipay) + " " + account.getAccount());
        } else {
            twoSub.setText(account.getBank() + " " + account.getAccount());
        }

        // Enabled means the remitter still needs verification, so the transfer cannot start yet.
        if (tabOne.isEnabled()) {
            startTransfer.setEnabled(false);
            startTransfer.setBackgroundResource(DrawableIds.plus_explorer_button_round_default);
        } else {
            startTransfer.setEnabled(true);
            startTransfer.setBackgroundResource(DrawableIds.plus_explorer_button_round_light);
        }
    }

    /**
     * Passing false always restores the first-time verify wording, even after status 3 had shown
     * the re-verify text.
     */
    public void setReviewing(boolean reviewing) {
        if (reviewing) {
            tabOne.setEnabled(false);
            oneName.setTextColor(Color.parseColor("#a1a7ab"));
            oneName.setText(StringIds.plus_remitter_reviewing);
        } else {
            tabOne.setEnabled(true);
            oneName.setTextColor(Color.parseColor("#2b3038"));
            oneName.setText(StringIds.plus_verify_transfer_identify_remitter);
        }

        // As in bindAccount, the start button needs the remitter under review and an account
        // bound: the second tab's name no longer equals the placeholder text. An account whose
        // name equals that text would be treated as unbound.
        if (reviewing && !TextUtils.equals(twoName.getText(), getResources().getString(StringIds.plus_add_gathering_account))) {
            startTransfer.setEnabled(true);
            startTransfer.setBackgroundResource(DrawableIds.plus_explorer_button_round_light);
        } else {
            startTransfer.setEnabled(false);
            startTransfer.setBackgroundResource(DrawableIds.plus_explorer_button_round_default);
        }
    }

    /**
     * Each call reloads the back arrow tinted white and plays the slide-in; SlideInListener
     * removes the finished animation.
     */
    @Override
    public void show() {
        super.show();

        Drawable drawable = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        drawable.setTint(Color.parseColor("#ffffff"));
        back.setImageDrawable(drawable);

        Animation showAnimation = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_in_right);
        showAnimation.setAnimationListener(new SlideInListener(this));
        startAnimation(showAnimation);
    }

    public void setListener(GuideListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false when the view is INVISIBLE or GONE. Visibility stays VISIBLE until the
     * slide-out ends, so a second call during the animation starts the slide-out again and returns
     * true.
     */
    public boolean hideIfVisible() {
        if (getVisibility() == VISIBLE) {
            hide();
            return true;
        }
        return false;
    }

    @Override
    public void hide() {
        // Clickable is turned off before the slide-out, while visibility changes to GONE only when
        // SlideOutListener sees the animation end.
        setClickable(false);

        Animation hideAnimation = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_out_right);
        hideAnimation.setAnimationListener(new SlideOutListener(this));
        startAnimation(hideAnimation);
    }

    /**
     * A tap on the back button tells the listener.
     */
    static class BackClickListener implements OnClickListener {
        private final XtransferGuideView view;

        BackClickListener(XtransferGuideView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (view.listener != null) {
                view.listener.onBackClick();
            }
        }
    }

    /**
     * A tap on the remitter tab tells the listener.
     */
    static class TabOneClickListener implements OnClickListener {
        private final XtransferGuideView view;

        TabOneClickListener(XtransferGuideView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (view.listener != null) {
                view.listener.onTabOneClick();
            }
        }
    }

    /**
     * A tap on the receiving account tab tells the listener.
     */
    static class TabTwoClickListener implements OnClickListener {
        private final XtransferGuideView view;

        TabTwoClickListener(XtransferGuideView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (view.listener != null) {
                view.listener.onTabTwoClick();
            }
        }
    }

    /**
     * A tap on the start button tells the listener.
     */
    static class StartTransferClickListener2 implements OnClickListener {
        private final XtransferGuideView view;

        StartTransferClickListener2(XtransferGuideView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (view.listener != null) {
                view.listener.onStartTransferClick();
            }
        }
    }

    /**
     * Clears the slide-in from the guide once it has ended.
     */
    static class SlideInListener implements Animation.AnimationListener {
        private final XtransferGuideView view;

        SlideInListener(XtransferGuideView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // With the finished slide-in removed, the view sits at its laid-out position with no
            // animation attached.
            view.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Ends the slide-out: the guide is gone.
     */
    static class SlideOutListener implements Animation.AnimationListener {
        private final XtransferGuideView view;

        SlideOutListener(XtransferGuideView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Once the view is GONE, hideIfVisible returns false until the view is made visible
            // again.
            view.clearAnimation();
            view.setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
