/*
 * Custom view for the passport step of KYC. Taps on the two image frames and on the Next button
 * are forwarded to a PassportListener. The host reports each captured image through setHaveImage
 * and setHaveImage2. Each call reruns updateNextButton, which enables Next and swaps its
 * background only while both flags are true. showLoading and hideLoading toggle the spinner and
 * label on Next and the enabled state of the post image frame, and onDestroy drops the listener.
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

public class PassportView extends BaseView implements View.OnClickListener {

    @BindView(R2.id.passportpostlayout)
    FrameLayout passPortPostLayout;

    @BindView(R2.id.passportneglayout)
    FrameLayout passPortNegLayout;

    @BindView(R2.id.passportpostimage)
    ImageView postImage;

    @BindView(R2.id.passportnegimage)
    ImageView negImage;

    /**
     * These are bound to the othertext2 and othertext3 ids, the same ids OtherKycView uses for its
     * second and third texts.
     */
    @BindView(R2.id.othertext2)
    TextView passportPostText;

    @BindView(R2.id.othertext3)
    TextView passportNegText;

    @BindView(R2.id.passnetxt_button_layout)
    RelativeLayout passportLayout;

    @BindView(R2.id.passnetxt_text)
    TextView passNextText;

    @BindView(R2.id.loading)
    RotateImage passNextLoading;

    /**
     * Both start false and change only through the two setters below.
     */
    private boolean haveImage = false;
    private boolean haveImage2 = false;

    public PassportView(Context context) {
        this(context, null);
    }

    public PassportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public interface PassportListener {
        public void onPostImageClick();

        public void onNegImageClick();

        public void onNextClick();
    }

    /**
     * Null until setListener is called and again after onDestroy; onClick checks it before each
     * callback.
     */
    private PassportListener listener;

    public void setListener(PassportListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires the bound fields to be populated already, since initListeners dereferences
        // them.
        this.initListeners();
    }


    /**
     * For example, setHaveImage(true) alone keeps Next disabled. A following setHaveImage2(true)
     * enables it, and setting either flag back to false disables it again.
     */
    public void setHaveImage(boolean haveImage) {
        this.haveImage = haveImage;
        updateNextButton();
    }

    public void setHaveImage2(boolean haveImage2) {
        this.haveImage2 = haveImage2;
        updateNextButton();
    }

    private void initListeners() {
        passPortNegLayout.setOnClickListener(this);
        passPortPostLayout.setOnClickListener(this);
        // Next gets its click listener here regardless of the flags; whether a tap reaches
        // onNextClick depends on the enabled state that updateNextButton sets.
        passportLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        // The branches do not return, but the three bound views are distinct, so at most one
        // callback fires per click.
        if (v == passPortNegLayout) {
            if (listener != null)
                listener.onNegImageClick();
        }

        if (v == passPortPostLayout) {
            if (listener != null)
                listener.onPostImageClick();
        }

        if (v == passportLayout) {
            if (listener != null)
                listener.onNextClick();
        }

    }

    /**
     * Clears to an empty string, not null.
     */
    public void setPostImageTextNull() {
        passportPostText.setText("");
    }

    public void setNegImageTextNull() {
        passportNegText.setText("");
    }

    // The next button is only usable once both passport images are present
    private void updateNextButton() {
        if (haveImage && haveImage2) {
            passportLayout.setEnabled(true);
            passportLayout.setBackgroundResource(AppResources.DrawableIds.plus_button_click);
            passportLayout.setOnClickListener(this);
        } else {
            passportLayout.setEnabled(false);
            passportLayout.setBackgroundResource(AppResources.DrawableIds.plus_button_noramal);
        }
    }

    /**
     * Only the post image frame is disabled here; the Next button's enabled state and the flags
     * are left unchanged.
     */
    public void showLoading(){
        passPortPostLayout.setEnabled(false);
        passNextLoading.setVisibility(VISIBLE);
        passNextText.setVisibility(GONE);
    }

    public void hideLoading(){
        // Re-enables the post image frame unconditionally, without consulting the image flags.
        passPortPostLayout.setEnabled(true);
        passNextLoading.setVisibility(GONE);
        passNextText.setVisibility(VISIBLE);
    }



}
