/*
 * Draws a string as a vertical column of characters, one per row, and reports which row's
 * character a finger is over. setIndex stores the text and caches each character's width.
 * onMeasure sizes the view from the widest glyph and the number of rows, and onDraw centres each
 * glyph in its row. onTouchEvent maps touch positions to characters through indexAt and forwards
 * them to the listener. setChooseIndexColor picks one character to paint in a highlight colour.
 */
package com.velreria.xcurrency.plus.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import base.util.ui.display.DensityUtils;

import com.velreria.xcurrency.plus.StyleableAttrs;
import com.velreria.xcurrency.plus.util.FontUtils;

public class VerticalIndexView extends View {

    public interface OnIndexTouchListener {
        void onIndexUp();
        /**
         * Down is reported even when no row matches, with index 0; move events that match no row
         * are dropped.
         */
        void onIndexDown(char index, float x, float y);
        void onIndexMove(char index, float x, float y);
    }

    /**
     * Gap in pixels between consecutive rows, 1dp unless the attribute sets it; onDraw,
     * measureHeight and indexAt all use it.
     */
    private int verticalSpace;

    private int textColor;
    private int chooseIndexColor;
    /**
     * Held as a long and compared against each char of indexText in onDraw; set through
     * setChooseIndexColor.
     */
    private long chooseIndexChar = (long) '0';
    /**
     * Row height in pixels, the ceiling of descent minus ascent plus leading. For example, ascent
     * -11.1, descent 2.9 and leading 0 give ceil(14.0) = 14.
     */
    private int textHeight;
    private String indexText;
    /**
     * One advance width per character of indexText, measured with the same paint that draws them.
     */
    private float[] charWidths;
    private Paint paint;

    private OnIndexTouchListener touchListener = null;

    public VerticalIndexView(Context context) {
        this(context, null);
    }

