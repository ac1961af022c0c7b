/*
 * Backs the feedback screen's picture strip from the caller's list of paths, kept by reference.
 * The cell count is the paths plus one add cell, capped at 4: two paths give three cells, the
 * third the add cell; four give four pictures and no add cell. getItem returns null past the
 * paths, which getView turns into the plus drawable.
 */
package com.velreria.xcurrency.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velreria.xcurrency.R;
import com.velreria.xcurrency.util.StatusBarHelper;

import java.util.List;

/**
 * The feedback's pictures, then an add cell while fewer than 4 are picked.
 */
public class HorizontalPictureAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> pictures;
    private final StatusBarHelper loader = new StatusBarHelper();

    public HorizontalPictureAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        // Example: 3 paths give min(4, 4) = 4 cells, the last the add cell; 5 paths would still
        // give 4 cells.
        return Math.min(pictures.size() + 1, 4);
    }

    /** The picture's path, or null for the add cell. */
    @Override
    public String getItem(int position) {
        return position < pictures.size() ? pictures.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView on every call, ignoring convertView, so no reused view keeps an earlier
        // image; each is 72dp high and as wide as its cell.
        ImageView view = new ImageView(context);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                android.support.constraint.XCurrencyHelper.dpToPx(context, 72)));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (getItem(position) != null) {
            loader.loadImage(getItem(position), view);
        } else {
            view.setImageResource(R.drawable.plus_feedback_add);
        }
        return view;
    }
}
