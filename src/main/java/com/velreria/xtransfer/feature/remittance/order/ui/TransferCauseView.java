package com.velreria.xtransfer.feature.remittance.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.base.feature.BaseView;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.FeatureStringIds;

/**
 * Shows a title and one table row for the transfer cause, prefilled with a default key and value.
 */
public class TransferCauseView extends BaseView {
  @BindView(FeatureResourceIds.transfer_cause_title)
  TextView title;
  @BindView(FeatureResourceIds.table_transfer_cause)
  TableItemView tableTransferCause;

  public TransferCauseView(Context context) {
    this(context, null);
  }

  public TransferCauseView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The shorter constructors pass null attrs and defStyleAttr 0.
   */
  public TransferCauseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Dereferences both bound fields, so it must run only once they are set. Here it runs after
   * super.onFinishInflate(); calling it earlier throws NullPointerException.
   */
  private void initContent() {
    title.setTypeface(FontUtils.getBoldTypeface());

    tableTransferCause.setKeyText(getContext().getResources().getString(FeatureStringIds.xtransfer_transfer_cause));
    // Default value, shown until setValueText replaces it.
    tableTransferCause.setValueText(getContext().getResources().getString(FeatureStringIds.xtransfer_employment_income));
    // parseColor accepts this #RRGGBB form; a malformed string throws IllegalArgumentException.
    tableTransferCause.setValueColor(Color.parseColor("#535a61"));
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    initContent();
  }

  public void setTableItemValueHasMore() {
    tableTransferCause.setValueHasMore();
  }

  public void setTableItemValueOnClickListener(View.OnClickListener l) {
    tableTransferCause.setValueOnClickListener(l);
  }

  public void setValueText(String s) {
    tableTransferCause.setValueText(s);
  }

}
