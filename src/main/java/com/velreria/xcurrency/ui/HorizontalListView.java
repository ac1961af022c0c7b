package com.velreria.xcurrency.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * One row of picture cells (the feedback's pictures and the add cell).
 */
public class HorizontalListView extends GridView {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
    }

    public void bindAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }
}
