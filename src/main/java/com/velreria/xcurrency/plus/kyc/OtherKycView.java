/*
 * Custom view for a three-image KYC step. Taps on three frames are forwarded to an
 * OtherKycListener. A Next button becomes active only after the host has reported all three images
 * through the setHaveImage setters. Each setter stores its flag and reruns updateNextButton, so
 * the button's enabled state and background always follow the latest three flags. showLoading and
 * hideLoading swap the spinner and label on Next, and hideLoading recomputes the enabled state
 * from the flags. The host fills or clears the title and three description texts through the text
 * setters, and onDestroy drops the listener.
 */
package com.velreria.xcurrency.plus.kyc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.AppResources;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.ui.RotateImage;

public class OtherKycView extends BaseView implements View.OnClickListener {

    @BindView(R2.id.othertexttitle)
    TextView otherTextTitle;

    @BindView(R2.id.othertext)
    TextView otherText;

    @BindView(R2.id.othertext2)
    TextView otherText2;

    @BindView(R2.id.othertext3)
    TextView otherText3;

    @BindView(R2.id.otherlayout1)
    FrameLayout otherLayout;

    @BindView(R2.id.otherlayout2)
    FrameLayout otherLayout2;

    @BindView(R2.id.otherlayout3)
    FrameLayout otherLayout3;

    @BindView(R2.id.otherImage)
    ImageView otherImage;

    @BindView(R2.id.otherImage2)
    ImageView otherImage2;

    @BindView(R2.id.otherImage3)
    ImageView otherImage3;


    @BindView(R2.id.next_button_layout)
    RelativeLayout nextLayout;

    @BindView(R2.id.next_text)
    TextView nextText;

    @BindView(R2.id.loading)
    RotateImage nextLoading;

    /**
     * Receives the click callbacks. It is null until setListener is called and again after
     * onDestroy, which is why every callback in onClick is guarded.
     */
    private OtherKycListener listener;

    /**
     * All three start false, so Next stays inactive until each setter has been called with true.
     */
    private boolean haveImage1 = false;
    private boolean haveImage2 = false;
    private boolean haveImage3 = false;


    public OtherKycView(Context context) {
        this(context, null);
    }

    public OtherKycView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherKycView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initListeners dereferences the bound frames, so the bindings must already be populated
        // when inflation finishes.
        this.initViews();
        this.initListeners();
    }

    public void initViews() {
    }

    private void initListeners() {
        // Next is not wired here; updateNextButton attaches its listener only once all three
        // images are present.
        otherLayout.setOnClickListener(this);
        otherLayout2.setOnClickListener(this);
        otherLayout3.setOnClickListener(this);
    }

    /**
     * Each setter reruns updateNextButton. For example, flags true, false, true leave Next
     * disabled, and setting the second one to true then enables it.
     */
    public void setHaveImage1(boolean haveImage1) {
        this.haveImage1 = haveImage1;
        updateNextButton();
    }

    public void setHaveImage2(boolean haveImage2) {
        this.haveImage2 = haveImage2;
        updateNextButton();

    }

    public void setHaveImage3(boolean haveImage3) {
        this.haveImage3 = haveImage3;
        updateNextButton();
    }

    public void setListener(OtherKycListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setOtherTextTitleText(String text) {
        otherTextTitle.setText(text);
    }

    public void setOtherTextText(String text) {
        otherText.setText(text);
    }

    public void setOtherTextText2(String text) {
        otherText2.setText(text);
    }

    public void setOtherTextText3(String text) {
        otherText3.setText(text);
    }

    public interface OtherKycListener {
        void onOtherLayoutClick();

        void onOtherLayout2Click();

        void onOtherLayout3Click();

        void onNextClick2();
    }

    // The next button is only usable once all three images are present
    private void updateNextButton() {
        if (haveImage1 && haveImage2 && haveImage3) {
            nextLayout.setEnabled(true);
            nextLayout.setBackgroundResource(AppResources.DrawableIds.plus_button_click);
            nextLayout.setOnClickListener(this);
        } else {
            // The click listener attached earlier stays on the view, but setEnabled(false) stops
            // it from dispatching clicks.
            nextLayout.setEnabled(false);
            nextLayout.setBackgroundResource(AppResources.DrawableIds.plus_button_noramal);
        }
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the bound fields; each branch returns, so one click fires
        // at most one callback.
        if (v == otherLayout) {
            if (listener != null)
                listener.onOtherLayoutClick();
            return;
        }

        if (v == otherLayout2) {
            if (listener != null)
                listener.onOtherLayout2Click();
            return;
        }

        if (v == otherLayout3) {
            if (listener != null)
                listener.onOtherLayout3Click();
            return;
        }

        if (v == nextLayout) {
            if (listener != null)
                listener.onNextClick2();
            return;
        }
    }

    public void setOtherTextNull() {
        // Clears the field to an empty string rather than null.
        otherText.setText("");
    }


    public void setOtherText2Null() {
        otherText2.setText("");
    }
    public void setOtherText3Null() {
        otherText3.setText("");
    }



    /**
     * Disables Next without touching the flags, so hideLoading can rebuild the state from them
     * afterwards.
     */
    public void showLoading() {
        nextLoading.setVisibility(VISIBLE);
        nextText.setVisibility(GONE);
        nextLayout.setEnabled(false);
    }

    public void hideLoading() {
        nextLoading.setVisibility(GONE);
        nextText.setVisibility(VISIBLE);
        // This restores the button state from the three image flags.
        updateNextButton();
    }

}
