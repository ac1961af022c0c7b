/*
 * A badge view that shows a count or hides itself. Once inflated, it starts hidden and registers
 * itself with its own RedPointManager. Counts that arrive through the RedPointListener callback go
 * to showCount, which saves each count through RedPointEntity before choosing the text and
 * background. release detaches the manager. refreshVisibility sets visibility from the login state
 * alone and does not look at the count.
 */
package com.velreria.xcurrency.plus.red_point;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.red_point.entity.RedPointEntity;
import com.velreria.xcurrency.plus.util.AccountUtils;

public class RedPoint extends BaseView implements RedPointManager.RedPointListener {

    @BindView(R2.id.red_point_count)
    TextView redPointCount;

    /**
     * Created together with the view, attached in onFinishInflate and detached in release.
     */
    private RedPointManager redPointManager = new RedPointManager();
    public RedPoint(Context context) {
        this(context, null);
    }

    public RedPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void attachPresenter() {
        redPointManager.attach(this);
    }

    private void hide2() {
        setVisibility(GONE);
    }

    @Override
    public void onCountChanged(int count) {
        showCount(count);
    }

    /**
     * The count is saved before anything else, so zero and negative values are stored too. Traces:
     * 7 shows "7" on the small background; 42 shows "42" on the big one; 150 shows the dots on the
     * big one; 0 or -3 hides the badge.
     */
    public void showCount(int count) {
        RedPointEntity.saveCount(count);
        if(count > 0) {
            setVisibility(VISIBLE);
            if( 10 > count ) {
                redPointCount.setText(count + "");
                redPointCount.setBackgroundResource(DrawableIds.plus_red_point_small_bg);
            } else {
                if( 100 > count ) {
                    redPointCount.setText(count + "");
                    redPointCount.setBackgroundResource(DrawableIds.plus_red_point_big_bg);
                } else {
                    redPointCount.setText("···");
                    redPointCount.setBackgroundResource(DrawableIds.plus_red_point_big_bg);
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void release() {
        super.release();
        if(redPointManager != null) {
            redPointManager.detach();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Hiding first keeps the badge out of sight until a positive count arrives.
        hide2();
        attachPresenter();
    }

    /**
     * This works on visibility only: a logged-in user sees the badge with whatever text it last
     * had, even after a zero count.
     */
    public void refreshVisibility() {
        if(AccountUtils.isLoggedIn(getContext())) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
