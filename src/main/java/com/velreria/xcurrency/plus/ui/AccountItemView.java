/*
 * A form row with a title, an EditText with an underline, an image flag, a text flag, a loading
 * spinner and an error line. Its children are bound in onFinishInflate, so every setter needs the
 * inflated layout. setDropdownItem makes the input read-only and forwards touches on the input and
 * the arrow through onTouch to the row's click listener. setSearchItem turns the image flag into a
 * clear button, and setTxtFlagItem shows a text flag instead. In those two modes a tap on the row
 * focuses the input, and focus changes redraw the underline.
 */
package com.velreria.xcurrency.plus.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.xcurrency.plus.util.FontUtils;

import base.util.ui.display.DensityUtils;

public class AccountItemView extends ConstraintLayout implements View.OnTouchListener {

    public interface FocusListener {
        void onFocusChanged(boolean hasFocus);
    }

    /**
     * Key listener that accepts only the characters it was built with.
     */
    private class AcceptedCharsKeyListener extends DigitsKeyListener {
        private String acceptedChars = "";

        @Override
        protected char[] getAcceptedChars() {
            return acceptedChars.toCharArray();
        }

        /**
         * Replaces the input type that DigitsKeyListener would report with a fixed value.
         */
        @Override
        public int getInputType() {
            return 32;
        }

        public AcceptedCharsKeyListener(String chars) {
            super();
            acceptedChars = chars;
        }
    }

    TextView titleText;

    EditText input;

    ImageView img_flag;

    private RotateImage imgLoading;

    TextView txt_flag;

    View line;

    private TextView errorText;

    private ImageView errorFlag;

    /**
     * The three mode values. mode stays -1 until a set...Item call picks one.
     */
    private static int MODE_SEARCH = 0;

    private static int MODE_DROPDOWN = 1;

    private static int MODE_TEXT_FLAG = 2;

    FocusListener focusListener;

    private View.OnClickListener clickListener;

    private int mode = -1;

    /**
     * loadingShown and flagVisibility together remember img_flag's visibility from before loading,
     * so that setLoading(false) can restore it.
     */
    private boolean loadingShown;

    private int flagVisibility = GONE;

    public AccountItemView(Context context) {
        this(context, null);
    }

    public AccountItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Dropdown rows skip these. Their input cannot take focus, and their taps reach clickListener
     * through onTouch instead.
     */
    private void bindClickListeners() {
        if (mode != MODE_DROPDOWN) {
            setOnClickListener(itemClickListener);
            input.setOnFocusChangeListener(focusChangeListener);
        }
    }

    private void bindViews() {
        titleText = (TextView) this.findViewById(ViewIds.title);
        input = (EditText) this.findViewById(ViewIds.input);
        img_flag = (ImageView) this.findViewById(ViewIds.img_flag);
        imgLoading = this.findViewById(ViewIds.img_loading);
        txt_flag = findViewById(ViewIds.txt_flag);
        line = findViewById(ViewIds.line);
        errorText = findViewById(ViewIds.error);
        errorFlag = (ImageView) findViewById(ViewIds.error_flag);
    }

    private void applyTypeface() {
        titleText.setTypeface(FontUtils.getTypeface());
        input.setTypeface(FontUtils.getTypeface());
        txt_flag.setTypeface(FontUtils.getTypeface());
        errorText.setTypeface(FontUtils.getTypeface());
    }

    public EditText getInput() {
        return input;
    }

    public String getInputHint() {
        // Throws NullPointerException when no hint has been set, since getHint then returns null.
        return input.getHint().toString();
    }

    // 得到输入框的文本的字符串
    public String getInputStr() {
        return input.getText().toString();
    }

    /**
     * These handlers are built during construction, before bindViews runs. That works because they
     * read the row's fields only when an event arrives.
     */
    private View.OnClickListener itemClickListener = new ItemClickHandler(this);

    private View.OnFocusChangeListener focusChangeListener = new ItemFocusListener(this);

    private View.OnClickListener searchClearListener = new SearchClearHandler(this);

    private TextWatcher textWatcher = new InputWatcher(this);

    /**
     * Removes only the internal search watcher; watchers added through addTextWatcher stay
     * attached.
     */
    public void release() {
        input.removeTextChangedListener(textWatcher);
        focusListener = null;
        clickListener = null;
    }

