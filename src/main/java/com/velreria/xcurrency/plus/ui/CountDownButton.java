/*
 * A round button that draws a filled circle, a ring, its text centered, and a progress arc that
 * empties as a countdown runs. startCountDown splits totalTime into ticks of delayTime and
 * schedules CountDownTask on a java.util.Timer. Each tick updates the counts on the timer thread
 * and requests a redraw; the last tick stops the timer and posts listener.onStart to the main
 * thread. A click does not start or stop anything itself: onClick only calls the listener's
 * onStart or onCancel, depending on running. Style attributes override the field defaults in the
 * constructor.
 */
package com.velreria.xcurrency.plus.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.velreria.xcurrency.plus.StyleableAttrs;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownButton extends AppCompatButton implements View.OnClickListener {

    // 圆圈的背景色: -3355444
    private int progressBgColor = Color.LTGRAY;

    // 进度条前景色: -256
    private int progressColor = Color.YELLOW;

    // 进度条可见宽度
    private float progressLineWidth = 5f;

    // 圆环内部背景色: Color.TRANSPARENT
    private int circleBgColor = 0;

    // 总时间
    int totalTime = 5 * 1000;

    // 一次倒数的时间间隔
    int delayTime = 1000;

    private Paint paint;

    // 进度条
    private RectF arcRect;

    // 倒数开始后是否正在倒数
    boolean running = false;

    // 圆圈的中心点
    private int centerX, centerY;

    // 圆圈的半径
    private int radius;

    /**
     * Number of ticks already run in the current countdown.
     */
    int elapsedCount;

    // 剩余多少次
    int remainingCount;

    /**
     * Number of ticks in a full countdown, set in startCountDown; for example 5000 / 1000 = 5.
     */
    private int totalCount;

    private Rect drawRect;

    private Timer timer;

    CountDownListener listener;

    public CountDownButton(Context context) {
        this(context, null, 0);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs);
    }

    public int getCircleBgColor() {
        return circleBgColor;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public int getProgressBgColor() {
        return progressBgColor;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public float getProgressLineWidth() {
        return progressLineWidth;
    }

    public int getTotalTime() {
        return totalTime;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (running)
                listener.onCancel();
            else
                listener.onStart();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The center is taken from the drawing rect on every draw, so it follows size and scroll
        // changes.
        getDrawingRect(drawRect);
        centerX = drawRect.centerX();
        centerY = drawRect.centerY();

        paint.setColor(circleBgColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setColor(progressBgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressLineWidth);

        // The ring is inset by half the stroke width so that its outer edge stays within radius.
        canvas.drawCircle(centerX, centerY, radius - progressLineWidth / 2, paint);

        // 绘制文本
        getPaint().setColor(getCurrentTextColor());
        getPaint().setTextAlign(Paint.Align.CENTER);
        getPaint().setAntiAlias(true);//设置抗锯齿
        float x = centerX;
        // ascent is negative and descent positive, so half their sum is the offset from the text's
        // visual middle to its baseline. With ascent -30 and descent 8, fontHeight is -11 and the
        // baseline sits at centerY + 11.
        float fontHeight = (getPaint().descent() + getPaint().ascent()) / 2;
        float y = centerY - fontHeight;
        canvas.drawText(getText().toString(), x, y, getPaint());

        // 绘制进度条
        paint.setColor(progressColor);
        paint.setStrokeWidth(progressLineWidth);
        paint.setStrokeCap(Paint.Cap.BUTT);

        arcRect.set(drawRect.left + progressLineWidth / 2,
                drawRect.top + progressLineWidth / 2,
                drawRect.right - progressLineWidth / 2,
                drawRect.bottom - progressLineWidth / 2);
        // A negative sweep draws counterclockwise, starting from -90 degrees at the top. With
        // totalCount 5 and remainingCount 3, the arc spans -216 degrees.
        float sweep = -(float) remainingCount / (float) totalCount * 360;
        canvas.drawArc(arcRect, -90, sweep, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Forces a square of the larger measured side, so 120 x 80 becomes 120 x 120 with radius
        // 60.
        if (width > height) {
            height = width;
        } else if (width < height) {
            width = height;
        }
        radius = width / 2;
        setMeasuredDimension(width, height);
    }

    public void setCircleBgColor(int circleBgColor) {
        this.circleBgColor = circleBgColor;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void setProgressBgColor(int progressBgColor) {
        this.progressBgColor = progressBgColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setProgressLineWidth(float progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Unlike cancelCountDown, this leaves running unchanged and sends no onCancel.
     */
    public void detachListener() {
        this.listener = null;
        stopTimer();
    }

    public void cancelCountDown() {
        running = false;
        stopTimer();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void startCountDown() {
        // A second start while running is ignored, so only one timer exists at a time.
        if (running) return;
        running = true;

        elapsedCount = 0;
        // Integer division drops any remainder, so 5500 / 1000 gives 5 ticks. delayTime must be
        // positive, because zero would divide by zero here.
        totalCount = totalTime / delayTime;
        remainingCount = totalCount;
        timer = new Timer();
        // The first tick runs at once, then one runs every delayTime ms.
        timer.schedule(new CountDownTask(this), 0, delayTime);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableAttrs.CountDownButton);
        progressBgColor = array.getColor(StyleableAttrs.CountDownButton_progressBgColor, Color.LTGRAY);
        progressColor = array.getColor(StyleableAttrs.CountDownButton_progressColor, Color.YELLOW);
        progressLineWidth = array.getDimension(StyleableAttrs.CountDownButton_progressLineWidth, 5f);
        circleBgColor = array.getColor(StyleableAttrs.CountDownButton_circleBgColor, Color.TRANSPARENT);

        totalTime = array.getInt(StyleableAttrs.CountDownButton_totalTime, 5 * 1000);
        delayTime = array.getInt(StyleableAttrs.CountDownButton_delayTime, 1000);

        array.recycle();

        drawRect = new Rect();
        arcRect = new RectF();
        paint = new Paint();

        // The button listens to itself. Setting another click listener would replace this one, and
        // onClick would no longer reach the listener.
        setOnClickListener(this);
    }

    /**
     * A cancelled Timer cannot schedule again, so it is dropped and startCountDown builds a new
     * one.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * One tick of the countdown, on the timer's thread: counts down, redraws the ring and, when
     * no time is left, stops and tells the listener on the main thread to start again.
     */
    static class CountDownTask extends TimerTask {
        private final CountDownButton button;

        CountDownTask(CountDownButton button) {
            this.button = button;
        }

        @Override
        public void run() {
            // Ticks already queued when running turns false do nothing.
            if (!button.running) return;
            // remainingCount runs from totalCount down to 0. With totalCount 5, the first tick
            // gives 5 (a full arc) and the sixth gives 0, so the countdown ends about 5 *
            // delayTime ms after it starts.
            button.remainingCount = button.totalCount - button.elapsedCount;
            button.elapsedCount++;
            // postInvalidate is used because this runs on the timer thread, not the UI thread.
            button.postInvalidate();
            if (button.remainingCount <= 0) {
                button.running = false;
                button.stopTimer();
                // The listener is called through post so that it runs on the main thread.
                button.post(new Runnable() {
                    @Override
                    public void run() {
                        if (button.listener != null) {
                            button.listener.onStart();
                        }
                    }
                });
            }
        }
    }

    public interface CountDownListener {
        void onCancel();

        void onStart();
    }

}
