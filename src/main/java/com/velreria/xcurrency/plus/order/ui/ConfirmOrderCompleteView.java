/*
 * Shows the result screen after an order step. showResult picks the image, the headline and which
 * secondary text is visible from the from string, and remembers from. Two buttons, wired after
 * inflation, forward clicks to an OrderCompleteListener, and both log a KycEventTracker event only
 * when from is FROM_CONFIRM_ORDER. release drops the listener, so clicks after it do nothing.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.base.feature.util.KycEventTracker;

public class ConfirmOrderCompleteView extends BaseView implements View.OnClickListener {

    @BindView(R2.id.image)
    ImageView image;
    @BindView(R2.id.description)
    TextView description;
    @BindView(R2.id.sub_description)
    TextView subDescription;
    @BindView(R2.id.jump_order_status)
    TextView jumpOrderStatus;
    @BindView(R2.id.back_home)
    TextView homeBack;
    @BindView(R2.id.bottom_tips)
    LinearLayout bottomTips;

    private OrderCompleteListener listener;
    /**
     * Holds the origin passed to showResult; getFrom reads it back, and onClick checks it to
     * decide whether to log.
     */
    private String from;

    public ConfirmOrderCompleteView(Context context) {
        this(context, null);
    }

    public ConfirmOrderCompleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfirmOrderCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showResult(String from, String orderId, String orderNumber, long validity) {
        this.from = from;
        // hours to days
        subDescription.setText(String.format(getResources().getString(StringIds.plus_sub_description_from_credntials), validity / 24L));
        // Confirm-order hides the sub description and shows the bottom tips, and it is the only
        // branch that logs the confirmation; an unrecognised from changes nothing beyond the text
        // set above.
        if (TextUtils.equals(from, "FROM_CONFIRM_ORDER")) {
            image.setImageResource(DrawableIds.plus_order_img_upload);
            description.setText(getResources().getString(StringIds.plus_order_confirm_succeed));
            subDescription.setVisibility(View.GONE);
            bottomTips.setVisibility(View.VISIBLE);
            KycEventTracker.logOrderConfirmed(orderId, orderNumber);
        } else if (TextUtils.equals(from, "FROM_CONFIRM_CREDENTIALS")) {
            image.setImageResource(DrawableIds.plus_order_img_upload);
            description.setText(getResources().getString(StringIds.plus_confirm_succeed));
            subDescription.setVisibility(View.VISIBLE);
            bottomTips.setVisibility(View.GONE);
        } else if (TextUtils.equals(from, "FROM_BANK_PAY")) {
            image.setImageResource(DrawableIds.plus_payment_img_success);
            description.setText(getResources().getString(StringIds.plus_pay_succeed));
            subDescription.setVisibility(View.VISIBLE);
            bottomTips.setVisibility(View.GONE);
        }
    }

    public String getFrom() {
        return from;
    }

    private void bindClickListeners() {
        jumpOrderStatus.setOnClickListener(this);
        homeBack.setOnClickListener(this);
    }

    @Override
    public void release() {
        super.release();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click does nothing at all, not even the tracking event.
        if (v == jumpOrderStatus) {
            if (listener != null) {
                if (TextUtils.equals(from, "FROM_CONFIRM_ORDER")) {
                    KycEventTracker.logJumpOrderStatus();
                }
                listener.onJumpOrderStatusClick();
            }
        } else if (v == homeBack) {
            if (listener != null) {
                if (TextUtils.equals(from, "FROM_CONFIRM_ORDER")) {
                    KycEventTracker.logBackHome();
                }
                listener.onHomeBackClick();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Wires both buttons to onClick, which tells them apart by reference.
        bindClickListeners();
    }

    public void setListener(OrderCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the two buttons; neither method is called while the listener is null.
     */
    public interface OrderCompleteListener {
        void onJumpOrderStatusClick();

        void onHomeBackClick();
    }
}
