/*
 * Shows a title and a single horizontally scrolling row of pictures with an optional help icon,
 * backed by a PictureAdapter created at inflation. Callers then fill the pictures, set an action
 * listener and switch preview mode through the adapter. setOnlyShow changes the adapter's mode,
 * but the help icon follows it only once updateViews runs.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.feedback.PictureAdapter;
import com.velreria.xcurrency.plus.util.FontUtils;

import java.util.List;

public class CredentialsImageView extends BaseView {
    @BindView(R2.id.title)
    TextView title;

    @BindView(R2.id.how)
    ImageView how;

    @BindView(R2.id.horizontal_recycleview)
    RecyclerView horizontalRecycleView;

    /**
     * Created in setupRecyclerView, so every method that uses it must run after inflation or it
     * throws NullPointerException.
     */
    private PictureAdapter adapter;
    private boolean onlyShow;

    public CredentialsImageView(Context context) {
        this(context, null);
    }

    public CredentialsImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CredentialsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setupRecyclerView() {
        // One span in horizontal orientation lays all pictures in a single row that scrolls
        // sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        horizontalRecycleView.setLayoutManager(staggeredGridLayoutManager);
        title.setTypeface(FontUtils.getBoldTypeface());
        // The cast needs the view's context to be an Activity; any other context throws
        // ClassCastException here.
        adapter = new PictureAdapter((Activity) getContext());
        horizontalRecycleView.setAdapter(adapter);
    }

    public void setHowOnClickListener(View.OnClickListener howOnClickListener) {
        how.setOnClickListener(howOnClickListener);
    }

    public void setTitleText(String t) {
        title.setText(t);
    }

    /**
     * Only stores the flag and passes it to the adapter; the help icon's visibility stays as it is
     * until updateViews.
     */
    public void setOnlyShow(boolean onlyShow) {
        this.onlyShow = onlyShow;
        adapter.setPreviewMode(onlyShow);
    }

    public void hideHowButton() {
        how.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupRecyclerView();
    }

    public void setPictureListener(PictureAdapter.OnPictureActionListener listener) {
        adapter.setOnPictureActionListener(listener);
    }

    public void setPictureData(List<String> data) {
        adapter.setPictures(data);
    }

    /**
     * Returns whatever the adapter reports as its current path.
     */
    public String getPhotoName() {
        return adapter.getCurrentPath();
    }

    /**
     * Brings the views in line with the mode: a view that only shows pictures has no help button,
     * and the list is redrawn in that mode.
     */
    public void updateViews() {
        how.setVisibility(onlyShow ? GONE : VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
