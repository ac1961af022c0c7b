package com.velreria.app.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class CircleButton extends ImageView {

    private Paint circlePaint;
    
    /**
     * Current x position of the center of this view in pixels.
     */
    private int centerX;

    /**
     * Current y position of the center of this view in pixels.
     */
    private int centerY;

    /**
     * Highlight color drawn for the circle.
     */
    private int pressedColor;

    /**
     * Default color for the circle.
     * This change when calling {@link #setColor(int)}.
     */
    private int defaultColor = Color.BLACK;

    /**
     * The radius for the default or neutral state
     */
    private int outerRadius;

    /**
     * Width of the pressed ring in pixels.
     */
    private int pressedRingWidth;

    /**
     * Base radius of the circle drawn while pressed.
     */
    private int pressedRingRadius;

    /**
     * Property animator for performing the animation.
     */
    private ObjectAnimator pressedAnimator;

    /**
     * Radius currently animated by the pressed animator.
     */
    private float animationProgress;

    /**
     * Default width of the pressed ring in dp.
     */
    private static final int DEFAULT_PRESSED_RING_WIDTH_DIP = 4;

    /**
     * Amount passed to {@link #getHighlightColor(int, int)}.
     */
    private static final int PRESSED_COLOR_LIGHTUP = 2;

    /**
     * Alpha of the circle paint after a color or press change.
     */
    private static final int PRESSED_RING_ALPHA = 75;

    /**
     * Resource ID for the animation time, read from system.
     */
    private static final int ANIMATION_TIME_ID = android.R.integer.config_shortAnimTime;

    public CircleButton(Context context) {
        super(context);
        init(context, null);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Recoloring is skipped until init has created the paint.
        if (circlePaint != null) {
            circlePaint.setColor(pressedColor);
            circlePaint.setAlpha(PRESSED_RING_ALPHA);
        }
        if (pressed) {
            showPressedRing();
        } else {
            hidePressedRing();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isPressed()) {
            // While pressed, alpha is fixed at 120. Because pressedRingRadius is 0, the radius
            // equals the animated value. For outerRadius 30 it grows from 25 to 30.
            circlePaint.setAlpha(120);
            canvas.drawCircle(centerX, centerY, pressedRingRadius + animationProgress, circlePaint);
        }else{
            // When released, alpha scales with the animated radius. For outerRadius 30, a value of
            // 30 gives 120, 15 gives 60 and 0 gives full transparency.
            circlePaint.setAlpha((int) (animationProgress/outerRadius * 120.0F));
            canvas.drawCircle(centerX, centerY, outerRadius, circlePaint);
        }

        // The circle is drawn first so the image lands on top of it.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;

        // The circle fits the shorter side. A 100 by 60 view gets radius 30, centered at (50, 30).
        outerRadius = Math.min(w, h) / 2;
        pressedRingRadius = 0;
    }

    /**
     * Get the radius currently animated by the pressed animator.
     *
     * @return the current animated radius
     */
    public float getAnimationProgress() {
        return animationProgress;
    }

    /**
     * Set the animated radius and redraw the view.
     *
     * @param animProgress The animated radius to set
     */
    public void setAnimationProgress(float animProgress) {
        // ObjectAnimator calls this setter by reflection through the name "animationProgress", so
        // renaming it breaks the animation.
        animationProgress = animProgress;
        invalidate();
    }

    /**
     * Sets the default color and applies the matching highlight color to the circle.
     *
     * @param color The new color of the circle
     */
    public void setColor(int color) {
        defaultColor = color;
        pressedColor = getHighlightColor(color, PRESSED_COLOR_LIGHTUP);
        circlePaint.setColor(pressedColor);
        circlePaint.setAlpha(PRESSED_RING_ALPHA);
        invalidate();
    }

    /**
     * Get the highlight color of a background color; always a light gray.
     *
     * @param color Background color.
     * @param amount The amount to increase the color by (not used).
     * @return The highlight color.
     */
    private int getHighlightColor(int color, int amount) {
        return Color.parseColor("#cccccc");
    }

    /**
     * Hide the pressed ring (i.e. when there's been a button release of some kind)
     * This starts the fade-out animation of the ring.
     */
    private void hidePressedRing() {
        // the circle disappear 
        pressedAnimator.end();
        // end() first jumps any running animation to its final value. The fade then runs from full
        // radius down to 0.
        pressedAnimator.setFloatValues(outerRadius, 0f);
        pressedAnimator.start();
    }

    /**
     * Show the pressed ring (i.e. when a button has been pressed) and animate
     * its appearance.
     */
    private void showPressedRing() {
        //the circle appear
        pressedAnimator.end();
        // Grows by 5 px up to outerRadius. end() first stops any fade that is still running.
        pressedAnimator.setFloatValues(outerRadius-5, outerRadius);
        pressedAnimator.start();
    }

    /**
     * Initialize the view. This is called by every constructor; the attributes
     * are not read.
     *
     * @param ctx Context of the view
     * @param attrs Set of attributes passed in from the constructors
     */
    private void init(Context ctx, AttributeSet attrs) {
        //initialize everything
        setFocusable(true);
        setScaleType(ScaleType.CENTER_INSIDE);
        setClickable(true);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        
        // 4 dp converted to pixels and truncated. At density 2.0 this gives 8.
        pressedRingWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PRESSED_RING_WIDTH_DIP,
                getResources().getDisplayMetrics());

        // Must come after the paint is created, because setColor writes to it.
        setColor(Color.BLACK);

        // initialize the animator
        int animationTime = getResources().getInteger(ANIMATION_TIME_ID);
        // The 0 to 0 range is replaced by setFloatValues before every start.
        pressedAnimator = ObjectAnimator.ofFloat(this, "animationProgress", 0f, 0f);
        pressedAnimator.setDuration(animationTime);
    }
}
