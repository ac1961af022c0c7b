/*
 * Container for the loading indicator that RealRateScrollView hides once rates or an error arrive.
 * Its ButterKnife bindings are made in onFinishInflate and kept as an Unbinder so that
 * clearBindings can undo them later.
 */
package com.velreria.xcurrency.plus.realrate.main;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class LoadingProgressBar extends ConstraintLayout {
    public LoadingProgressBar(Context context) {
        this(context,null);
    }

    private Unbinder unbinder;

    public LoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void clearBindings() {
        // The unbinder is null until inflation has finished, so calling this earlier does nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void hide() {
        setVisibility(GONE);
        setClickable(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        unbinder = ButterKnife.bind(this);
    }
}
