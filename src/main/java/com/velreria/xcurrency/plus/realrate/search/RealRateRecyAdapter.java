/*
 * Feeds a RecyclerView with exchange-rate rows placed below one blank header row. setItems copies
 * the entries of the given RateItem list into the adapter's own list and redraws. Each row gets a
 * flag, a localized name, an amount with its currency pair, a price, a signed change with a
 * colored badge and a favorite star, and then its price width is capped. Taps on a row or a star
 * reach the RealRateView given by setRealRateView, but only while interactive is true. A star
 * toggle that RealRateView accepts flips the item's favorite flag, redraws the star and tells the
 * DataChangeListener.
 */
package com.velreria.xcurrency.plus.realrate.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.ui.textview.AdjustScaleTextView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.data.rate.RateItem;
import com.velreria.xcurrency.plus.util.AmountUtils;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.xcurrency.plus.util.ThemeUtils;
import com.velreria.xcurrency.plus.realrate.main.RealRateView;
import base.util.ui.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RealRateRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for the 12dp spacer at position 0. It differs from the default 0 that
     * getItemViewType returns for every other row.
     */
    private final int headerViewType = -1;
    /**
     * The adapter's own list: it is never replaced, only cleared and refilled by setItems. Row
     * position p shows items[p - 1].
     */
    private List<RateItem> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Display width in pixels, read once at construction. adjustPriceWidth compares each measured
     * price against 30% of it.
     */
    private int screenWidth;
    RealRateView realRateView;
    DataChangeListener callback;

    /**
     * Gate for both click listeners. It starts false, so taps do nothing until the owner turns it
     * on.
     */
    boolean interactive;

    public RealRateRecyAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
    }

    /**
     * Used for amplitudes that contain "-": a green badge when ThemeUtils.isRedForRise is true, a
     * red one otherwise.
     */
    private int getRisingBackground(){
        if (ThemeUtils.isRedForRise(context)) {
            return DrawableIds.plus_shape_green_amplitude;
        }

        return DrawableIds.plus_shape_red_amplitude;
    }

    /**
     * Used for amplitudes that contain "+": a red badge when ThemeUtils.isRedForRise is true, a
     * green one otherwise. The two getters therefore always return opposite colors.
     */
    private int getFallingBackground(){
        if (ThemeUtils.isRedForRise(context)) {
            return DrawableIds.plus_shape_red_amplitude;
        }

        return DrawableIds.plus_shape_green_amplitude;
    }

    @Override
    public int getItemCount() {
        if (this.items != null) {
            // An empty list yields no rows at all, header included. Otherwise there is one extra
            // row for the header; for example, 3 items give 4 rows at positions 0 to 3.
            return this.items.size()==0 ? this.items.size() : this.items.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header. Every other position gets the default type and so a
        // RecyclerHolder.
        if (position == 0) {
            return headerViewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders carry no data and are skipped.
        if (holder instanceof RecyclerHolder) {
            RecyclerHolder tmpHolder = (RecyclerHolder) holder;
            // Shifted by one for the header: position 1 binds items[0], and position 3 binds
            // items[2].
            RateItem item = this.items.get(position - 1);

            bindRateData(tmpHolder, item);

            // Runs after bindRateData so the price text being measured is the newly set one.
            adjustPriceWidth(tmpHolder);

            bindClickListeners(tmpHolder, item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerViewType == viewType) {
            // The header is a plain, empty, full-width View 12dp tall that serves as top spacing.
            View headerView = new View(context);
            headerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this.context, 12.0f)));
            return new HeaderHolder(headerView);
        } else {
            View realRateItemView = inflater.inflate(LayoutIds.adapter_real_rate, parent, false);
            return new RecyclerHolder(realRateItemView);
        }
    }

    private void bindRateData(RecyclerHolder holder, RateItem item) {
        // The amount printed before the pair. If this returned "100", a fiat row would read "100
        // USD/EUR".
        String amount = AmountUtils.getFiatDefaultValue(context);
        // Precious metals and cryptocurrencies always show an amount of "1" in the pair label,
        // not the user's default amount.
        if (item.getCurrency().isPreciousMetal() || item.getCurrency().isCrypto()) {
            amount = "1";
        }

        // The amplitude arrives as text. Its sign character, not a parsed number, picks the badge
        // below.
        String amplitude = item.getAmplitude();

        // Typefaces are set on every bind because a holder can be reused for any row.
        holder.name.setTypeface(FontUtils.getTypeface());
        holder.currenciesPair.setTypeface(FontUtils.getBoldTypeface());
        holder.price.setTypeface(FontUtils.getBoldTypeface());
        holder.amplitude.setTypeface(FontUtils.getTypeface());

        holder.flag.setImageDrawable(item.getFlag());
        holder.name.setText(item.getCurrency().getNameForLocale(AppSettings.getLanguageCode(context)));
        holder.currenciesPair.setText(String.format("%s %s/%s", amount, item.getCurrencyCode(), item.getPriceCurrencyCode()));
        holder.price.setText(item.getPrice());
        holder.amplitude.setText(amplitude + "%");
        // A "+" anywhere in the text wins over "-". Text with neither sign, such as "0.00", gets
        // the grey badge.
        if (amplitude.contains("+")) {
            holder.amplitude.setBackgroundResource(getFallingBackground());
        } else if (amplitude.contains("-")) {
            holder.amplitude.setBackgroundResource(getRisingBackground());
        } else {
            holder.amplitude.setBackgroundResource(DrawableIds.plus_shape_grey_amplitude);
        }

        bindFavoriteStar(holder, item);
    }

    public boolean isInteractive() {
        return interactive;
    }

    /**
     * Shared by bindRateData and FavoriteStarClickListener. The listener uses it to redraw only
     * the star after a toggle, without rebinding the whole row.
     */
    final void bindFavoriteStar(RecyclerHolder holder, RateItem item) {
        if (item.isFavorite()) {
            holder.star.setImageResource(DrawableIds.plus_list_ic_fav_active);
        } else {
            holder.star.setImageResource(DrawableIds.plus_list_ic_fav_default);
        }
    }

    public void setRealRateView(RealRateView realRateView) {
        this.realRateView = realRateView;
    }

    public void setCallback(DataChangeListener callback) {
        this.callback = callback;
    }

    /**
     * Copies the entries into the existing list, so later changes to the caller's list do not
     * show. A null argument fails at addAll. Every row is then redrawn.
     */
    public void setItems(List<RateItem> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    private void adjustPriceWidth(RecyclerHolder holder) {
        //价格文本宽度超过屏幕宽度的30%时，固定为108dp
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with no limit gives the width the text wants. Example: on a 1080px-wide screen
        // the cut-off is 324px, so a price measuring 400px gets a fixed width of 108dp, while one
        // at 300px keeps its own width.
        holder.price.measure(w, h);
        if (holder.price.getMeasuredWidth() > screenWidth * 0.3) {
            holder.price.setWidth(DensityUtils.dpToPx(context, 108.0f));
        }
    }

    private void bindClickListeners(final RecyclerHolder holder, final RateItem item) {
        // Listeners are rebuilt on each bind so they refer to the item this reused holder now
        // shows.
        holder.itemView.setOnClickListener(new RateItemClickListener(this, item));

        holder.star.setOnClickListener(new FavoriteStarClickListener(this, item, holder));
    }

    /**
     * Called after a favorite toggle that RealRateView has accepted.
     */
    interface DataChangeListener {
        void onDataChanged();
    }

    /**
     * Holds the blank spacer and has no fields to bind.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View view) {
            super(view);

        }
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(ViewIds.flag)
        RoundedImageView flag;
        @BindView(ViewIds.name)
        AdjustScaleTextView name;
        @BindView(ViewIds.currencies_pair)
        TextView currenciesPair;
        @BindView(ViewIds.price)
        AdjustScaleTextView price;
        @BindView(ViewIds.amplitude)
        TextView amplitude;
        @BindView(ViewIds.star)
        ImageView star;

        public RecyclerHolder(View v) {
            super(v);
            // Fills the @BindView fields from the row view. They stay null until this runs.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * A tap on a found row opens the rate's details, once the overlay has finished opening.
     */
    static class RateItemClickListener implements View.OnClickListener {
        private final RealRateRecyAdapter adapter;
        private final RateItem item;

        RateItemClickListener(RealRateRecyAdapter adapter, RateItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Does nothing while taps are disabled or when no RealRateView has been set.
            if (adapter.interactive && adapter.realRateView != null) {
                adapter.realRateView.onRateSelected(item);
            }
        }
    }

    /**
     * A tap on a found row's star stars or unstars the rate; the pages hear of the change.
     */
    static class FavoriteStarClickListener implements View.OnClickListener {
        private final RealRateRecyAdapter adapter;
        private final RateItem item;
        private final RecyclerHolder holder;

        FavoriteStarClickListener(RealRateRecyAdapter adapter, RateItem item, RecyclerHolder holder) {
            this.adapter = adapter;
            this.item = item;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // onRateChecked receives the requested new state and is asked before anything changes.
            // The item flips only when it returns true, so a refused toggle leaves both the star
            // and the data unchanged.
            if (adapter.interactive && adapter.realRateView != null
                    && adapter.realRateView.onRateChecked(item, !item.isFavorite())) {
                // Flips the current state; for example, false becomes true here and the star then
                // shows the active icon.
                item.setFavorite(!item.isFavorite());
                adapter.bindFavoriteStar(holder, item);
                if (adapter.callback != null) {
                    adapter.callback.onDataChanged();
                }
            }
        }
    }
}
