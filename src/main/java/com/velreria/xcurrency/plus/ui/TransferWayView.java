/*
 * A panel offering bank and Alipay transfer rows plus a close button. It gives them ripple
 * backgrounds after inflation and leaves click handling to the host, which attaches listeners
 * through the three setters.
 */
package com.velreria.xcurrency.plus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R2;

public class TransferWayView extends BaseView {

    @BindView(R2.id.close)
    ImageView close;

    @BindView(R2.id.layout_bank_transfer)
    RelativeLayout bankTransfer;

    @BindView(R2.id.layout_alipay_transfer)
    RelativeLayout alipayTransfer;

    public TransferWayView(Context context) {
        this(context, null);
    }

    public TransferWayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferWayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The @BindView fields are dereferenced right after super.onFinishInflate(), so they must
        // already be bound at that point.
        this.close.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);
        this.bankTransfer.setBackgroundResource(DrawableIds.plus_ripple_rounded_rectangle_bg);
        this.alipayTransfer.setBackgroundResource(DrawableIds.plus_ripple_rounded_rectangle_bg);
    }

    /**
     * Each setter replaces any earlier listener on its row, and a null listener removes it.
     */
    public void setAlipayTransferOnClickListener(View.OnClickListener listener) {
        alipayTransfer.setOnClickListener(listener);
    }

    public void setBankTransferOnClickListener(View.OnClickListener listener) {
        bankTransfer.setOnClickListener(listener);
    }

    public void setCloseOnClickListener(View.OnClickListener listener) {
        close.setOnClickListener(listener);
    }

}
