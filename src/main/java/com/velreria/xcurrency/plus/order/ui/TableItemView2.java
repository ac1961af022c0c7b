/*
 * Plain key/value row without a tag or copy icon. The value is an AdjustScaleTextView, and the
 * setters only set text and colour.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.ui.textview.AdjustScaleTextView;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.util.FontUtils;

public class TableItemView2 extends BaseView {

    @BindView(R.id.key)
    TextView key;

    @BindView(R.id.value)
    AdjustScaleTextView value;

    public TableItemView2(Context context) {
        this(context, null);
    }

    public TableItemView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getValueText() {
        return value.getText().toString();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Key bold, value regular. Like TableItemView, this needs the fields bound by the time
        // super.onFinishInflate returns.
        key.setTypeface(FontUtils.getBoldTypeface());
        value.setTypeface(FontUtils.getTypeface());
    }

    public void setKeyText(String text) {
        key.setText(text);
    }

    public void setValueColor(int color) {
        value.setTextColor(color);
    }

    public void setValueText(String text) {
        value.setText(text);
    }
}
