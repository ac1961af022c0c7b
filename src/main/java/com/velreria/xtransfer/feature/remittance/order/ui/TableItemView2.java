/*
 * Gives a key/value table row where the value is an AdjustScaleTextView, and lets callers set both
 * texts, read the value back and recolour it. The key and value fields are filled by the matching
 * binding class, and onFinishInflate applies a separate typeface to each.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.base.feature.BaseView;
import com.velreria.base.feature.a.E;
import com.velreria.ui.textview.AdjustScaleTextView;
import com.velreria.xtransfer.feature.R2;

public class TableItemView2 extends BaseView {

    @BindView(R2.id.key)
    TextView key;
    @BindView(R2.id.value)
    AdjustScaleTextView value;

    public TableItemView2(Context context) {
        this(context, null, 0);
    }

    public TableItemView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs after super.onFinishInflate(), so both fields must already be bound by then; otherwise
     * setTypeface fails with a NullPointerException.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        key.setTypeface(E.d(getContext()));
        value.setTypeface(E.b(getContext()));
    }

    public void setKeyText(String keyText) {
        this.key.setText(keyText);
    }

    public void setValueText(String valueText) {
        this.value.setText(valueText);
    }
    /**
     * Converts the CharSequence to a String, so any spans on the value are dropped.
     */
    public String getValueText(){
        return  value.getText().toString();
    }
    public void setValueColor(int color) {
        value.setTextColor(color);
    }
}
