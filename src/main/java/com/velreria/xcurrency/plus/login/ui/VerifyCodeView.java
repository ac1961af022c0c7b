/*
 * Shows a six-digit verification code entry. A hidden edit field takes typed or pasted characters,
 * and a text watcher moves them into the codes list and empties the field again. Six text views
 * and six bars mirror that list, and each change redraws them before telling the
 * VerifyCodeListener whether the code is complete. A 60-second countdown shows the seconds left
 * and, when it ends, reveals the voice-code option. Tapping the option's link opens a confirm
 * dialog that asks the listener to send a code. Setup runs in bindViews, which wires the field,
 * the link text and the back icon.
 */
package com.velreria.xcurrency.plus.login.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.ui.RefreshLayout;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import base.util.ui.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class VerifyCodeView extends BaseView implements VerifyEditText.PasteListener, View.OnClickListener {

    @BindView(ViewIds.tv_code1)
    TextView tvCode1;
    @BindView(ViewIds.tv_code2)
    TextView tvCode2;
    @BindView(ViewIds.tv_code3)
    TextView tvCode3;
    @BindView(ViewIds.tv_code4)
    TextView tvCode4;
    @BindView(ViewIds.tv_code5)
    TextView tvCode5;
    @BindView(ViewIds.tv_code6)
    TextView tvCode6;
    @BindView(ViewIds.soundText)
    TextView soundText;
    @BindView(ViewIds.et_code)
    VerifyEditText etCode;
    @BindView(ViewIds.verity_text)
    TextView verityText;
    @BindView(ViewIds.v1)
    View codeBar1;
    @BindView(ViewIds.v2)
    View codeBar2;
    @BindView(ViewIds.v3)
    View codeBar3;
    @BindView(ViewIds.v4)
    View codeBar4;
    @BindView(ViewIds.v5)
    View codeBar5;
    @BindView(ViewIds.v6)
    View codeBar6;
    @BindView(ViewIds.timeText)
    TextView timeText;
    @BindView(ViewIds.soundlayout)
    LinearLayout voiceLayout;
    @BindView(ViewIds.backmainview)
    ImageView backIcon;
    @BindView(ViewIds.input_verity_code)
    TextView inputVerityCode;
    @BindView(ViewIds.refersh_verify)
    RefreshLayout loadProgress;

    /**
     * Cap on stored digits: the text watcher stops adding once codes holds this many, while
     * notifyCodeChanged and refreshCodeViews test the literal 6.
     */
    static int codeLength = 6;

    /**
     * 是否执行了粘贴动作
     */
    boolean pasted = false;

    /**
     * One single-character string per entered digit, in order. Its size (0 to 6) decides which
     * digit views are filled and which bar is raised.
     */
    List<String> codes = new ArrayList<>();

    /**
     * Callbacks from this view: completion state after every change, the back icon, a confirmed
     * voice-code request, and the end of the countdown.
     */
    public interface VerifyCodeListener {
        void onCodeComplete(String code);

        void onCodeIncomplete();

        void onBackPressed2();

        void onCodeSent();

        void onTimeout();
    }

    /**
     * Checked for null before use by notifyCodeChanged, the timer's onFinish and the voice confirm
     * handler.
     */
    VerifyCodeListener listener;

    /**
     * Bar heights in dp, converted to pixels on each call with DensityUtils: the bar at the next
     * input position is 20 tall, the others 10.
     */
    private static int activeHeightDp = 20;
    private static int inactiveHeightDp = 10;
    /**
     * Every bar is first reset to inactiveColor, then the current one gets activeColor, the same
     * blue used for the voice link text.
     */
    private int inactiveColor = Color.parseColor("#61000000");
    private int activeColor = Color.parseColor("#FF4285F4");

    private String phoneNumber = "";

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 倒计时60秒
     */
    public CountDownTimer countDownTimer = new CodeCountDownTimer(this, 60000, 1000);

    /**
     * Used on delete, after the last digit is removed: with n digits left it lowers bar n+2, the
     * bar that was raised before the delete. Example: with 3 digits bar 4 is raised; a delete
     * leaves 2, so bar 4 drops, and refreshCodeViews then raises bar 3. With 5 digits left no
     * branch matches, because bar 6 stays the raised one.
     */
    final void refreshBarStatus() {
        if (codes.size() == 0) {
            setViewStatus(codeBar2);
        }

        if (codes.size() == 1) {
            setViewStatus(codeBar3);
        }

        if (codes.size() == 2) {
            setViewStatus(codeBar4);
        }

        if (codes.size() == 3) {
            setViewStatus(codeBar5);
        }

        if (codes.size() == 4) {
            setViewStatus(codeBar6);
        }
    }

    /***
     * 刷新底部codebar，高低不一的条
     */
    private void refreshBarHeights() {
        // With n digits entered, raises bar n+1 (tall and colored) and lowers bar n; from 5 digits
        // on, bar 6 stays raised. Example: 2 digits raise bar 3 and lower bar 2. Only neighbouring
        // bars change, so bars further back rely on earlier calls or on refreshBarStatus to have
        // been lowered.
        if (codes.size() == 0) {
            setViewMaxHeight(codeBar1);
        }

        if (codes.size() == 1) {
            setViewMaxHeight(codeBar2);
            setViewMinHeight(codeBar1);
        }

        if (codes.size() == 2) {
            setViewMaxHeight(codeBar3);
            setViewMinHeight(codeBar2);
        }

        if (codes.size() == 3) {
            setViewMaxHeight(codeBar4);
            setViewMinHeight(codeBar3);
        }

        if (codes.size() == 4) {
            setViewMaxHeight(codeBar5);
            setViewMinHeight(codeBar4);
        }

        if (codes.size() >= 5) {
            setViewMaxHeight(codeBar6);
            setViewMinHeight(codeBar5);
        }
    }

    /**
     * 刷新输入数字的view
     */
    final void refreshCodeViews() {
        // Slots past the list size are blanked, so a delete clears the digit view it freed.
        String code1 = codes.size() >= 1 ? codes.get(0) : "";
        String code2 = codes.size() >= 2 ? codes.get(1) : "";
        String code3 = codes.size() >= 3 ? codes.get(2) : "";
        String code4 = codes.size() >= 4 ? codes.get(3) : "";
        String code5 = codes.size() >= 5 ? codes.get(4) : "";
        String code6 = codes.size() >= 6 ? codes.get(5) : "";
        tvCode1.setText(code1);
        tvCode2.setText(code2);
        tvCode3.setText(code3);
        tvCode4.setText(code4);
        tvCode5.setText(code5);
        tvCode6.setText(code6);
        // The views are updated before the listener is told, so its callbacks see the new digits
        // on screen. notifyCodeChanged runs on every change, not only at six.
        resetBarColors();
        notifyCodeChanged();
    }

    /**
     * 发送语音验证码
     */
    private void showVoiceDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this.getContext(), getContext().getResources().getString(StringIds.plus_voice_send),
                getContext().getResources().getString(StringIds.plus_voice_send_message),
                getContext().getResources().getString(StringIds.plus_voice_send_okbutton),
                getContext().getResources().getString(StringIds.plus_voice_send_cancelbutton));
        // Made non-cancelable before it is shown; the confirm handler dismisses it itself.
        dialog.setCancelable(false);
        dialog.show();

        // The listener is attached after show. Confirming closes the dialog and asks the listener
        // to send the code.
        dialog.setOnConfirmListener(new VoiceSendConfirmListener(this, dialog));
    }


    /**
     * 语音验证码提示文字，末尾部分可点击
     */
    private SpannableStringBuilder getSoundTextStr() {

        // Plain leading text, followed by a second resource string that carries the click and
        // color spans. The spans cover only the second part, so only that part reacts to taps.
        SpannableStringBuilder addText = new SpannableStringBuilder();
        addText.append(getContext().getResources().getString(StringIds.plus_voice_sending));
        SpannableStringBuilder addText1 = new SpannableStringBuilder();
        addText1.append(getContext().getResources().getString(StringIds.plus_voice_sending1));
        //文字点击事件
        addText1.setSpan(new VoiceSendSpan(), 0, addText1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        addText1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4285F4")), 0, addText1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        addText.append(addText1);
        return addText;

    }

    private class VoiceSendSpan extends ClickableSpan {


        /**
         * Reached only because initViews sets LinkMovementMethod on soundText. A tap opens the
         * confirm dialog and logs the click.
         */
        @Override
        public void onClick(View widget) {
            showVoiceDialog();

            //事件统计
            KycEventTracker.logVoiceCodeClick();
        }

        /**
         * No super call, so the default link styling is not applied: there is no underline, and
         * the color comes from the ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Marks the bar at the next input position: active color and 20 dp height, keeping its current
     * width and centered via LinearLayout params.
     */
    private void setViewMaxHeight(View view) {
        view.setBackgroundColor(activeColor);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view.getWidth(), DensityUtils.dpToPx(getContext(), activeHeightDp));
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
    }

    /**
     * Changes only the height, to 10 dp, and leaves the color as it is; colors are reset
     * separately in resetBarColors.
     */
    private void setViewMinHeight(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view.getWidth(), DensityUtils.dpToPx(getContext(), inactiveHeightDp));
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
    }

    private void setViewStatus(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view.getWidth(), DensityUtils.dpToPx(getContext(), inactiveHeightDp));
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
    }

    /**
     * Long-click and selection are turned off. This view is registered as the paste listener and
     * as the back icon's click handler.
     */
    private void initEditText() {
        etCode.setLongClickable(false);
        etCode.setTextIsSelectable(false);
        etCode.setListener(this);
        backIcon.setOnClickListener(this);
    }

    /**
     * 通知输入数字变更
     */
    private void notifyCodeChanged() {
        // Without a listener, input still updates the views; only the callbacks are skipped.
        if (listener == null) {
            return;
        }

        // Complete means exactly six digits: digits 1 to 6 report "123456" via getPhoneCode. Any
        // other count reports onCodeIncomplete.
        if (codes.size() == 6) {
            listener.onCodeComplete(getPhoneCode());
        } else {
            listener.onCodeIncomplete();
        }
    }

    /**
     * 输入框文字字符变更监听
     */
    private void addTextListeners() {
        // The watcher moves typed text into codes. The key listener handles delete, because the
        // field itself is kept empty and has nothing to delete.
        etCode.addTextChangedListener(new CodeTextWatcher(this));
        etCode.setOnKeyListener(new CodeKeyListener(this));
    }

    private void initViews() {
        // LinkMovementMethod makes the ClickableSpan respond to taps; the transparent highlight
        // hides the pressed-state background.
        soundText.setMovementMethod(LinkMovementMethod.getInstance());
        soundText.setHighlightColor(Color.TRANSPARENT);
        soundText.setText(getSoundTextStr());

        etCode.setTypeface(FontUtils.getTypeface());

        // The back arrow vector is tinted black before it is set on the icon, over a ripple
        // background.
        Drawable mDrawable = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        mDrawable.setTint(Color.BLACK);

        backIcon.setImageDrawable(mDrawable);
        backIcon.setBackgroundDrawable(getResources().getDrawable(DrawableIds.plus_ripple_rounded_oval_bg));
    }

    private void setupListeners() {
        addTextListeners();
    }

    /**
     * Joins the digits in entry order; returns an empty string when none are entered.
     */
    public String getPhoneCode() {
        StringBuilder builder = new StringBuilder();
        for (String code : codes) {
            builder.append(code);
        }
        return builder.toString();
    }


    /**
     * Set when the field's paste menu item is chosen, before the paste lands. afterTextChanged
     * clears it again after copying the text.
     */
    @Override
    public void onPaste() {
        pasted = true;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Stops the countdown and returns the screen to its starting state: time text color reset,
     * voice option and progress hidden, digits cleared.
     */
    @Override
    public void hide() {
        super.hide();
        countDownTimer.cancel();
        timeText.setTextColor(Color.parseColor("#8A000000"));
        voiceLayout.setVisibility(GONE);
        loadProgress.setVisibility(GONE);
        resetInput();
    }

    /**
     * The setup steps that follow read the bound view fields, so they stay after super.bindViews.
     */
    @Override
    public void bindViews() {
        super.bindViews();
        initEditText();
        initViews();
        setupListeners();
    }


    /**
     * The back icon clears the entered digits before handing control back to the listener, then
     * logs a login event with the value 3 and the back click.
     */
    @Override
    public void onClick(View v) {
        if (v == backIcon) {
            resetInput();
            listener.onBackPressed2();

            //事件统计
            KycEventTracker.logLoginEvent(3);
            KycEventTracker.logVerifyCodeBack();
        }
    }

    /**
     * Making the hidden field focusable and requesting focus sends keyboard input to it, which the
     * text watcher turns into digits.
     */
    @Override
    public void show() {
        super.show();
        etCode.setFocusable(true);
        etCode.setFocusableInTouchMode(true);
        etCode.requestFocus();
    }

    /**
     * Clears the digits and views. resetBarColors then raises bar 1 for the empty list, and the
     * six setViewMinHeight calls lower every bar again, so bar 1 ends short but keeps the active
     * color. The listener is not notified.
     */
    public void resetInput() {
        tvCode1.setText("");
        tvCode2.setText("");
        tvCode3.setText("");
        tvCode4.setText("");
        tvCode5.setText("");
        tvCode6.setText("");
        codes.clear();
        resetBarColors();
        setViewMinHeight(codeBar6);
        setViewMinHeight(codeBar5);
        setViewMinHeight(codeBar4);
        setViewMinHeight(codeBar3);
        setViewMinHeight(codeBar2);
        setViewMinHeight(codeBar1);

        loadProgress.setVisibility(GONE);
    }

    public void setListener(VerifyCodeListener listener) {
        this.listener = listener;
    }

    /**
     * The shown number is the code followed by the number with no separator: "86" and "123" give
     * "86123". Only the number is stored in phoneNumber.
     */
    public void setPhoneNumber(String number, String code) {
        this.phoneNumber = number;
        verityText.setText(String.format(getContext().getResources().getString(StringIds.plus_verify_sending), code + number));
        verityText.setTypeface(FontUtils.getTypeface());
    }

    public void showLoading() {
        loadProgress.setVisibility(VISIBLE);
    }

    /**
     * 重置条的颜色
     */
    private void resetBarColors() {
        // All bars go grey first, so only the bar raised by refreshBarHeights shows the active
        // color.
        codeBar1.setBackgroundColor(inactiveColor);
        codeBar2.setBackgroundColor(inactiveColor);
        codeBar3.setBackgroundColor(inactiveColor);
        codeBar4.setBackgroundColor(inactiveColor);
        codeBar5.setBackgroundColor(inactiveColor);
        codeBar6.setBackgroundColor(inactiveColor);
        refreshBarHeights();
    }


    /**
     * Counts the resend wait down on the time text; at the end offers the voice code and asks
     * the listener for a new code.
     */
    static class CodeCountDownTimer extends CountDownTimer {
        /**
         * The owning view, whose time text and voice layout this timer updates and whose listener
         * it calls.
         */
        private final VerifyCodeView view;

        CodeCountDownTimer(VerifyCodeView view, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.view = view;
        }

        /**
         * Shows whole seconds left, truncated: 59,400 ms shows 59. Ticks come every 1000 ms of the
         * 60,000 ms given where the field is created.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            view.timeText.setText(view.getResources().getString(StringIds.plus_code_countdown, millisUntilFinished / 1000));
        }

        /**
         * Clears the countdown text and reveals the voice-code layout, which hide hides again.
         */
        @Override
        public void onFinish() {
            view.timeText.setText("");
            view.voiceLayout.setVisibility(VISIBLE);
            if (view.listener != null) {
                view.listener.onTimeout();
            }
        }
    }

    /**
     * Moves what is typed (or pasted) into the hidden field to the code digits, at most six, and
     * empties the field again.
     */
    static class CodeTextWatcher implements TextWatcher {
        private final VerifyCodeView view;

        CodeTextWatcher(VerifyCodeView view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Copies each character in order until codes reaches six and drops the rest: with 2 digits
         * held, pasting "1234567" adds 1, 2, 3 and 4. Clearing the Editable fires this watcher
         * again with empty text, which the early return ignores. Any character is accepted; no
         * digit check is made here.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                return;
            }
            for (int i = 0; i < s.length() && view.codes.size() < codeLength; i++) {
                view.codes.add(String.valueOf(s.charAt(i)));
            }
            view.pasted = false;
            s.clear();
            view.refreshCodeViews();
        }
    }

    /**
     * Delete removes the last code digit.
     */
    static class CodeKeyListener implements View.OnKeyListener {
        private final VerifyCodeView view;

        CodeKeyListener(VerifyCodeView view) {
            this.view = view;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN counts, so one press removes one digit, and returning true consumes
            // the key. With no digits the key is passed on by returning false.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && view.codes.size() > 0) {
                view.codes.remove(view.codes.size() - 1);
                view.refreshBarStatus();
                view.refreshCodeViews();
                return true;
            }
            return false;
        }
    }

    /**
     * Confirming the voice dialog closes it and asks the listener to send the code again.
     */
    static class VoiceSendConfirmListener implements ConfirmDialog.OnConfirmListener {
        private final VerifyCodeView view;
        private final ConfirmDialog dialog;

        VoiceSendConfirmListener(VerifyCodeView view, ConfirmDialog dialog) {
            this.view = view;
            this.dialog = dialog;
        }

        /**
         * Dismisses the dialog this handler was built with, then asks the listener, if one is set,
         * to send the code.
         */
        @Override
        public void onConfirm(ConfirmDialog confirmDialog) {
            dialog.dismiss();
            if (view.listener != null) {
                view.listener.onCodeSent();
            }
        }
    }
}
