/*
 * Amount-entry box with a currency selector. configure sets the fonts, title, hint, dropdown arrow
 * and blinking cursor, and the caller then drives the box with setInputTextValue,
 * setCursorShowStatus and setErrorStatus. The frame is grey while the cursor is hidden; otherwise
 * it is red when errorStatus is set and blue when it is not. The symbol side keeps its own copy of
 * the entries from setSymbolData and hands it to the listener on a tap. It updates the shown
 * symbol and icon when a pick arrives through onActionSelected or setSelectedSymbol.
 */
package com.velreria.xcurrency.plus.xtransfer;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.ui.textview.AdjustScaleTextView;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;
import com.velreria.xcurrency.plus.ui.popup.ActionPopup;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;
import base.util.ui.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class InputMoneyView extends BaseView implements View.OnClickListener, ActionPopup.ActionPopupListener {

    @BindView(2131428346) TextView titleText;

    @BindView(2131427804) RelativeLayout inputLayout;
    @BindView(2131427758) AdjustScaleTextView inputText;
    @BindView(2131427759) TextView inputHintText;
    @BindView(2131427568) View cursor;

    @BindView(2131428284) RelativeLayout symbolLayout;
    @BindView(2131428283) TextView symbolText;
    @BindView(2131427715) ImageView iconImage;

    /**
     * The symbol text shown just before the latest pick. It is null until a pick with a non-empty
     * title arrives.
     */
    private String oldSymbol;
    /**
     * Replaced as a whole by setSymbolData and passed to the listener on a symbol tap; the
     * caller's list object is not kept.
     */
    private List<ActionItem> symbolList = new ArrayList<>();

    /**
     * Created only in configure, so configure must run before setCursorShowStatus(true).
     */
    private AlphaAnimation cursorAnimation;
    private ActionPopup symbolPicker;
    /**
     * Compared by identity in both pick methods, so repeating the current pick changes nothing and
     * reports nothing.
     */
    private ActionItem selectedSymbol;
    private boolean errorStatus;
    private boolean compactHint;
    private boolean titleError = false;

    private InputMoneyListener listener;

    /**
     * onSymbolTextSet fires on every write of the symbol text, including the one from
     * setSymbolData. onSymbolSelected fires only after a pick.
     */
    public interface InputMoneyListener {

        void onSymbolListClick(List<ActionItem> items);

        void onSymbolSelected(String symbol);

        void onSymbolTextSet(String symbol);
    }

    public InputMoneyView(Context context) {
        this(context, null);
    }

    public InputMoneyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setSymbolText(String symbol) {
        symbolText.setText(symbol);
        if (listener != null) {
            listener.onSymbolTextSet(symbol);
        }
    }

    public void configure(boolean compactHint, String title, String hint) {
        this.compactHint = compactHint;
        titleText.setTypeface(FontUtils.getTypeface());
        inputText.setTypeface(FontUtils.getTypeface());
        if (compactHint) {
            inputHintText.setTypeface(FontUtils.getTypeface());
        } else {
            inputHintText.setTypeface(FontUtils.getTypeface());
        }
        symbolText.setTypeface(FontUtils.getTypeface());

        setTitleText(false, title);
        inputHintText.setText(hint);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first.
        androidx.vectordrawable.graphics.drawable.VectorDrawableCompat drawable = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_arrow_dropdown);
        drawable.setTint(Color.parseColor("#2b3038"));
        drawable.setBounds(0 , 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        symbolText.setCompoundDrawables(null, null, drawable, null);

        // Fades from 0.1 to 1.0 over 500 ms, repeating without end (-1) and reversing each time,
        // so one full blink takes 1000 ms.
        cursorAnimation = new AlphaAnimation(0.1f, 1.0f);
        cursorAnimation.setDuration(500);
        cursorAnimation.setRepeatCount(-1);
        cursorAnimation.setRepeatMode(Animation.REVERSE);

        // Initial cursor offset: 6 dp for a compact hint and 11 dp otherwise. Later,
        // setInputTextValue changes it only in compact mode.
        int topMargin = 0;
        if (compactHint) {
            topMargin = DensityUtils.dpToPx(getContext(), 6f);
        } else {
            topMargin = DensityUtils.dpToPx(getContext(), 11f);
        }
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) cursor.getLayoutParams();
        layoutParams.topMargin = topMargin;
        cursor.setLayoutParams(layoutParams);
    }

    @Override
    public void onActionSelected(ActionItem item) {
        if (selectedSymbol == item) {
            return;
        }
        // The pick is stored even when it is null or has no title; in that case nothing else
        // changes.
        selectedSymbol = item;
        if (item != null && !TextUtils.isEmpty(item.getTitle())) {
            oldSymbol = symbolText.getText().toString();
            // The last space-separated word of the title becomes the symbol, so "Dollar USD" shows
            // "USD". A title of only spaces splits to an empty array and leaves the symbol text as
            // it was.
            String[] strs = item.getTitle().split(" ");
            if (strs != null && strs.length > 0) {
                setSymbolText(strs[strs.length - 1]);
            }
            iconImage.setImageDrawable(CurrencyManager.getInstance().getCurrency(item.getCode()).getDrawable2(getContext()));
            if (listener != null) {
                // The listener receives the text now on screen, which is still the previous symbol
                // if the title yielded no word. The icon, however, follows the pick's code.
                listener.onSymbolSelected(symbolText.getText().toString());
            }
        }
    }

    /**
     * Same steps as onActionSelected, for setting the pick from code; it also notifies the
     * listener.
     */
    public void setSelectedSymbol(ActionItem selectedSymbol) {
        if (this.selectedSymbol == selectedSymbol) {
            return;
        }
        this.selectedSymbol = selectedSymbol;
        if (selectedSymbol == null || TextUtils.isEmpty(selectedSymbol.getTitle())) {
            return;
        }
        oldSymbol = symbolText.getText().toString();
        String[] strs = selectedSymbol.getTitle().split(" ");
        if (strs != null && strs.length > 0) {
            setSymbolText(strs[strs.length - 1]);
        }
        iconImage.setImageDrawable(CurrencyManager.getInstance().getCurrency(selectedSymbol.getCode()).getDrawable2(getContext()));
        if (listener != null) {
            listener.onSymbolSelected(symbolText.getText().toString());
        }
    }

    public double getInputNumber() {
        // Empty input counts as 0, and grouping commas are dropped, so "1,234.5" gives 1234.5.
        // Text that still is not a number makes Double.valueOf throw NumberFormatException.
        String numStr = TextUtils.isEmpty(inputText.getText()) ? "0" :
                inputText.getText().toString();
        return Double.valueOf(numStr.replace(",", ""));
    }

    public String getInputText() {
        return inputText.getText().toString();
    }

    public String getOldSymbol() {
        return oldSymbol;
    }

    public String getSymbol() {
        return symbolText.getText().toString();
    }

    @Override
    public void release() {
        super.release();
        if (symbolPicker != null) {
            symbolPicker.dismiss();
            symbolPicker = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == symbolLayout) {
            if (listener != null) {
                listener.onSymbolListClick(symbolList);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindClick();
    }

    public void bindClick() {
        symbolLayout.setOnClickListener(this);
    }

    public boolean isCursorShowing() {
        return this.cursor.getVisibility() == VISIBLE;
    }

    public void setCursorShowStatus(boolean isShow) {
        if (isShow) {
            // Showing the cursor picks the frame from errorStatus. Hiding it always gives grey,
            // whatever the error flag is.
            if (errorStatus) {
                setRedFrame();
            } else {
                setBlueFrame();
            }

            cursor.setVisibility(VISIBLE);
            // The animation is attached and restarted each time the cursor is shown; hiding the
            // cursor detaches it.
            cursor.setAnimation(cursorAnimation);
            cursorAnimation.start();
        } else {
            setGreyFrame();
            cursor.setVisibility(GONE);
            cursor.setAnimation(null);
        }
    }

    private void setGreyFrame() {
        setBackgroundResource(DrawableIds.plus_xtransfer_img_frame_grey);
    }

    private void setRedFrame() {
        setBackgroundResource(DrawableIds.plus_xtransfer_img_frame_red);
    }

    private void setBlueFrame() {
        setBackgroundResource(DrawableIds.plus_xtransfer_img_frame_blue);
    }

    public void setErrorStatus(boolean statusError) {
        this.errorStatus = statusError;

        // While the cursor is hidden the frame stays grey, and the new flag takes effect the next
        // time the cursor is shown.
        if (isCursorShowing()) {
            if (errorStatus) {
                setRedFrame();
            } else {
                setBlueFrame();
            }
        }
    }

    public void setInputHintViewSize(float size) {
        inputHintText.setTextSize(size);
    }

    public void setInputTextValue(String value) {
        // An empty value also clears the error state and brings the hint back. A non-empty value
        // hides the hint with INVISIBLE, so the hint keeps its place in the layout.
        if (TextUtils.isEmpty(value)) {
            setErrorStatus(false);
            inputHintText.setVisibility(VISIBLE);

        } else {
            inputHintText.setVisibility(INVISIBLE);
        }
        // In compact mode the margin is 6 dp while empty and 11 dp with text; outside compact mode
        // the margin set by configure stays.
        if (compactHint) {
            int topMargin = 0;
            if (TextUtils.isEmpty(value)) {
                topMargin = DensityUtils.dpToPx(getContext(), 6f);
            } else {
                topMargin = DensityUtils.dpToPx(getContext(), 11f);
            }

            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) cursor.getLayoutParams();
            layoutParams.topMargin = topMargin;
            cursor.setLayoutParams(layoutParams);
        }

        inputText.setText(value);

        // Let the text shrink once it no longer fits into the available width
        TextPaint textPaint = new TextPaint();
        // Measured at the preferred size rather than the current one, so an earlier shrink does
        // not affect the result.
        textPaint.setTextSize(inputText.getPreferredTextSize());
        int textWidth =
                (int) Layout.getDesiredWidth(inputText.getText().toString(), textPaint);
        // The limit is 63% of the screen width less 48 dp, minus 18 dp. On a 1080 px screen where
        // 48 dp is 144 px and 18 dp is 54 px: (1080 - 144) * 0.63 - 54 = 535.68, cast to 535 px.
        int maxWidth = (int) ((getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(getContext(), 48f)) * 0.63 - DensityUtils.dpToPx(getContext(), 18f));
        // At or past the limit, the width is pinned to maxWidth and the minimum size drops to 0 so
        // the text can get smaller. Under the limit, the minimum equals the preferred size and the
        // width wraps the text.
        if (textWidth >= maxWidth) {
            inputText.setMinTextSize(0);
            inputText.getLayoutParams().width = maxWidth;
        } else {
            inputText.setMinTextSize(inputText.getPreferredTextSize());
            inputText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public void setInputViewSize(float size) {
        // setTextSize takes sp, while the preferred size is stored in px; setInputTextValue
        // measures with the px value.
        inputText.setTextSize(size);
        inputText.setPreferredTextSize(DensityUtils.spToPx(getContext(), size));
    }

    public void setListener(InputMoneyListener listener) {
        this.listener = listener;
    }

    public void setOnclickListenerForInputView(OnClickListener listener) {
        inputLayout.setOnClickListener(listener);
    }

    public void setSymbolData(List<ActionItem> data, Currency selectedCurrencyInfo) {
        // If any argument is missing, the old list, symbol and icon are left untouched.
        if (data == null || data.size() == 0 || selectedCurrencyInfo == null) {
            return;
        }
        symbolList.clear();
        symbolList.addAll(data);
        // Here the symbol comes from the currency code rather than a title, and selectedSymbol is
        // not changed.
        setSymbolText(selectedCurrencyInfo.getCode());
        iconImage.setImageDrawable(selectedCurrencyInfo.getDrawable2(getContext()));
    }

    public void setTitleText(boolean isError, String text) {
        titleError = isError;
        // The error color is used when isError is set; otherwise the title uses the same dark
        // color as the dropdown arrow.
        if (titleError) {
            titleText.setTextColor(Color.parseColor("#db4437"));
        } else {
            titleText.setTextColor(Color.parseColor("#2b3038"));
        }
        titleText.setText(text);
    }

    public boolean isTitleError() {
        return titleError;
    }

}
