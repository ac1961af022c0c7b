/*
 * Shows one list of quotation rows, or a prompt in its place when there is no data. setupRecycler
 * must run before setData, because it creates the adapter that setData fills. setData accepts only
 * one list each time the view is armed. pendingData starts true and is cleared by the first
 * accepted call. hide and the empty-list path set it true again, so any calls in between are
 * dropped.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.quotation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.calculator.ratedetails.model.QuotationItem;
import com.velreria.xcurrency.plus.util.FontUtils;

import java.util.List;

public class RealTimeQuotationsDataView extends BaseView {

    @BindView(ViewIds.recycler_view)
    RecyclerView recyclerView;
    // 提示文本
    @BindView(ViewIds.no_data_prompt)
    TextView noDataPrompt;

    private RealTimeQuotationsRecyclerAdapter adapter;

    // 为true时才接受下一次setData传入的数据
    private boolean pendingData = true;

    public RealTimeQuotationsDataView(Context context) {
        this(context, null);
    }

    public RealTimeQuotationsDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealTimeQuotationsDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void release() {
        super.release();
    }
    // 显示无数据的提示
    private void showNoData() {
        // Re-arms the gate, so a later non-empty list is still taken after an empty one.
        pendingData = true;
        noDataPrompt.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
    }
    // 隐藏视图
    @Override
    public void hide() {
        super.hide();
        // Re-arms the gate, so the first list after the view comes back is shown.
        pendingData = true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
    }

    /**
     * Nested scrolling and fixed size are both off, since the row count varies from list to list.
     */
    public void setupRecycler() {
        LinearLayoutManager ln = new LinearLayoutManager(getContext());
        ln.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(ln);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        adapter = new RealTimeQuotationsRecyclerAdapter();
        recyclerView.setAdapter(adapter);
        // 无数据的提示
        noDataPrompt.setTypeface(FontUtils.getTypeface());
    }

    public void setData(List<QuotationItem> list, String firstCurrencyCode, String secondCurrencyCode) {
        // 检查是否有数据
        if (pendingData) {
            pendingData = false;
        } else {
            return;
        }
        // Null and empty lists both lead to the prompt, but only once the gate above has been
        // passed.
        if (null == list || 0 == list.size()) {
            showNoData();
            return;
        }
        recyclerView.setVisibility(VISIBLE);
        noDataPrompt.setVisibility(GONE);
        // adapter is null until setupRecycler runs; before that the list becomes visible but gets
        // no rows.
        if (null != adapter) {
            adapter.updateData(getContext(), list, firstCurrencyCode, secondCurrencyCode);
        }
    }
}
