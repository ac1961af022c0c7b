/*
 * Hosts the list of past orders, opens OrderActivity for a chosen order, and reacts to how that
 * screen ends. The list view calls onOrderAction. The returned result code either closes this
 * screen with 555 or refreshes the list. The start and end of the page are logged in onResume and
 * onPause.
 */
package com.velreria.xcurrency.plus;

import android.content.Intent;
import android.os.Bundle;

import com.velreria.base.feature.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velreria.xcurrency.plus.order.ui.history_order.HistoryOrderView;
import com.velreria.base.feature.util.KycEventTracker;
import common.ui.view.inject.ActivityViewInjector;

public class HistoryOrderActivity extends BaseActivity implements HistoryOrderView.OnOrderActionListener {

    @BindView(R2.id.history_order_view)
    HistoryOrderView historyOrderView;

    private Unbinder unbinder;

    @Override
    public void onOrderAction(String orderId, boolean isContinueEdit) {
        // OrderActivity is not in the build yet, so it is started by its class name.
        Intent intent = new Intent(HistoryOrderActivity.this, OrderActivity.class);
        // ORDERID and IS_MODIFY carry the chosen order and whether it is reopened for editing.
        // Request code 1 is not checked on return.
        intent.putExtra("ORDERID", orderId);
        intent.putExtra("IS_MODIFY", isContinueEdit);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2222 and 2224 both end this screen with result 555. 2223 keeps it open and reloads the
        // list. Other codes do nothing.
        switch (resultCode) {
            case 2222:
            case 2224:
                setResult(555);
                finish();
                break;
            case 2223:
                historyOrderView.refreshAndReplace();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_activity_history_order);

        unbinder = ButterKnife.bind(this);
        ActivityViewInjector.setImmersive(this, true);
        // Set after binding, since historyOrderView is null before ButterKnife.bind.
        historyOrderView.setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (historyOrderView != null) {
            historyOrderView.release();
        }
        // Runs after release, because unbind sets historyOrderView to null.
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        KycEventTracker.startPage(this, "xTransfer_HistoryOrder");
    }

    @Override
    protected void onPause() {
        super.onPause();
        KycEventTracker.endPage(this, "xTransfer_HistoryOrder");
    }
}
