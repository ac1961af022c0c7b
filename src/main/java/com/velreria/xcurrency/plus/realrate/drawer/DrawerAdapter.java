/*
 * Supplies the drawer menu rows. setItems copies DrawerItem objects in, and onBindViewHolder puts
 * each item's icon and title on a row sized from the screen height. Each row gets an
 * ItemClickListener, which picks feedback, the store page or a web page by the item's id. Every
 * click path uses the stored context, which clearContext sets to null.
 */
package com.velreria.xcurrency.plus.realrate.drawer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.AppConfig;
import com.velreria.xcurrency.plus.FeedbackActivity;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.WebActivity;
import com.velreria.base.feature.util.AnalyticsTracker;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.base.feature.util.MarketHelper;
import com.velreria.xcurrency.plus.util.UrlProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧边栏的item
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * The adapter keeps its own list: setItems clears and refills it, so later changes to the
     * caller's list don't reach the adapter.
     */
    private List<DrawerItem> items;
    /**
     * Package-private so ItemClickListener can read it on the rating path.
     */
    Context context;
    /**
     * Default display height in pixels, read once here; every row height is derived from it.
     */
    private int screenHeight;

    public DrawerAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        // The display comes from AppConfig's current context, not the constructor argument, so
        // AppConfig must hold a context before the adapter is built.
        WindowManager wm = (WindowManager) AppConfig.getInstance().getCurrentContext()
                .getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
    }


    final void openFeedback() {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    public void clearContext() {
        context = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(LayoutIds.adapter_drawer, parent, false);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // Each row takes 6.1% of the screen height, truncated: a 1920 px screen gives 1920 * 0.061
        // = 117.12, so 117 px. Inflating against the parent with attachToRoot false is what gives
        // the row layout params to change here.
        lp.height = (int) (screenHeight * 0.061);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }


    public void setItems(final List<DrawerItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DrawerItem item = items.get(position);
        holder.iconImg.setImageResource(item.getIconRes());
        holder.titleTV.setText(item.getTitle());
        // A new listener on every bind captures the item now shown, so a recycled row dispatches
        // on its current item.
        holder.itemView.setOnClickListener(new ItemClickListener(this, item, holder));

    }


    // Opens the clicked item's page in WebActivity.
    private void openWebPage(final ViewHolder holder) {
        Intent intent = new Intent(context, WebActivity.class);
        // Id and title are read at the holder's current adapter position, not the bound one; the
        // URL comes from UrlProvider using that id and the app's language code.
        int key = items.get(holder.getAdapterPosition()).getId();
        String title = items.get(holder.getAdapterPosition()).getTitle();
        intent.putExtra("KEY_WEB_URL", UrlProvider.getUrl(context, key, AppSettings.getLanguageCode(context)));
        intent.putExtra("KEY_WEB_TITLE", title);
        context.startActivity(intent);
    }


    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(ViewIds.icon_img)
        ImageView iconImg;
        @BindView(ViewIds.title_tv)
        TextView titleTV;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Opens the clicked item's page: feedback, the app's store page to rate it, or else its web
     * page (the tips click is also reported).
     */
    static class ItemClickListener implements View.OnClickListener {

        private final DrawerAdapter adapter;
        private final DrawerItem item;
        private final ViewHolder holder;

        ItemClickListener(DrawerAdapter adapter, DrawerItem item, ViewHolder holder) {
            this.adapter = adapter;
            this.item = item;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Ids are enum ordinals, as DrawerView builds them: TIPS 0, FEEDBACK 1, RATING 2. Any
            // other id, such as ABOUT_US (4), falls through to the web page.
            if (item.getId() == DrawerManager.DrawerMenuId.FEEDBACK.ordinal()) {
                adapter.openFeedback();
            } else if (item.getId() == DrawerManager.DrawerMenuId.RATING.ordinal()) {
                Context context = adapter.context;
                // Opens the store listing for this app's own package in the market app
                // MarketHelper picks.
                MarketHelper.openAppInMarket(context, context.getPackageName(), MarketHelper.getMarketPackage(context));
            } else {
                if (item.getId() == DrawerManager.DrawerMenuId.TIPS.ordinal()) {
                    AnalyticsTracker.reportDrawerSkill();
                }
                adapter.openWebPage(holder);
            }
        }
    }
}
