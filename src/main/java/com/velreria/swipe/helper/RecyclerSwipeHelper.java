/*
 * Swipe helper tied to a RecyclerView adapter, which the base constructor validates.
 */
package com.velreria.swipe.helper;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSwipeHelper extends SwipeHelperBase {

    public RecyclerSwipeHelper(RecyclerView.Adapter adapter) {
        super(adapter);
    }
}
