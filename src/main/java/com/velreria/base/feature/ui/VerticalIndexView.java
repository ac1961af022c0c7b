/*
 * Draws a string as a vertical column of characters, one per line, centred horizontally, and
 * reports which character lies under a touch. setIndex stores the text, caches each character's
 * width and requests a layout. onMeasure sizes the view to the widest character and the stacked
 * lines. onDraw paints each character and highlights the chosen one. onTouchEvent maps the touch y
 * to a character through indexAtY before calling the listener.
 */
package com.velreria.base.feature.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import base.util.ui.display.DensityUtils;

import com.velreria.base.feature.StyleableResources;
import com.velreria.xcurrency.plus.util.FontUtils;

public class VerticalIndexView extends View {
  // index 的文本颜色
  private int textColor;
  // index 的文本
  private String indexText;
  /**
   * One width per character of indexText, filled by setIndex and read by onDraw to centre each
   * character.
   */
  private float[] charWidths;
  // index 之间的间距
  private int verticalSpacing;
  // index 的 文字的大小
  private int lineHeight;

  private Paint textPaint;

  private OnIndexTouchListener touchListener = null;

  /**
   * 索引点击监听事件
   */
  public interface OnIndexTouchListener {
    /**
     * Called on ACTION_DOWN with the character under the touch, or 0 when the touch lies outside
     * every slot; onTouchMove is only called for non-zero characters.
     */
    void onTouchDown(char index, float moveX, float moveY);

    void onTouchMove(char index, float moveX, float moveY);

    void onTouchUp();
  }

  /**
   * Compared against each character in onDraw to choose the highlight; the star character
   * highlights the first character instead.
   */
  private long chooseIndex = (long) '0';

  private int chooseIndexColor;

  public VerticalIndexView(Context context) {
    this(context, null);
  }

  private float findMaxWidth(float[] widths) {
    // Float.MIN_VALUE is the smallest positive float, so all-zero widths return it, and the ceil
    // in getIndexTextWidth turns that into a width of 1.
    float max = Float.MIN_VALUE;

    for (float w : widths) {
      if (w > max) {
        max = w;
      }
    }

    return max;
  }

