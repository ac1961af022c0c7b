/*
 * Draws a half-transparent black veil over its area, with a rounded window cut out of it and a
 * white border around the window. It marks where a document should sit in the camera frame. The
 * size comes from the layout params its parent sets. The window position is recomputed on every
 * draw and exposed through getPhotoBoxLocation.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import base.util.ui.display.DensityUtils;
import common.ui.view.inject.ActivityViewInjector;

import com.velreria.base.feature.util.ColorUtils;

public class PhotoBoxView extends View {
    /**
     * Rebuilt on each onDraw. Until the first draw it stays an empty rect at 0,0.
     */
    private RectF boxRect = new RectF();
    private Paint paint = new Paint();

    public PhotoBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
    }

    public PhotoBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoBoxView(Context context) {
        this(context, null);
    }

    /**
     * Returns the left and top of the window in this view's pixels, truncated to int. Before the
     * first draw the result is {0, 0}.
     */
    public int[] getPhotoBoxLocation() {
        if (boxRect == null) {
            return null;
        }

        return new int[]{(int) boxRect.left, (int) boxRect.top};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is read from the layout params, not from the measured size. MATCH_PARENT or
        // WRAP_CONTENT are negative values, so they draw nothing; the params must hold exact
        // pixels.
        if (getLayoutParams() == null) {
            return;
        }
        final int width = getLayoutParams().width;
        final int height = getLayoutParams().height;
        if (width <= 0 ||
                height <= 0) {
            return;
        }
        // Drawing into an offscreen layer lets DST_OUT below erase only the veil. What lies under
        // this view then shows through the window once restoreToCount composites the layer.
        final int saved = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        Rect outRect = new Rect();
        outRect.left = 0;
        outRect.right = width;
        outRect.top = 0;
        outRect.bottom = height;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ColorUtils.withAlpha(0xFF000000, 0.5f));
        canvas.drawRect(outRect, paint);
        boxRect = new RectF();
        // The window sits 31 dp in from each side, with its top 65 dp below the status bar and its
        // height 11/17 of its width. Example: 1080 px wide at 3 px per dp gives left 93, right
        // 987, width 894 and height about 578.
        boxRect.left = DensityUtils.dpToPx(getContext(), 31);
        boxRect.right = width - boxRect.left;
        boxRect.top = DensityUtils.dpToPx(getContext(), 65) + ActivityViewInjector.getStatusBarHeight(getContext());
        boxRect.bottom = boxRect.top + (boxRect.right - boxRect.left) * 11f / 17f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawRoundRect(boxRect, DensityUtils.dpToPx(getContext(), 11), DensityUtils.dpToPx(getContext(), 11), paint);
        RectF staticRect = new RectF();
        // The border rect sits 1 dp outside the window, with a 2 dp stroke and a 12 dp corner
        // radius against the window's 11.
        staticRect.left = boxRect.left - DensityUtils.dpToPx(getContext(), 1);
        staticRect.right = boxRect.right + DensityUtils.dpToPx(getContext(), 1);
        staticRect.top = boxRect.top - DensityUtils.dpToPx(getContext(), 1);
        staticRect.bottom = boxRect.bottom + DensityUtils.dpToPx(getContext(), 1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 2));
        paint.setColor(0xFFFFFFFF);
        // SRC writes the white stroke over the erased pixels instead of blending with them. The
        // mode is cleared afterwards so the veil in the next onDraw is drawn with no transfer
        // mode.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawRoundRect(staticRect, DensityUtils.dpToPx(getContext(), 12), DensityUtils.dpToPx(getContext(), 12), paint);
        paint.setXfermode(null);
        canvas.restoreToCount(saved);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
