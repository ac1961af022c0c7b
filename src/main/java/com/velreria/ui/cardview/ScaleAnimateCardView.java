/*
 * Abstract CardView base whose three constructors chain to the three-argument super constructor
 * (null attributes, zero default style); once inflation finishes it caches the subclass's hide
 * width in a protected field for subclasses to use.
 */
package com.velreria.ui.cardview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public abstract class ScaleAnimateCardView extends CardView {

    protected int hideWidth;

    public ScaleAnimateCardView(Context context) {
        this(context, null);
    }

    public ScaleAnimateCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleAnimateCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // By this point the child views are inflated, so getHideWidth may depend on them; later
        // changes are not picked up.
        hideWidth = getHideWidth();
    }

    /** The subclass's hide width, read into hideWidth once after inflation. */
    protected abstract int getHideWidth();
}
