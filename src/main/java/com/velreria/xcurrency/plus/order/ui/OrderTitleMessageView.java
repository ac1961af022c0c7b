/*
 * A title and subtitle pair drawn in the app font, with setters for each. One subtitle setter
 * builds a SpannableStringBuilder that colours every occurrence of a given substring, and the
 * other sets plain text.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.util.FontUtils;

/**
 * 订单标题信息
 */

public class OrderTitleMessageView extends BaseView {

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.sub_title)
    TextView subTitle;

    public OrderTitleMessageView(Context context) {
        this(context, null);
    }

    public OrderTitleMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderTitleMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title.setTypeface(FontUtils.getTypeface());
        subTitle.setTypeface(FontUtils.getTypeface());
    }

    /**
     * colorRes goes straight into ForegroundColorSpan, so it is used as a color int, not looked up
     * as a resource id.
     */
    public void setSubTitleText(String partString, int colorRes, String fullString) {
        // 将全文中每处 partString 着色
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullString);
        // An empty partString yields -1, so no spans are added. The search resumes after each
        // match, so matches never overlap: "ab" in "xabyab" colours 1 to 3 and 4 to 6, then
        // indexOf returns -1.
        int start = partString.isEmpty() ? -1 : fullString.indexOf(partString);
        while (start >= 0) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(colorRes), start, start + partString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = fullString.indexOf(partString, start + partString.length());
        }
        subTitle.setText(spannableStringBuilder);
    }

    public void setSubTitleText(String subTitleString) {
        subTitle.setText(subTitleString);
    }

    public void setTitleText(String titleString) {
        title.setText(titleString);
    }
}
