/*
 * Table row showing a bold key and a value, with an optional tag and a copy icon. Callers fill it
 * through the setters, and copyValue sends the value's current text to the clipboard helper.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.base.feature.util.ClipboardHelper;

public class TableItemView extends BaseView {

    @BindView(R.id.copy)
    ImageView copy;

    @BindView(R.id.key)
    TextView key;

    @BindView(R.id.tag)
    TextView tag;

    @BindView(R.id.value)
    TextView value;

    public TableItemView(Context context) {
        this(context, null);
    }

    public TableItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the text at call time, so it reflects the latest setValueText.
     */
    public String getValueText() {
        return value.getText().toString();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The bound fields must already be set when super.onFinishInflate returns, or these calls
        // throw NullPointerException.
        key.setTypeface(FontUtils.getBoldTypeface());
        value.setTypeface(FontUtils.getTypeface());
    }

    public void setCanCopy() {
        // Nothing here hides the icon again once it is shown.
        copy.setVisibility(VISIBLE);
    }

    public void setCopyOnClickListener(OnClickListener listener) {
        // This also replaces any listener given through setValueOnClickListener, since a view
        // holds one click listener.
        value.setOnClickListener(listener);
        copy.setOnClickListener(listener);
    }

    public void setKeyText(String text) {
        key.setText(text);
    }

    public void setKeyTextColor(int color) {
        key.setTextColor(color);
    }

    public void setTagValue(String value, String text) {
        // TextUtils.isEmpty treats null as empty. Both arguments gate the tag, but only the first
        // is shown: ("A", "B") shows A, while ("A", "") hides the tag.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(text)) {
            tag.setVisibility(GONE);
            return;
        }

        tag.setText(value);
        tag.setVisibility(View.VISIBLE);
    }

    public void setValueColor(int color) {
        value.setTextColor(color);
    }

    public void setValueHasMore() {
        // Puts the drawable on the right of the value text at its intrinsic size and clears the
        // other three sides.
        value.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getContext().getResources().getDrawable(DrawableIds.plus_xtransfer_ic_explan),
                null
        );
    }

    public void setValueOnClickListener(OnClickListener listener) {
        value.setOnClickListener(listener);
    }

    public void setValueText(String text) {
        value.setText(text);
    }

    /**
     * Puts the row's value on the clipboard; a toast says it was copied.
     */
    public void copyValue() {
        // Passes the resource string first and the value text second to ClipboardHelper.
        ClipboardHelper.getInstance(getContext()).copyToClipboard(
                getContext().getResources().getString(StringIds.plus_copied), getValueText());
    }
}
