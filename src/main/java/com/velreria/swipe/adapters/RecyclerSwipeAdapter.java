/*
 * RecyclerView adapter base that passes itself to a RecyclerSwipeHelper on construction; that
 * helper's base constructor requires SwipeAdapterInterface, which this class implements.
 */
package com.velreria.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.velreria.swipe.helper.RecyclerSwipeHelper;
import com.velreria.swipe.interfaces.SwipeAdapterInterface;
import com.velreria.swipe.interfaces.SwipeItemManagerInterface;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH>
        implements SwipeAdapterInterface, SwipeItemManagerInterface {
    public RecyclerSwipeAdapter() {
        new RecyclerSwipeHelper(this);
    }

}