    public boolean isErrorFlagVisible() {
        return errorFlag.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        applyTypeface();
    }

    /**
     * Returning false on every action lets the touched input or arrow keep its own handling. The
     * pressed state follows the finger so the row background can show it, and ACTION_UP calls
     * clickListener with the row itself as the view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean ret = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                setPressed(false);
                if (clickListener != null) {
                    clickListener.onClick(this);
                }
            }
            break;

            case MotionEvent.ACTION_DOWN: {
                setPressed(true);
                ret = false;
            }
            break;

            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            default:
                break;
        }
        return ret;
    }

    public boolean hasInputFocus() {
        return input.hasFocus();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Overridden so that disabling the row, as setLoading does, also disables the input.
        super.setEnabled(enabled);
        input.setEnabled(enabled);
    }

    /**
     * An error line takes priority. Without an error, the line shows the focused or unfocused
     * style according to the input's current focus.
     */
    public void setErrorFlagVisible(boolean visible) {
        setTipsVisible(visible);
        errorFlag.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            line.setBackgroundResource(DrawableIds.plus_edit_error_focus_line);
        } else if (hasInputFocus()) {
            line.setBackgroundResource(DrawableIds.plus_edit_focus_line);
        } else {
            line.setBackgroundResource(DrawableIds.plus_edit_unfocus_line);
        }
    }

    /**
     * Replaces all existing filters on the input with a single length limit.
     */
    public void setFilters(int length) {
        InputFilter[] filter = {new InputFilter.LengthFilter(length)};
        input.setFilters(filter);
    }

    public void setFocusListener(AccountItemView.FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setImgFlagVisible(boolean visible) {
        img_flag.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // 设置输入框的 hint string
    public void setInputHint(String hint) {
        input.setHint(hint);
    }

    public void setInputHintColor(int color) {
        input.setHintTextColor(color);
    }

    public void setInputNumberAndLetter(String acceptedChars) {
        input.setKeyListener(new AcceptedCharsKeyListener(acceptedChars));
    }

    /**
     * null is ignored and keeps the current text, while an empty string still clears it.
     */
    public void setInputStr(final String str) {
        if (str == null) return;
        input.setText(str);
    }

    public void setInputType(int type) {
        input.setInputType(type);
    }

    /**
     * The DigitsKeyListener instance accepts only the characters in fromStr.
     */
    public void setKeyListener(String fromStr) {
        input.setKeyListener(DigitsKeyListener.getInstance(fromStr));
    }

    /**
     * img_flag is hidden while loading and restored afterwards. Loading also disables the row and the input.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            input.clearFocus();
            input.setSelected(false);
            // The guard keeps the first saved visibility; otherwise a second setLoading(true)
            // would save the GONE set by the first. Example: a VISIBLE flag, two loading calls,
            // then setLoading(false) restores VISIBLE. setLoading(false) with no loading shown
            // leaves img_flag alone.
            if (!loadingShown) {
                flagVisibility = img_flag.getVisibility();
                loadingShown = true;
            }
            img_flag.setVisibility(GONE);
            imgLoading.setVisibility(VISIBLE);
        } else {
            imgLoading.setVisibility(GONE);
            if (loadingShown) {
                img_flag.setVisibility(flagVisibility);
                loadingShown = false;
            }
        }
        // this.setEnabled goes through the override above, so the input is disabled along with the
        // row.
        this.setEnabled(!loading);
    }

    /**
     * The listener is kept so onTouch can call it for touches on the input and the arrow.
     * bindClickListeners also sets itemClickListener through this method.
     */
    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        super.setOnClickListener(clickListener);
    }

    public void setTipsStr(final String str) {
        errorText.setText(str);
    }

    public void setTipsStrColor(int color) {
        errorText.setTextColor(color);
    }

    public void setTipsVisible(boolean visible) {
        errorText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleStr(final String str) {
        titleText.setText(str);
    }

    public void setTxtFlagClickListener(View.OnClickListener onClickListener) {
        txt_flag.setOnClickListener(onClickListener);
    }

    public void setTxtFlagClickable(boolean clickable) {
        txt_flag.setClickable(clickable);
    }

    public void setTxtFlagColor(int color) {
        txt_flag.setTextColor(color);
    }

    public void setTxtFlagStr(final String str) {
        txt_flag.setText(str);
    }

    /**
     * An empty or null title hides titleText. A non-empty title sets the text without changing
     * visibility.
     */
    private void updateTitle(final String title) {
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(GONE);
        } else {
            titleText.setText(title);
        }
    }

    public void setDropdownItem(final String title, final String inputStr, boolean showArrow) {
        mode = MODE_DROPDOWN;

        setBackgroundResource(DrawableIds.plus_ripple_rounded_rectangle_bg);

        VectorDrawableCompat d = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_arrow_dropdown);
        d.setTint(Color.parseColor("#2b3038"));
        img_flag.setImageDrawable(d);
        if (showArrow) {
            img_flag.setVisibility(VISIBLE);
        } else {
            img_flag.setVisibility(GONE);
        }
        // 设置文字
        setInputStr(inputStr);
        //设置不可点击
        input.setClickable(false);
        // With focus turned off, the input cannot be edited or bring up the keyboard, so the row
        // behaves like a button.
        input.setFocusable(false);
        input.setFocusableInTouchMode(false);
        input.setCursorVisible(false);

        updateTitle(title);
        bindClickListeners();
        // Both children would swallow taps, so onTouch forwards them to clickListener, which the
        // caller sets through setOnClickListener.
        img_flag.setOnTouchListener(this);
        input.setOnTouchListener(this);
    }

    public void removeTextWatcher(TextWatcher textWatcher) {
        input.removeTextChangedListener(textWatcher);
    }

    public void setSearchItem(String hintStr) {
        mode = MODE_SEARCH;
        // In search mode img_flag is the clear button; the text watcher added below shows it only
        // when the input has text.
        img_flag.setImageResource(DrawableIds.plus_component_search_clear);
        img_flag.setOnClickListener(searchClearListener);
        input.addTextChangedListener(textWatcher);
        // The hint string becomes the row's title.
        updateTitle(hintStr);
        bindClickListeners();
    }

    public void setTxtFlagItem(String inputStr, String flag) {
        mode = MODE_TEXT_FLAG;
        ((ViewGroup.MarginLayoutParams) img_flag.getLayoutParams()).topMargin = DensityUtils.dpToPx(getContext(), 6.0F);
        img_flag.setVisibility(GONE);
        txt_flag.setVisibility(VISIBLE);
        txt_flag.setText(flag);
        // inputStr is shown as the title, not as input text.
        updateTitle(inputStr);
        bindClickListeners();
    }

    public void addTextWatcher(TextWatcher watcher) {
        input.addTextChangedListener(watcher);
    }

    /**
     * A tap on the row puts the cursor in its input and opens the keyboard.
     */
    static class ItemClickHandler implements View.OnClickListener {
        private final AccountItemView item;

        ItemClickHandler(AccountItemView item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Focus is requested first, since showSoftInput acts on the focused view.
            item.input.requestFocus();
            InputMethodManager keyboard = (InputMethodManager) item.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (keyboard != null) {
                keyboard.showSoftInput(item.input, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Redraws the line for the input's focus, keeping an error line, and tells the focus listener.
     */
    static class ItemFocusListener implements View.OnFocusChangeListener {
        private final AccountItemView item;

        ItemFocusListener(AccountItemView item) {
            this.item = item;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Re-applying the current error state redraws the underline for the new focus without
            // changing the error.
            item.setErrorFlagVisible(item.isErrorFlagVisible());
            if (item.focusListener != null) {
                item.focusListener.onFocusChanged(hasFocus);
            }
        }
    }

    /**
     * The clear button of a search row empties its input.
     */
    static class SearchClearHandler implements View.OnClickListener {
        private final AccountItemView item;

        SearchClearHandler(AccountItemView item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            item.input.setText("");
        }
    }

    /**
     * Shows a search row's clear button only while there is text to clear.
     */
    static class InputWatcher implements TextWatcher {
        private final AccountItemView item;

        InputWatcher(AccountItemView item) {
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button shows at one or more characters and hides at zero.
            item.setImgFlagVisible(s.length() > 0);
        }
    }
}