  public VerticalIndexView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VerticalIndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.base_verticalIndexView);
    int textSize = a.getDimensionPixelSize(StyleableResources.base_verticalIndexView_viv_textSize, DensityUtils.dpToPx(context, 12.0F));
    textColor = a.getColor(StyleableResources.base_verticalIndexView_viv_textColor, Color.BLACK);
    verticalSpacing = a.getDimensionPixelSize(StyleableResources.base_verticalIndexView_viv_textVerticalSpace, DensityUtils.dpToPx(context, 1.0F));
    a.recycle();

    textPaint = new Paint();
    textPaint.setTextSize(textSize);
    textPaint.setColor(textColor);
    textPaint.setAntiAlias(true);
    textPaint.setTypeface(FontUtils.getTypeface());

    Paint.FontMetrics metrics = textPaint.getFontMetrics();
    // Line height is rounded up from the font metrics; for example descent 3.2, ascent -11.1 and
    // leading 0 give 14.3, which becomes 15.
    lineHeight = (int) Math.ceil(metrics.descent - metrics.ascent + metrics.leading);

    // A clickable view's super.onTouchEvent returns true, so this view keeps receiving the MOVE
    // and UP events of a gesture.
    setClickable(true);
    setWillNotDraw(false);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (TextUtils.isEmpty(indexText)) {
      return;
    }

    int paddingStart = 0;
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
      paddingStart = getPaddingStart();
    } else {
      paddingStart = getPaddingLeft();
    }

    int paddingEnd = 0;
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
      paddingEnd = getPaddingEnd();
    } else {
      paddingEnd = getPaddingRight();
    }

    float viewWidth = getWidth() - paddingStart - paddingEnd;
    float startX = paddingStart;
    float startY = (float) getPaddingTop();

    // Only one character is highlighted: the first one equal to chooseIndex, or the first
    // character at all when chooseIndex is the star.
    boolean hasChoose = false;

    for (int i = 0; i < indexText.length(); i++) {
      // The colour is reset for every character, so only the highlighted one uses
      // chooseIndexColor.
      textPaint.setColor(textColor);
      if (!hasChoose) {
        // 判断是否高亮显示
        if (indexText.charAt(i) == chooseIndex) {
          textPaint.setColor(chooseIndexColor);

          hasChoose = true;

        } else if (chooseIndex == "★".charAt(0)) {
          textPaint.setColor(chooseIndexColor);
          hasChoose = true;

        }
      }

      float charWidth = charWidths[i];
      float actualStartX = startX;
      // A character at least as wide as the content area is drawn at the start padding; otherwise
      // it is centred, e.g. width 10 in 30 starts 10 in.
      if (charWidth < viewWidth) {
        actualStartX = startX + (viewWidth - charWidth) / 2;
      }
      // The baseline is the line's top minus ascent, which is negative, so the glyph sits just
      // below startY.
      canvas.drawText(indexText, i, i + 1, actualStartX, startY - textPaint.ascent(), textPaint);
      startY = startY + lineHeight + verticalSpacing;
    }

  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (TextUtils.isEmpty(indexText)) {
      // 没有索引字母，则宽高都为0
      setMeasuredDimension(0, 0);
      return;
    }

    int measuredWidth = measureWidth(widthMeasureSpec);
    int measuredHeight = measureHeight(heightMeasureSpec);

    setMeasuredDimension(measuredWidth, measuredHeight);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    final int action = event.getAction();
    final float moveX = event.getX();
    final float moveY = event.getY();

    switch (action) {
      case MotionEvent.ACTION_DOWN:

        if (touchListener != null) {
          char indexChar = indexAtY(moveY);
          touchListener.onTouchDown(indexChar, moveX, moveY);
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (touchListener != null) {
          touchListener.onTouchUp();
        }
        break;

      case MotionEvent.ACTION_MOVE:
        if (touchListener != null) {
          char indexChar = indexAtY(moveY);
          // Moves above or below every slot give 0 and are not reported, while a down event
          // reports even 0.
          if (indexChar > 0) {
            touchListener.onTouchMove(indexChar, moveX, moveY);
          }
        }
        break;
      default:
        break;
    }

    return super.onTouchEvent(event);
  }

  private int measureWidth(int measureSpec) {
    int paddingStart = 0;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      paddingStart = getPaddingStart();
    } else {
      paddingStart = getPaddingLeft();
    }

    int paddingEnd = 0;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      paddingEnd = getPaddingEnd();
    } else {
      paddingEnd = getPaddingRight();
    }

    // Width is both paddings plus the widest character, rounded up.
    int width = paddingStart + paddingEnd + getIndexTextWidth();

    int mode = MeasureSpec.getMode(measureSpec);
    int size = MeasureSpec.getSize(measureSpec);

    switch (mode) {
      case MeasureSpec.EXACTLY:
        // 确切模式，宽度为指定的值
        width = size;
        break;

      case MeasureSpec.AT_MOST:
        width = Math.min(size, width);
        break;

      default:
        // UNSPECIFIED 模式，使用计算出来的
        break;
    }

    return width;
  }

  private int getIndexTextWidth() {
    int textWidth = 0;
    if (!TextUtils.isEmpty(indexText)) {
      float[] widths = new float[indexText.length()];
      textPaint.getTextWidths(indexText, widths);
      textWidth = (int) Math.ceil(findMaxWidth(widths));
    }
    return textWidth;
  }

  private int measureHeight(int measureSpec) {
    int paddingVertical = getPaddingTop() + getPaddingBottom();
    // Height is padding plus n lines and n-1 gaps; for 26 characters, line height 15, spacing 3
    // and no padding: 390 + 75 = 465.
    int height = paddingVertical + lineHeight * indexText.length() + verticalSpacing * (indexText.length() - 1);

    int mode = MeasureSpec.getMode(measureSpec);
    int size = MeasureSpec.getSize(measureSpec);

    switch (mode) {
      case MeasureSpec.EXACTLY:
        // 确切模式，高度为指定的值
        height = size;
        break;

      case MeasureSpec.AT_MOST:
        height = Math.min(size, height);
        break;

      default:
        // UNSPECIFIED 模式，使用计算出来的
        break;
    }

    return height;
  }

  /**
   * 根据y坐标计算对应的是第几个字母
   */
  private char indexAtY(float y) {
    if (TextUtils.isEmpty(indexText)) {
      return 0;
    }

    char retValue = 0;

    float baseY = 0;

    for (int i = 0; i < indexText.length(); i++) {
      // 第一个字符上边的间距会较大，需要特殊处理
      if (i == 0) {
        if (y >= baseY && y < baseY + getPaddingTop() + lineHeight + verticalSpacing / 2) {
          retValue = indexText.charAt(i);
          break;
        }
        baseY += getPaddingTop();
        baseY += lineHeight + verticalSpacing / 2;

      } else {
        // The last character takes everything from its slot start down to the view's bottom edge.
        if (i >= indexText.length() - 1) {
          if (y >= baseY && y < getHeight()) {
            retValue = indexText.charAt(i);
          }
        } else {
          if (y >= baseY && y < baseY + lineHeight + verticalSpacing) {
            retValue = indexText.charAt(i);
            break;
          }
          baseY += lineHeight + verticalSpacing;
        }
      }
    }

    return retValue;
  }

  public void setIndex(String indexValue) {
    this.indexText = indexValue;
    // indexValue must not be null, because its length sizes the width cache.
    charWidths = new float[indexValue.length()];
    textPaint.getTextWidths(indexValue,charWidths);
    // Requests a layout rather than only a redraw because the measured size depends on the text.
    requestLayout();
  }

  public void setChooseIndexColor(long chooseIndex, int chooseIndexColor) {
    this.chooseIndex = chooseIndex;
    this.chooseIndexColor = chooseIndexColor;
    // Only redraws, since the highlight does not change the view's size.
    invalidate();
  }

  public void setTouchEventListener(OnIndexTouchListener l) {
    // Passing null turns off all touch callbacks.
    touchListener = l;
  }
}
