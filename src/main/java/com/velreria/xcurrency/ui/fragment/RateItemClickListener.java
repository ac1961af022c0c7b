/*
 * Broadcasts the tapped source's rate locally under the "changeRate" action, as a string, for the
 * current rate screen's receiver to apply. Rows with a zero or negative rate send nothing.
 */
package com.velreria.xcurrency.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velreria.xcurrency.entity.RateItem;

/**
 * A source's rate picked: it becomes the pair's rate ("changeRate"), as a typed one does.
 */
class RateItemClickListener implements AdapterView.OnItemClickListener {
    private final RateResourceListFragment fragment;

    RateItemClickListener(RateResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes rateItems directly, so that list must hold rows in the adapter's
        // order.
        RateItem item = fragment.rateItems.get(position);
        if (item.rate > 0) {
            LocalBroadcastManager.getInstance(fragment.getActivity())
                    .sendBroadcast(new Intent("changeRate").putExtra("rate", String.valueOf(item.rate)));
        }
    }
}
