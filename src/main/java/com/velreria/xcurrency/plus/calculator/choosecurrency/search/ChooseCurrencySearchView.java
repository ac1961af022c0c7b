/*
 * Customises a SearchView for picking currencies. After inflation it binds its inner views to
 * fields and restyles the text field, search icon and clear button. showSearch and closeSearch
 * switch it between visible and gone. Closing also hides the keyboard, reports the typed text to
 * AnalyticsTracker and then empties the field. unbindViews releases the bindings made in
 * onFinishInflate.
 */
package com.velreria.xcurrency.plus.calculator.choosecurrency.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.base.feature.util.AnalyticsTracker;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.util.KeyboardUtils;

import base.util.ui.display.DensityUtils;

import java.lang.reflect.Field;

public class ChooseCurrencySearchView extends SearchView {

    private Unbinder unbinder;

    @BindView(ViewIds.search_plate)
    View underline;

    @BindView(ViewIds.search_mag_icon)
    ImageView searchViewIcon;

    @BindView(ViewIds.search_src_text)
    EditText editText;

    @BindView(ViewIds.search_close_btn)
    ImageView closeButton;

    public ChooseCurrencySearchView(Context context) {
        this(context, null);
    }

    public ChooseCurrencySearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseCurrencySearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void clearText(){
        editText.setText("");
    }

    private void setupViews() {
        // Expands the view and turns off default iconification, so the text field stays open
        // instead of collapsing to an icon.
        onActionViewExpanded();
        setIconifiedByDefault(false);
        setBackgroundColor(Color.WHITE);
        searchViewIcon.setVisibility(INVISIBLE);
        setSubmitButtonEnabled(true);
        editText.setTextSize(20);
        editText.setTextColor(Color.parseColor("#2b3038"));
        editText.setHint(StringIds.currency_name_country);
        editText.setHintTextColor(Color.parseColor("#cbcfd3"));
        editText.setTextSize(16);
        editText.setTypeface(FontUtils.getTypeface());

        // Replace the cursor drawable through reflection.
        try {
            // On any failure, such as the field being absent on a platform version, the exception
            // is printed and the default cursor stays.
            Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            fCursorDrawableRes.set(editText, DrawableIds.plus_shape_cursor);
        } catch (Exception ex) { ex.printStackTrace(); }
        closeButton.setImageResource(DrawableIds.plus_search_ic_clear);
        closeButton.setPadding(closeButton.getPaddingLeft(), closeButton.getPaddingTop(),
                    -DensityUtils.dpToPx(getContext(), 5), closeButton.getPaddingBottom());
    }

    public void unbindViews() {
        // unbinder stays null until onFinishInflate has run. Calling this twice makes the
        // binding's unbind throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void hideKeyboard() {
        // getContext() must be an Activity, or the cast throws ClassCastException.
        KeyboardUtils.hideSoftInput((Activity) getContext(), editText);
    }

    public void closeSearch() {
        hideKeyboard();
        // Reporting runs before clearText, so the typed text is sent rather than an empty string.
        AnalyticsTracker.reportCalculatorSearchContent(editText.getText().toString());
        setVisibility(GONE);
        clearText();
        setClickable(false);
    }

    public void showSearch() {
        setVisibility(VISIBLE);
        setIconified(false);
        setClickable(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding comes before setupViews, which reads every bound field.
        unbinder = ButterKnife.bind(this, this);
        setupViews();
    }
}
