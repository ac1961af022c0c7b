/*
 * Feeds a ListView with one row per rate item. getView inflates or recycles a row, bindRow fills
 * the flag, localized name, currency pair, price and change badge, limitPriceWidth caps a wide
 * price, and bindStarClick attaches a favourite toggle. The adapter owns the item list, and
 * setItems replaces its contents wholesale; because setItems does not notify, callers must call
 * notifyDataSetChanged afterwards. Star taps go to the RealRateView set with setRateView, and
 * refreshStar redraws one row's star after a change made elsewhere. release drops the context,
 * inflater and list, after which getCount reports 0.
 */
package com.velreria.xcurrency.plus.realrate.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import base.util.ui.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RealRateAdapter extends BaseAdapter {

    private Context context;
    private List<RateItem> items;
    private LayoutInflater inflater;
    private int screenWidth;
    /**
     * Receives star toggles. It stays null until setRateView is called, and while it is null star
     * taps change nothing.
     */
    RealRateView rateView;

    public RealRateAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        // Width in pixels of the default display, read once here and used by limitPriceWidth as
        // the yardstick for the 30% limit.
        screenWidth = ((WindowManager) context.getSystemService
                (Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    /**
     * Badge drawable for a change containing '-': green when ThemeUtils.isRedForRise is true, red
     * otherwise.
     */
    private int getRisingBackground() {
        if (ThemeUtils.isRedForRise(context)) {
            return DrawableIds.plus_shape_green_amplitude;
        }
        return DrawableIds.plus_shape_red_amplitude;
    }

    /**
     * Badge drawable for a change containing '+': red when isRedForRise is true, green otherwise,
     * so the colour follows the theme's convention.
     */
    private int getFallingBackground() {
        if (ThemeUtils.isRedForRise(context)) {
            return DrawableIds.plus_shape_red_amplitude;
        }
        return DrawableIds.plus_shape_green_amplitude;
    }

    /**
     * Returns the live list, not a copy. A caller that hands it back to setItems must copy it
     * first, because setItems clears this list before adding.
     */
    public List<RateItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        if (items != null)
            return items.size();
        else
            return 0;
    }

    @Override
    public RateItem getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        if (items != null && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // Typefaces are set only on a freshly inflated row. A recycled row keeps the typefaces set
        // when it was created, and its holder is found again through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.adapter_real_rate, parent, false);
            holder = new ViewHolder(convertView);
            holder.name.setTypeface(FontUtils.getTypeface());
            holder.currenciesPair.setTypeface(FontUtils.getBoldTypeface());
            holder.price.setTypeface(FontUtils.getBoldTypeface());
            holder.amplitude.setTypeface(FontUtils.getTypeface());
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RateItem rateItem = getItem(position);

        // Order matters here. The price text must be set before limitPriceWidth measures it, and
        // the star listener is replaced on every bind so that a recycled row never toggles the
        // item it showed before.
        bindRow(holder, rateItem);
        limitPriceWidth(holder);
        bindStarClick(holder, rateItem);

        return convertView;
    }

    private void bindRow(ViewHolder holder, RateItem rateItem) {
        // Fiat pairs show the default amount from AmountUtils, while precious metals and crypto
        // are quoted per single unit. With an amount of 100, code USD and price code EUR, the pair
        // reads '100 USD/EUR'.
        String amount = AmountUtils.getFiatDefaultValue(context);
        if (rateItem.getCurrency().isPreciousMetal() || rateItem.getCurrency().isCrypto()) {
            amount = "1";
        }
        String amplitudeString = rateItem.getAmplitude();
        holder.flag.setImageDrawable(rateItem.getFlag());
        holder.name.setText(rateItem.getCurrency().getNameForLocale(AppSettings.getLanguageCode(context)));
        holder.currenciesPair.setText(new StringBuilder().append(amount).append(" " + rateItem.getCurrencyCode()).append("/").append(rateItem.getPriceCurrencyCode()));
        holder.price.setText(rateItem.getPrice());
        holder.amplitude.setText(amplitudeString + "%");
        // The sign inside the change string picks the badge: '+' is checked first, then '-'. A
        // string with neither, such as '0.00', gets the grey badge.
        if (amplitudeString.contains("+")) {
            holder.amplitude.setBackgroundResource(getFallingBackground());
        } else if (amplitudeString.contains("-")) {
            holder.amplitude.setBackgroundResource(getRisingBackground());
        } else {
            holder.amplitude.setBackgroundResource(DrawableIds.plus_shape_grey_amplitude);
        }
        updateStar(holder, rateItem);
    }

    public void setRateView(RealRateView rateView) {
        this.rateView = rateView;
    }

    /**
     * Shows the active or default star image from the item's favourite flag. It is used both on
     * bind and after a toggle.
     */
    final void updateStar(ViewHolder holder, RateItem rateItem) {
        if (rateItem.isFavorite()) {
            holder.star.setImageResource(DrawableIds.plus_list_ic_fav_active);
        } else {
            holder.star.setImageResource(DrawableIds.plus_list_ic_fav_default);
        }
    }

    public void setItems(List<RateItem> sortAmplitudeItem) {
        // Copies the given elements into the existing list, so later changes to the argument list
        // do not reach the adapter. It does not notify the ListView.
        items.clear();
        items.addAll(sortAmplitudeItem);
    }

    private void bindStarClick(ViewHolder item, final RateItem rateItem) {
        item.star.setOnClickListener(new StarClickListener(this, rateItem, item));
    }

    // Prices wider than 30% of the screen get a fixed width of 108dp
    private void limitPriceWidth(ViewHolder holder) {
        // UNSPECIFIED specs of size 0 let the price report the width its text asks for, free of
        // parent constraints.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.price.measure(width, height);
        int measureWidth = holder.price.getMeasuredWidth();
        // On a 1080-pixel screen the limit is 324 pixels. A price measuring 400 pixels is then set
        // to 108dp, which DensityUtils converts to pixels for this context.
        if (measureWidth > screenWidth * 0.3) {
            holder.price.setWidth(DensityUtils.dpToPx(context, 108.0F));
        }
    }

    public void refreshStar(ListView realRateListView, RateItem rateItem) {
        View view = null;
        // Rows are matched by currency code; the child index is the item index less the first
        // visible position (getChildAt gives null for a row scrolled out of view).
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getCurrencyCode(), rateItem.getCurrencyCode())) {
                view = realRateListView.getChildAt(i - realRateListView.getFirstVisiblePosition());
                break;
            }
        }
        if (view != null) {
            ViewHolder holder = (ViewHolder) view.getTag();
            // The tag holds the holder that getView stored, and its star is looked up afresh from
            // the row view before updateStar runs.
            holder.star = (ImageView) view.findViewById(ViewIds.star);
            updateStar(holder, rateItem);
        }
        // This rebinds every visible row from the list items, so the stars then follow the
        // favourite flags stored in the list itself.
        notifyDataSetChanged();
    }

    /**
     * Caches one row's views. ButterKnife fills the fields through the generated binding, and they
     * stay set until that binding is unbound.
     */
    protected final static class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Drops the adapter's references. After this, getCount returns 0 and getItem returns null.
     */
    public void release() {
        context = null;
        inflater = null;
        items = null;
    }

    /**
     * A tap on a row's star stars or unstars its rate; the star turns when the change was taken.
     */
    static class StarClickListener implements View.OnClickListener {
        private final RealRateAdapter adapter;
        private final RateItem rateItem;
        private final ViewHolder holder;

        StarClickListener(RealRateAdapter adapter, RateItem rateItem, ViewHolder holder) {
            this.adapter = adapter;
            this.rateItem = rateItem;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The new state is first proposed to the RealRateView. Only when onRateChecked returns
            // true is the item's flag flipped and the star redrawn, so a refused change leaves
            // both as they were.
            if (adapter.rateView != null && adapter.rateView.onRateChecked(rateItem, !rateItem.isFavorite())) {
                rateItem.setFavorite(!rateItem.isFavorite());
                adapter.updateStar(holder, rateItem);
            }
        }
    }
}
