/*
 * The phone entry screen of login: an area code label, a phone number field, a send button with a
 * loading spinner, an exit icon, a clear icon and an agreement line with one clickable part.
 * bindViews wires the click listeners, the PhoneTextWatcher and the default area code. A tap on
 * send runs requestCode, which fires the listener callbacks in a fixed order and schedules two
 * Handler tasks: one that swaps the button for the spinner and one that swaps it back. The watcher
 * enables send and shows the clear icon only while the field holds text. show empties the field,
 * and hide restores the button.
 */
package com.velreria.xcurrency.plus.login.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.util.AreaCodeUtils;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.util.KeyboardUtils;

public class InputPhoneView extends BaseView implements View.OnClickListener {

    /**
     * Clicks forward to the listener, then log, and only when a listener is set. updateDrawState
     * drops the underline, and the span's colour comes from a separate ForegroundColorSpan.
     */
    private class AgreementSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if (null != listener) {
                listener.onAgreementClick();
                KycEventTracker.logAgreementClick();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    @BindView(ViewIds.phoneText)
    TextView areaNum;
    @BindView(ViewIds.phonevalue)
    EditText phoneEdit;
    @BindView(ViewIds.sendcode)
    Button sendCode;
    @BindView(ViewIds.underline)
    View underLine;
    @BindView(ViewIds.login_exit)
    ImageView exitIcon;
    @BindView(ViewIds.agreement)
    TextView agreement;
    @BindView(ViewIds.clearall)
    ImageView cleanAllLogin;
    @BindView(ViewIds.arealayout)
    LinearLayout areaLayout;
    @BindView(ViewIds.sendlayout)
    RelativeLayout loginLayout;
    @BindView(ViewIds.loading_image)
    ProgressBar loadingImage;
    @BindView(ViewIds.loginText)
    TextView loginTitle;
    /**
     * Null until setListener is called. Each callback site checks for null.
     */
    private InputPhoneListener listener;
    /**
     * Holds the number read at the last send tap.
     */
    private String phoneText = "";
    static int SPACING_SMALL = 8;
    static int SPACING_LARGE = 11;
    static int SPACING_XLARGE = 12;
    static int SPACING_MEDIUM = 9;
    /**
     * Created with the view but only attached in setClickListeners.
     */
    private TextWatcher phoneWatcher = new PhoneTextWatcher(this);

    public InputPhoneView(Context context) {
        this(context, null);
    }

    /**
     * Both spans cover the whole second string, from 0 to sb2.length(), and shift with it when it
     * is appended. If the first string has 10 characters and the second has 6, the clickable,
     * coloured range of the result is 10 to 16.
     */
    private SpannableStringBuilder getAgreementStr() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(getContext().getResources().getString(StringIds.plus_agreement1));

        SpannableStringBuilder sb2 = new SpannableStringBuilder();
        sb2.append(getContext().getResources().getString(StringIds.plus_agreement2));
        sb2.setSpan(new AgreementSpan(), 0, sb2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1976d2")), 0,
                sb2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(sb2);
        return sb;
    }

    private void setClickListeners() {
        phoneEdit.setOnClickListener(this);
        sendCode.setOnClickListener(this);
        exitIcon.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        cleanAllLogin.setOnClickListener(this);
        // Send starts unclickable. Only PhoneTextWatcher turns it on, once the field holds text.
        sendCode.setClickable(false);
        phoneEdit.addTextChangedListener(phoneWatcher);
    }

    private void requestCode() {
        phoneText = phoneEdit.getText().toString();
        // With the click on the main thread, these Handlers post to the main looper. The spinner
        // appears 200 ms after the tap. If there is no listener, no reset is scheduled, and the
        // spinner stays until hide.
        new Handler().postDelayed(new DelayedHideTask(this), 200);
        if (null != listener) {
            // The listener receives the phone, then the displayed area code, then onCodeSent, in
            // that order.
            listener.onPhoneSubmitted(phoneText);
            listener.onAreaCodeChosen(areaNum.getText().toString());
            listener.onCodeSent();
            // The button returns 2800 ms after the tap, whatever the callbacks did.
            new Handler().postDelayed(new ResetSendCodeTask(this), 2800);
        }
    }

