/*
 * Shows an order's progress as a vertical list of up to five OrderOneProcessStatusView rows.
 * onFinishInflate collects the bound rows into stepViews in display order. updateSteps then fills
 * the rows by index in two passes: first the titles and default styling from
 * OrderStatusUtils.getStepTitles, then each step's state from the latest history entry of that
 * step. setCountdownTime writes a formatted remaining time into the second row's subtitle,
 * independently of updateSteps.
 */
package com.velreria.xcurrency.plus.order.ui.status;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.util.OrderStatusUtils;
import com.velreria.xcurrency.plus.util.TimeFormatter;
import com.velreria.xcurrency.plus.order.entity.status.OrderStatusHistoriesData;
import com.velreria.xcurrency.plus.order.entity.status.OrderStatusHistoriesItemData;
import com.velreria.xcurrency.plus.order.entity.status.OrderStatusResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderProcessStatusView extends BaseView {

    @BindView(2131428256)
    OrderOneProcessStatusView oneStep;
    @BindView(2131428262)
    OrderOneProcessStatusView twoStep;
    @BindView(2131428260)
    OrderOneProcessStatusView threeStep;
    @BindView(2131428253)
    OrderOneProcessStatusView fourStep;
    @BindView(2131428252)
    OrderOneProcessStatusView fiveStep;

    /**
     * Holds the rows in display order, with index 0 as the top row. The list is filled only in
     * onFinishInflate, so updateSteps must not run before inflation finishes and can address at
     * most five steps.
     */
    private List<OrderOneProcessStatusView> stepViews = new ArrayList<>();

    public OrderProcessStatusView(Context context) {
        this(context, null);
    }

    public OrderProcessStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderProcessStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns a count of seconds into labelled time text. A count of zero or less keeps the zero
     * default, which splits into three parts and so shows hour, minute and second labels.
     * Otherwise TimeFormatter's output is split on ':'; three parts get hour, minute and second
     * labels, two parts get minute and second labels, and one part gets only a second label. Any
     * other part count leaves the formatter's text unchanged. The narrowing cast keeps only the
     * low 32 bits of counts beyond the int range.
     */
    public void setCountdownTime(long second) {
        String dateStr = " 00:00:00 ";

        if (second > 0) {
            dateStr = TimeFormatter.format((int) second);
        }

        String[] temps = dateStr.split(":");
        if (3 == temps.length) {
            dateStr = temps[0] + " " + (getContext().getResources().getString(StringIds.plus_time)) + " " + temps[1] + " " + getContext().getResources().getString(StringIds.plus_minute) + " " + temps[2] + " " + getContext().getResources().getString(StringIds.plus_second);
        } else if (2 == temps.length) {
            dateStr = temps[0] + " " + getContext().getResources().getString(StringIds.plus_minute) + " " + temps[1] + " " + getContext().getResources().getString(StringIds.plus_second);
        } else if (1 == temps.length) {
            dateStr = temps[0] + " " + getContext().getResources().getString(StringIds.plus_second);
        }
        twoStep.setStatusSubTitleText(dateStr);
    }

    public void updateSteps(OrderStatusResponse response) {
        super.show();

        // 1 update titles

        List<String> stepTitles = OrderStatusUtils.getStepTitles(getContext(), response);

        // Each title index addresses the row with the same index, so more than five titles would
        // throw IndexOutOfBoundsException. Rows with an empty title are skipped rather than
        // hidden, so they keep their previous visibility and content.
        for (int i = 0; i < stepTitles.size(); i++) {
            String stepTitle = stepTitles.get(i);
            OrderOneProcessStatusView oneStatusView = stepViews.get(i);
            if (!TextUtils.isEmpty(stepTitle)) {
                oneStatusView.setVisibility(VISIBLE);

                oneStatusView.statusTitle.setText(stepTitle);

                // Both texts are reset to the neutral colour first, so colours from an earlier
                // update do not carry over; the second pass may then override the title colour.
                oneStatusView.statusTitle.setTextColor(Color.parseColor("#a1a7ab"));

                oneStatusView.statusSubSubTitle.setTextColor(Color.parseColor("#a1a7ab"));

                // 需要加缩进
                oneStatusView.setStatusDefault(i > 0);

                // The last list entry's row hides its line only when that entry has a title. If it
                // is empty, the last visible row keeps its connector line.
                if (i != stepTitles.size() - 1) {
                    oneStatusView.showLine();
                } else {
                    oneStatusView.hideLine();
                }
            }
        }


        // 2 updating status

        List<OrderStatusHistoriesData> orderStatusHistoriesData = response.orderStatusData.orderStatusHistoriesData;
        // History i drives row i, and only the last item of each history's list is used, so every
        // list must be non-empty. getStatusDetails must return at least four strings: the title,
        // the sub-sub-title text, the title colour and a state code.
        for (int i = 0; i < orderStatusHistoriesData.size(); i++) {
            List<OrderStatusHistoriesItemData> list = orderStatusHistoriesData.get(i).list;
            String[] result = OrderStatusUtils.getStatusDetails(getContext(), response.orderStatusData.paymentErrorMsg, list.get(list.size() - 1));

            OrderOneProcessStatusView oneStatusView = stepViews.get(i);

            // 1标题
            if (!TextUtils.isEmpty(result[0])) {
                oneStatusView.statusTitle.setText(result[0]);
            }
            // 2副标题
            oneStatusView.setStatusSubSubTitleText(result[1]);

            // 3标题的颜色
            if (!TextUtils.isEmpty(result[2])) {
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse.
                oneStatusView.statusTitle.setTextColor(Color.parseColor(result[2]));
            }

            // 4 判断并更新Item
            if (TextUtils.equals(result[3], "2")) {
                // 完成
                oneStatusView.setSelectComplete(i > 0);

                oneStatusView.setStatusSubTitleLayoutBg(false);

            } else if (TextUtils.equals(result[3], "1")) {
                // 加载图标
                oneStatusView.setStatusLoading(i > 0);

                // 判断是否存在副标题，来决定副标题的背景的显示还是隐藏
                if (!TextUtils.isEmpty(result[1])) {
                    oneStatusView.setStatusSubTitleLayoutBg(true);
                } else {
                    oneStatusView.setStatusSubTitleLayoutBg(false);
                }

            } else if (TextUtils.equals(result[3], "3")) {
                // 失败
                oneStatusView.setStatusError(i > 0);
                oneStatusView.setStatusSubTitleLayoutBg(false);
            } else if (TextUtils.equals(result[3], "4")) {
                // Code "4" differs from "3" only in keeping the subtitle background visible.
                oneStatusView.setStatusError(i > 0);
                oneStatusView.setStatusSubTitleLayoutBg(true);
            }
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The rows are added after super.onFinishInflate, which must already have bound the five
        // fields; otherwise stepViews would hold nulls.
        stepViews.add(oneStep);
        stepViews.add(twoStep);
        stepViews.add(threeStep);
        stepViews.add(fourStep);
        stepViews.add(fiveStep);
    }
}
