/*
 * Draws one row of an order progress timeline: a status icon with a connector line below it, a
 * title, and a subtitle block holding two texts. The parent timeline picks a state method
 * (default, loading, complete or error) for each row and then fills the texts. Each state method
 * except the default one sets the icon's size, padding and drawable, then the header offsets
 * through setMarginTopForHeader, then the line's top margin. The view fields are filled by the
 * matching binding class, and that must be done by the end of super.onFinishInflate, because the
 * typeface step uses them right after it.
 */
package com.velreria.xcurrency.plus.order.ui.status;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.util.FontUtils;

import base.util.ui.display.DensityUtils;

public class OrderOneProcessStatusView extends BaseView {

    /**
     * Filled by OrderOneProcessStatusView_ViewBinding. The parent timeline also reads statusTitle
     * and statusSubSubTitle directly, which is why these fields are package-visible rather than
     * private.
     */
    @BindView(2131427808)
    RelativeLayout leftLayout;
    @BindView(2131428254)
    ImageView statusImage;
    @BindView(2131428255)
    View statusLine;
    @BindView(2131428261)
    TextView statusTitle;
    @BindView(2131428259)
    LinearLayout statusSubTitleLayout;
    @BindView(2131428258)
    TextView statusSubTitle;
    @BindView(2131428257)
    TextView statusSubSubTitle;

    public OrderOneProcessStatusView(Context context) {
        this(context, null);
    }

    public OrderOneProcessStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderOneProcessStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the icon's top margin from a dp value and keeps the title 2.5dp higher than the icon,
     * so the first text line lines up with the icon's top. The casts require the icon to sit in a
     * RelativeLayout and the title in a LinearLayout; any other parent throws ClassCastException.
     * With topMargin 0 the title margin comes out negative, which pulls the title about 2.5dp
     * above the top of the row.
     */
    private void setMarginTopForHeader(int topMargin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusImage.getLayoutParams();
        params.topMargin = DensityUtils.dpToPx(getContext(), topMargin);
        // Re-setting the same params object also applies any height change a caller wrote into it
        // beforehand.
        statusImage.setLayoutParams(params);

        // 标题与图标顶部对齐，上移2.5dp
        LinearLayout.LayoutParams paramsForText = (LinearLayout.LayoutParams) statusTitle.getLayoutParams();
        paramsForText.topMargin = params.topMargin - DensityUtils.dpToPx(getContext(), 2.5f);
        statusTitle.setLayoutParams(paramsForText);

    }

    private void applyTypeface() {
        statusTitle.setTypeface(FontUtils.getTypeface());
        statusSubTitle.setTypeface(FontUtils.getTypeface());
        statusSubSubTitle.setTypeface(FontUtils.getTypeface());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyTypeface();
    }

    public void hideLine() {
        statusLine.setVisibility(View.GONE);
    }

    public void showLine() {
        statusLine.setVisibility(View.VISIBLE);
    }

    /**
     * Complete state: a 16dp success icon with no padding, an 8dp indent when the row is not the
     * first, and the line pushed 8dp down. The height is written straight into the icon's params
     * and only takes effect when setMarginTopForHeader reapplies those params. Padding is cleared
     * because the loading state adds 4dp on each side.
     */
    public void setSelectComplete(boolean needIndent) {
        statusLine.setBackgroundColor(Color.parseColor("#2b3038"));

        statusImage.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 16f);

        statusImage.setPadding(0, 0, 0, 0);

        statusImage.setImageResource(DrawableIds.plus_xtransfer_process_success);

        // 16dp图标
        if (needIndent) {
            setMarginTopForHeader(8);
        } else {
            setMarginTopForHeader(0);
        }

        // 调整底部线的位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusLine.getLayoutParams();
        params.topMargin = DensityUtils.dpToPx(getContext(), 8f);
        statusLine.setLayoutParams(params);
    }

    /**
     * Changes only the header offset, which is 5dp when indented. The icon, its padding, the line
     * colour and the line's position keep whatever an earlier call set.
     */
    public void setStatusDefault(boolean needIndent) {
        if (needIndent) {
            setMarginTopForHeader(5);
        } else {
            setMarginTopForHeader(0);
        }
    }

    /**
     * Uses the same sizes and offsets as the complete state, but with the failure icon; the line's
     * background colour is left as it was.
     */
    public void setStatusError(boolean needIndent) {
        statusImage.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 16f);

        statusImage.setPadding(0, 0, 0, 0);

        statusImage.setImageResource(DrawableIds.plus_xtransfer_process_failed);

        if (needIndent) {
            setMarginTopForHeader(8);
        } else {
            setMarginTopForHeader(0);
        }

        // 调整底部线的位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusLine.getLayoutParams();
        params.topMargin = DensityUtils.dpToPx(getContext(), 8f);
        statusLine.setLayoutParams(params);

    }

    /**
     * Loading state: a 16dp box with 4dp padding on each side, which leaves 8dp for the image.
     * Both the indent and the line offset use a smaller 4dp.
     */
    public void setStatusLoading(boolean needIndent) {

        statusImage.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 16f);

        int dp2 = DensityUtils.dpToPx(getContext(), 4f);

        statusImage.setPadding(dp2, dp2, dp2, dp2);

        statusImage.setImageResource(DrawableIds.plus_order_status_image_loading);

        // 16dp图标
        if (needIndent) {
            setMarginTopForHeader(4);
        } else {
            setMarginTopForHeader(0);
        }

        // 调整底部线的位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusLine.getLayoutParams();
        params.topMargin = DensityUtils.dpToPx(getContext(), 4f);
        statusLine.setLayoutParams(params);
    }

    /**
     * Null or empty text hides the view. The text is set either way, so the view holds the latest
     * value even while hidden.
     */
    public void setStatusSubSubTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            statusSubSubTitle.setVisibility(VISIBLE);
        } else {
            statusSubSubTitle.setVisibility(GONE);
        }
        statusSubSubTitle.setText(text);

    }

    /**
     * Toggles the boxed look of the subtitle block: either 12dp padding on every side plus the
     * background drawable, or no padding and no background.
     */
    public void setStatusSubTitleLayoutBg(boolean hasBackground) {
        if (hasBackground) {
            int dp12 = DensityUtils.dpToPx(getContext(), 12f);
            statusSubTitleLayout.setPadding(dp12, dp12, dp12, dp12);
            statusSubTitleLayout.setBackgroundResource(DrawableIds.plus_order_status_sub_title_bg);
        } else {
            statusSubTitleLayout.setPadding(0, 0, 0, 0);
            statusSubTitleLayout.setBackgroundDrawable(null);
        }
    }

    /**
     * Applies the same visibility rule as setStatusSubSubTitleText to the subtitle.
     */
    public void setStatusSubTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            statusSubTitle.setVisibility(VISIBLE);
        } else {
            statusSubTitle.setVisibility(GONE);
        }
        statusSubTitle.setText(text);
    }

}
