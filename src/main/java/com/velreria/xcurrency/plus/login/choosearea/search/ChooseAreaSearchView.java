/*
 * A restyled appcompat SearchView that reaches its inner views by id. After inflation, Butter
 * Knife binds those inner views and setupViews expands the field, styles the text, swaps the
 * cursor and close icons, and attaches SearchTextWatcher. show makes the field visible and
 * expanded. dismiss hides the keyboard, logs the typed text, hides the view and empties the field.
 * Whenever the text becomes empty, including when dismiss clears it, the watcher calls the
 * listener's onSearchClosed if a listener is set.
 */
package com.velreria.xcurrency.plus.login.choosearea.search;

import android.text.Editable;
import android.text.TextWatcher;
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
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.util.KeyboardUtils;

import java.lang.reflect.Field;

public class ChooseAreaSearchView extends SearchView {

    /**
     * These four views are the SearchView's own inner children. They stay null until
     * ButterKnife.bind runs in onFinishInflate.
     */
    @BindView(ViewIds.search_close_btn)
    ImageView closeButton;
    @BindView(ViewIds.search_plate)
    View underline;
    @BindView(ViewIds.search_mag_icon)
    ImageView searchViewIcon;
    @BindView(ViewIds.search_src_text)
    EditText editText;
    /**
     * Package-private so that SearchTextWatcher can read it. While it is null, emptying the field
     * notifies no one.
     */
    SearchViewListener listener;
    private Unbinder unbinder;

    public interface SearchViewListener {
        void onSearchClosed();
    }

    public ChooseAreaSearchView(Context context) {
        this(context, null);
    }

    private void clearText() {
        editText.setText("");
    }

    private void setupViews() {
        // Expanding the field, then turning off iconified-by-default, keeps the text field open
        // instead of collapsing it to the magnifier icon.
        onActionViewExpanded();
        setIconifiedByDefault(false);
        setBackgroundColor(Color.WHITE);
        searchViewIcon.setVisibility(INVISIBLE);
        setSubmitButtonEnabled(true);
        editText.setTextSize(20);
        editText.setTextColor(Color.parseColor("#2b3038"));
        editText.setHint(StringIds.plus_serash_hint_message);
        editText.setHintTextColor(Color.parseColor("#cbcfd3"));
        editText.setTextSize(16);
        editText.setTypeface(FontUtils.getTypeface());
        // Replace the cursor drawable through the hidden TextView field
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, DrawableIds.plus_shape_cursor);
        } catch (Exception e) {
            // If the field lookup or the write fails, only the stack trace is printed and the
            // default cursor stays.
            e.printStackTrace();
        }
        editText.addTextChangedListener(new SearchTextWatcher(this));
        closeButton.setImageResource(DrawableIds.plus_search_ic_clear);
    }

    public void hideKeyboard() {
        // The cast throws ClassCastException unless the view's context is an Activity.
        KeyboardUtils.hideSoftInput(((Activity) getContext()), editText);
    }

    public void dismiss() {
        hideKeyboard();
        // The text is logged before clearText, because clearing first would log an empty string.
        KycEventTracker.logAreaSearch(editText.getText().toString());
        setVisibility(GONE);
        // Emptying the field goes through SearchTextWatcher, so a set listener gets onSearchClosed
        // here.
        clearText();
        setClickable(false);
    }

    public void show() {
        setVisibility(VISIBLE);
        // setIconified(false) expands the field again.
        setIconified(false);
        setClickable(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before setupViews, which dereferences every bound field.
        unbinder = ButterKnife.bind(this, this);
        setupViews();
    }

    public void setListener(SearchViewListener l) {
        this.listener = l;
    }


    public ChooseAreaSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseAreaSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tells the listener the search closed when its text is cleared.
     */
    static class SearchTextWatcher implements TextWatcher {
        private final ChooseAreaSearchView view;

        SearchTextWatcher(ChooseAreaSearchView view) {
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
            // This fires when the user deletes the last character, and also on setText(""). Any
            // other length does nothing.
            if (s.length() == 0 && view.listener != null) {
                view.listener.onSearchClosed();
            }
        }
    }
}
