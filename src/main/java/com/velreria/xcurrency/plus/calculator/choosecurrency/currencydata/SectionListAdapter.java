/*
 * Feeds a sticky-header list that groups currencies by the uppercase first letter of their
 * localized name. Each group's header shows that letter, or a star image. setData copies the
 * currencies and section start positions. getHeaderId tells the StickyListHeaders library which
 * rows share a header, and getHeaderView draws that header. getView draws a plain row whose sign
 * layout is hidden at section starts. Both views inflate the same layout and keep a ViewHolder in
 * the view's tag, so each call resets every visibility it depends on.
 */
package com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.util.AppSettings;

import com.velreria.currency.Currency;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SectionListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;

    private List<Currency> items = new ArrayList<>();

    /**
     * Positions where a new section starts, taken from CurrencySectionData. Both getView and
     * getHeaderView test membership here.
     */
    private Set<Integer> headerPositions = new HashSet<>();

    public SectionListAdapter(Context context) {
        this.context = context;
    }

    /**
     * data must be non-null. A null part keeps the previous contents of that collection.
     */
    public void setData(CurrencySectionData data) {
        if (data.getCurrencies() != null) {
            items.clear();
            items.addAll(data.getCurrencies());
        }
        if (data.getSectionPositions() != null) {
            headerPositions.clear();
            headerPositions.addAll(data.getSectionPositions());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutIds.adapter_section_list, parent, false);
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.divider.setVisibility(View.GONE);
        // The row hides the sign layout at exactly the positions where getHeaderView shows it, and
        // shows it everywhere else.
        if (headerPositions.contains(position)) {
            viewHolder.signLayout.setVisibility(View.GONE);
        } else {
            viewHolder.signLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutIds.adapter_section_list, parent, false);
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Setup divider
        viewHolder.divider.setVisibility(View.VISIBLE);
        // Setup sign
        if (headerPositions.contains(position)) {
            viewHolder.signLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.signLayout.setVisibility(View.GONE);
        }

        // The name must be non-null and non-empty. charAt(0) below throws
        // StringIndexOutOfBoundsException on an empty string.
        Currency currencyInfo = items.get(position);
        String baseCode = AppSettings.getLanguageCode(context);
        String name = currencyInfo.getLocalizedName(baseCode);
        // A name equal to the single star character gets the plus_fav_star drawable in place of a
        // letter.
        boolean firstIsStar = TextUtils.equals(name, "★");
        if (firstIsStar) {
            viewHolder.signText.setVisibility(View.GONE);
            viewHolder.signImage.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(context, DrawableIds.plus_fav_star);
            viewHolder.signImage.setImageDrawable(drawable);
        } else {
            viewHolder.signImage.setVisibility(View.GONE);
            viewHolder.signText.setVisibility(View.VISIBLE);
            // For example, "dollar" uppercases to "DOLLAR" and the header shows "D".
            String first = name.toUpperCase().charAt(0) + "";
            viewHolder.signText.setText(first);
        }
        // Set on every call, also when the star image is shown instead of the text.
        viewHolder.signText.setTypeface(FontUtils.getBoldTypeface());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the uppercase first character widened to long, so rows whose names start with
        // the same letter share one header: "euro" and "escudo" both give 'E', which is 69. This
        // repeats getHeaderView's name lookup so that ids and drawn letters agree.
        Currency currencyInfo = items.get(position);
        String baseCode = AppSettings.getLanguageCode(context);
        String name = currencyInfo.getLocalizedName(baseCode);
        return name.toUpperCase().charAt(0);
    }


    static final class ViewHolder {
        @BindView(ViewIds.sign_layout)
        RelativeLayout signLayout;
        @BindView(ViewIds.signImage)
        ImageView signImage;
        @BindView(ViewIds.signText)
        TextView signText;
        @BindView(ViewIds.divider)
        View divider;
    }
}