    public String getPhoneTextCode() {
        // Returns whatever the label shows: the default from bindViews, or the last value passed
        // to setAreaCode.
        return areaNum.getText().toString();
    }

    @Override
    public void hide() {
        super.hide();
        // Restores the send button and hides the spinner, so a hide during loading does not carry
        // over to the next show.
        sendCode.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        // Clicks are told apart by view identity. A click on phoneEdit matches no branch.
        if (view == areaLayout) {
            // The keyboard is closed before the area picker opens. The cast requires an Activity
            // context.
            KeyboardUtils.hideSoftInput((Activity) getContext(), areaLayout);
            if (null != listener) {
                listener.onAreaSelect();
                KycEventTracker.logAreaClick();
            }
        } else if (view == sendCode) {
            requestCode();
            KycEventTracker.logSendCodeClick();
        } else if (view == exitIcon) {
            if (null != listener) {
                listener.onExitClick();
                KycEventTracker.logLoginExit();
            }
        } else if (view == cleanAllLogin) {
            // Through the watcher, emptying the field disables send and hides this clear icon.
            phoneEdit.setText("");
            KycEventTracker.logPhoneClear();
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    @Override
    public void bindViews() {
        // super.bindViews runs first, because everything after it dereferences bound fields.
        super.bindViews();
        setClickListeners();
        areaNum.setText(AreaCodeUtils.getDefaultAreaCode(getContext()));
        // Without LinkMovementMethod, the AgreementSpan would not receive taps. The transparent
        // highlight stops the pressed text from being tinted.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setHighlightColor(Color.TRANSPARENT);
        agreement.setText(getAgreementStr());
        phoneEdit.setTypeface(FontUtils.getTypeface());
        areaNum.setTypeface(FontUtils.getTypeface());
    }

    @Override
    public void show() {
        super.show();
        setClickable(true);
        // Emptying the field also disables send through the watcher.
        phoneEdit.setText("");
    }

    public void setAreaCode(String areaCode) {
        // This text is what requestCode later passes to onAreaCodeChosen.
        areaNum.setText(areaCode);
    }

    public void setListener(InputPhoneListener listener) {
        this.listener = listener;
    }

    public InputPhoneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputPhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Callbacks for each user action on the screen. During a send they arrive as onPhoneSubmitted,
     * onAreaCodeChosen, onCodeSent.
     */
    public interface InputPhoneListener {
        void onAreaSelect();

        void onPhoneSubmitted(String phone);

        void onAreaCodeChosen(String AreaCode);

        void onExitClick();

        void onCodeSent();

        void onAgreementClick();
    }


    /**
     * Lets the send button be pressed and the clear icon show only while a number is typed.
     */
    static class PhoneTextWatcher implements TextWatcher {
        private final InputPhoneView view;

        PhoneTextWatcher(InputPhoneView view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, typing 5 into an empty field enables send and shows the clear icon.
            // Deleting it reverses both.
            boolean typed = s.length() > 0;
            view.sendCode.setClickable(typed);
            view.sendCode.setEnabled(typed);
            view.cleanAllLogin.setVisibility(typed ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Swaps the send button for the loading spinner while the code is being requested.
     */
    static class DelayedHideTask implements Runnable {
        private final InputPhoneView view;

        DelayedHideTask(InputPhoneView view) {
            this.view = view;
        }

        @Override
        public void run() {
            // Runs 200 ms after a send tap, even when no listener is set.
            view.sendCode.setVisibility(View.GONE);
            view.loadingImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Brings the send button back in place of the spinner, so a failed request can be sent again.
     */
    static class ResetSendCodeTask implements Runnable {
        private final InputPhoneView view;

        ResetSendCodeTask(InputPhoneView view) {
            this.view = view;
        }

        @Override
        public void run() {
            // Runs 2800 ms after a send tap, and only when a listener was set at that tap.
            view.sendCode.setVisibility(View.VISIBLE);
            view.loadingImage.setVisibility(View.GONE);
        }
    }
}