    public VerticalIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.VerticalIndexView);
        // Default text size is 12dp converted to pixels; the viv_textSize attribute overrides it.
        int def = DensityUtils.dpToPx(context, 12f);
        int textSize = a.getDimensionPixelSize(StyleableAttrs.VerticalIndexView_viv_textSize, def);
        textColor = a.getColor(StyleableAttrs.VerticalIndexView_viv_textColor, 0xFF000000);
        def = DensityUtils.dpToPx(context, 1);
        verticalSpace = a.getDimensionPixelSize(StyleableAttrs.VerticalIndexView_viv_textVerticalSpace, def);
        a.recycle();
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTypeface(FontUtils.getTypeface());

        // Text size and typeface are fixed after construction, so the row height is computed only
        // once, here.
        Paint.FontMetrics fm = paint.getFontMetrics();
        textHeight = (int) Math.ceil(fm.descent - fm.ascent + fm.leading);

        // Being clickable makes View.onTouchEvent accept the gesture, so move and up events keep
        // arriving after the down.
        setClickable(true);
        setWillNotDraw(false);
    }

    private float maxValue(float[] values) {
        // Starts at Float.MIN_VALUE, the smallest positive float, so an array with no positive
        // entry returns that value, and its ceiling is 1.
        float max = Float.MIN_VALUE;
        for (float value : values) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * The wanted width is start padding plus end padding plus the widest glyph. EXACTLY takes the
     * spec size, AT_MOST caps the wanted width, and UNSPECIFIED keeps it. For example, padding 4 +
     * 4 and a widest glyph of 9.2 (ceil 10) give 18, and AT_MOST 12 gives 12.
     */
    private int measureWidth(int widthMeasureSpec) {
        // On API 17 and above the start and end padding respect layout direction.
        int left = android.os.Build.VERSION.SDK_INT >= 17 ? getPaddingStart() : getPaddingLeft();
        int right = android.os.Build.VERSION.SDK_INT >= 17 ? getPaddingEnd() : getPaddingRight();

        int txtWidth = getIndexTextWidth();
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = left + right + txtWidth;
        if (mode == MeasureSpec.EXACTLY) {
            contentWidth = size;
        }else if (mode == MeasureSpec.AT_MOST){
            contentWidth = Math.min(size, contentWidth);
        }
        return contentWidth;
    }

    private int getIndexTextWidth() {
        int txtWidth = 0;
        if (!TextUtils.isEmpty(indexText)) {
            float[] widths = new float[indexText.length()];
            paint.getTextWidths(indexText, widths);
            txtWidth = (int) Math.ceil(maxValue(widths));
        }
        return txtWidth;
    }

    private int measureHeight(int heightMeasureSpec) {
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        // n rows plus n-1 gaps between them. For example, 3 rows of 14 with a gap of 2 and no
        // padding give 42 + 4 = 46. onMeasure calls this only for non-empty text.
        int contentHeight = top + bottom + textHeight *indexText.length() + (indexText.length() - 1) * verticalSpace;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            contentHeight = size;
        }else if (mode == MeasureSpec.AT_MOST){
            contentHeight = Math.min(size, contentHeight);
        }
        return contentHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(indexText)) {
            return;
        }
        int left = android.os.Build.VERSION.SDK_INT >= 17 ? getPaddingStart() : getPaddingLeft();
        int right = android.os.Build.VERSION.SDK_INT >= 17 ? getPaddingEnd() : getPaddingRight();
        int viewWidth = getWidth() - left - right;
        float y = getPaddingTop();
        // Lets at most one row take the highlight colour: the first one that matches.
        boolean setMajorColor = false;
        for (int i = 0; i < indexText.length(); i++) {
            // The paint is shared across rows, so each row starts again from the normal colour.
            paint.setColor(textColor);
            if (!setMajorColor) {
                if (indexText.charAt(i) == chooseIndexChar) {
                    paint.setColor(chooseIndexColor);
                    setMajorColor = true;
                }else if(chooseIndexChar == "★".charAt(0)){
                    paint.setColor(chooseIndexColor);
                    setMajorColor = true;
                }
            }
            float width = charWidths[i];
            float x = left;
            // A glyph narrower than the content width is centred in it; a wider glyph starts at
            // the start padding.
            if (width < viewWidth) {
                x += (viewWidth - width) / 2;
            }
            // The ascent is negative, so the baseline y - ascent puts the top of the glyph at the
            // row top y.
            canvas.drawText(indexText, i , i + 1, x, y - paint.ascent(), paint);
            // Advances by the same row height plus gap that measureHeight adds up.
            y += textHeight + verticalSpace;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Null or empty text collapses the view to 0x0, and measureHeight is never reached.
        if (TextUtils.isEmpty(indexText)) {
            setMeasuredDimension(0, 0);
        }else {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) {
                    char index = indexAt(y);
                    touchListener.onIndexDown(index, x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchListener != null) {
                    char index = indexAt(y);
                    // A char of 0 means y fell outside every row band.
                    if (index > 0) {
                        touchListener.onIndexMove(index, x, y);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onIndexUp();
                }
                break;
            default:
                break;
        }
        // Because the view is clickable, the superclass returns true, which keeps the gesture
        // coming to this view.
        return super.onTouchEvent(event);
    }

    /**
     * Maps a y position to the character of the row band containing it, or 0. Band 0 is [0,
     * paddingTop + textHeight + verticalSpace/2). Middle bands are textHeight + verticalSpace tall, and the
     * last band runs to the bottom of the view.
     */
    private char indexAt(float y) {
        if (TextUtils.isEmpty(indexText)) {
            return 0;
        }
        float step = 0;
        for (int i = 0; i < indexText.length(); i++) {
            if (i == 0) {
                // verticalSpace / 2 is integer division, so a gap of 3 gives each neighbouring
                // band an extra 1.
                if (y >= step && y < getPaddingTop() + textHeight + step + verticalSpace / 2) {
                    return indexText.charAt(i);
                }else {
                    step += getPaddingTop() + textHeight + verticalSpace / 2;
                }
            } else if (i < indexText.length() - 1) {
                if (y >= step && y < textHeight + step + verticalSpace) {
                    return indexText.charAt(i);
                }else {
                    step += textHeight + verticalSpace;
                }
            }else {
                // The last band stretches to the view's bottom edge, so touches in the bottom
                // padding still pick the last character.
                if (y >= step && y < getHeight()) {
                    return indexText.charAt(i);
                }else {
                    step += textHeight + verticalSpace;
                }
            }
        }
        // Reached when y is negative, at or past the height, or when no band contains it.
        return 0;
    }

    /**
     * A new choice changes only colours, not size, so a redraw is enough and no relayout is
     * needed.
     */
    public void setChooseIndexColor(long charTable, int color) {
        chooseIndexChar = charTable;
        chooseIndexColor = color;
        invalidate();
    }

    /**
     * indexText must be non-null, because its length is read straight away. The layout is
     * requested again because the measured width and height depend on the text.
     */
    public void setIndex(String indexText) {
        this.indexText = indexText;
        charWidths = new float[indexText.length()];
        paint.getTextWidths(indexText, charWidths);
        requestLayout();
    }

    public void setTouchEventListener(OnIndexTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
