/*
 * Horizontal carousel adapter for theme pictures: each item is sized from the screen, and
 * scrolling drives both how the images look and which theme is selected. refresh must run before
 * items are shown, because computeSizes sets the widths, heights and margins that applyItemLayout
 * reads. Each bound holder gets its own PictureScrollListener on the RecyclerView. That listener
 * resizes the holder's image while scrolling and, when scrolling stops with that holder centred,
 * reports its theme. needNotify limits that report to one per drag.
 */
package com.velreria.xcurrency.plus.theme;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velreria.xcurrency.plus.R;

import java.util.ArrayList;

import common.ui.view.inject.ActivityViewInjector;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {

    public interface PictureSelectListener {
        void onPictureSelected(ThemeItem theme);
    }

    private Activity activity;

    private RecyclerView recyclerView;

    /**
     * A copy of the constructor's list, so later changes to the caller's list do not reach the
     * adapter.
     */
    private ArrayList<ThemeItem> themes;
    private PictureSelectListener listener;

    /**
     * Display width in pixels, set by computeSizes; the scroll listeners use half of it as the
     * screen centre.
     */
    int screenWidth;

    /**
     * Pixel sizes from computeSizes; zero until refresh has run.
     */
    private int itemWidth, minWidth;
    private int itemHeight, minHeight;
    /**
     * Screen height minus the status bar and, when one is present, the navigation bar.
     */
    private int availableHeight;

    int[] resIds;
    String themeName;

    boolean selected;
    ViewHolder lastHolder;
    Side side;

    /**
     * Share of itemHeight used as the minimum image width.
     */
    private final float ratio = 5.f / 7.f;

    /**
     * Set to true by each new drag and cleared after the first idle report, so one gesture selects
     * at most one theme. It starts true so that the first settle also reports.
     */
    boolean needNotify = true;

    public PictureAdapter(Activity activity, RecyclerView recyclerView, ArrayList<ThemeItem> themes) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.themes = new ArrayList<>(themes);
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    /**
     * Recomputes sizes from the current display before redrawing every item; it reads activity, so
     * it must not be called after release.
     */
    public void refresh() {
        computeSizes(activity);
        notifyDataSetChanged();
    }

    /**
     * Drops the listener and activity references; both onCreateViewHolder and refresh need
     * activity, so neither may run afterwards.
     */
    public void release() {
        this.listener = null;
        this.activity = null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.plus_adapter_picture_theme,
                parent, false);
        return new ViewHolder(view);
    }

    /**
     * Sizes the image and sets side margins so that the first and last items can be scrolled into
     * the middle of the screen.
     */
    private void applyItemLayout(ViewHolder holder, int position) {
        ThemeItem theme = themes.get(position);
        holder.image.getLayoutParams().width = itemWidth;
        holder.image.getLayoutParams().height = itemHeight;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Example: screenWidth 1080 and itemWidth 540 give margin 270 and padding 67. The first
        // item then sits 270 + 540 + 270 = 1080 wide, centred, and inner items get 67 on each
        // side.
        int margin = (screenWidth - itemWidth) / 2;
        int padding = margin / 4;
        // With a single item, position 0 matches first, so it gets the wide margin on the left and
        // only padding on the right.
        if (position == 0) {
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = padding;
        } else if (position == (getItemCount() - 1)) {
            layoutParams.leftMargin = padding;
            layoutParams.rightMargin = margin;
        } else {
            layoutParams.leftMargin = padding;
            layoutParams.rightMargin = padding;
        }

        holder.image.setMax(itemHeight, itemWidth);
        holder.image.setMin(minWidth, minHeight);
        holder.image.setImageResource(theme.getImageRes());
    }

    /**
     * Reports the theme at position only when a drag has happened since the last report and a
     * listener is set. needNotify is cleared either way, so other holders settling in the same
     * idle pass are ignored.
     */
    final void notifySelected(@NonNull ViewHolder holder, int position) {
        if (needNotify && listener != null) {
            listener.onPictureSelected(themes.get(position));
        }
        needNotify = false;
    }

    /**
     * Sizes come from the screen height left after the system bars. Example: availableHeight 1800
     * gives itemHeight 1188 and itemWidth 1188*1080/1920 = 668. It also gives minWidth
     * (int)(5/7*1188) = 848 and minHeight 848*668/1188 = 476.
     */
    private void computeSizes(Activity activity) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        availableHeight = ActivityViewInjector.getScreenHeight(activity) - ActivityViewInjector.getStatusBarHeight(this.activity);
        // 有虚拟按钮
        if (ActivityViewInjector.hasNavigationBar(activity.getWindow())) {
            availableHeight -= ActivityViewInjector.getNavigationBarHeight(activity);
        }

        double item = 0.66 * availableHeight;
        itemHeight = (int) item;
        // Keeps a 1080:1920 width-to-height shape, with integer division rounding down.
        itemWidth = itemHeight * 1080 / 1920;

        minWidth = (int) (ratio * itemHeight);
        // minHeight takes the same width-to-height proportion as itemWidth and itemHeight.
        minHeight = minWidth * itemWidth / itemHeight;
    }

    public void setListener(PictureSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Layout is applied again on every bind, because a recycled holder can move to a position
        // that needs different margins.
        applyItemLayout(holder, position);
        attachScrollListener(holder);
    }

    /**
     * Adds one PictureScrollListener per holder to recyclerView; later binds reuse it.
     */
    private void attachScrollListener(@NonNull ViewHolder holder) {
        if (holder.scrollListener == null) {
            holder.scrollListener = new PictureScrollListener(this, holder);
            recyclerView.addOnScrollListener(holder.scrollListener);
        }
    }

    /**
     * Holds the picture view and, after the first bind, the scroll listener tied to this holder
     * for as long as it exists.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        ThemeImageView image;

        PictureScrollListener scrollListener;

        public ViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }

    enum Side {
        left, right,
    }

    /**
     * Follows the scrolling for one holder: shrinks its image the farther it is from the centre,
     * and once the list comes to rest with this holder in the centre, reports its theme as
     * selected. A new drag allows the next report.
     */
    static class PictureScrollListener extends RecyclerView.OnScrollListener {

        private final PictureAdapter adapter;

        private final ViewHolder holder;

        PictureScrollListener(PictureAdapter adapter, ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // A fresh array receives the image's x and y on screen each time, and updatePadding
            // gets them together with the screen centre x.
            int[] location = new int[2];
            holder.image.getLocationOnScreen(location);
            holder.image.updatePadding(adapter.screenWidth / 2, location);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Only a drag re-arms needNotify; settling after a programmatic scroll does not.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                adapter.needNotify = true;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // A recycled holder has no position; its stale bounds are not looked at.
                int position = holder.getAdapterPosition();
                // Example: a holder with left 200 and right 880 has centre 540. In a list 1080
                // wide the distance is 0, below half its width (340), so it is selected. A
                // neighbour spanning 947 to 1627 (centre 1287, distance 747) is not.
                int center = (holder.itemView.getLeft() + holder.itemView.getRight()) / 2;
                if (position != RecyclerView.NO_POSITION
                        && Math.abs(center - recyclerView.getWidth() / 2) < holder.itemView.getWidth() / 2) {
                    adapter.notifySelected(holder, position);
                }
            }
        }
    }

}
