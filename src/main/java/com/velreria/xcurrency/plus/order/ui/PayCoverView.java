/*
 * A container view whose only bound child is a FrameLayout that callers fill through
 * addCustomView. hideIfVisible hides the view only when it is VISIBLE and reports whether it did,
 * so a caller can tell if the call had any effect.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R2;

public class PayCoverView extends BaseView {

    @BindView(R2.id.custom_view)
    FrameLayout customView;

    public PayCoverView(Context context) {
        this(context, null);
    }

    public PayCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void addCustomView(View view) {
        customView.addView(view);
    }

    /**
     * Returns true only when the view was VISIBLE and hide() was called; INVISIBLE and GONE both
     * return false.
     */
    public boolean hideIfVisible() {
        if (getVisibility() == VISIBLE) {
            hide();
            return true;
        }
        return false;
    }
}
