/*
 * Feeds a StickyListHeaders list in which areas are grouped under one header per first letter of
 * their index key in the current language. setAreaData loads the areas and a set of section
 * positions. At those positions the header shows its sign layout and the row hides it; elsewhere
 * it is the reverse. Rows and headers inflate the same layout and ViewHolder, and getItem and
 * getItemId give nothing that tells rows apart.
 */
package com.velreria.login.feature.choosearea.areadata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.area.model.Area;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.login.feature.LoginLayouts;
import com.velreria.login.feature.R2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SectionListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private List<Area> sections;
    private Set<Integer> hiddenSignPositions;
    private Context context;

    public SectionListAdapter(Context context) {
        this.sections = new ArrayList<>();
        this.hiddenSignPositions = new HashSet<>();
        this.context = context;
    }

    // Rows share a header when their index keys start with the same letter
    @Override
    public long getHeaderId(int i) {
        // The id is the uppercased first character's code, so "abc" and "axe" both give 'A', 65;
        // an empty index key throws StringIndexOutOfBoundsException.
        return sections.get(i).getIndexKey(AppSettings.getLanguageCode(context)).toUpperCase().charAt(0);
    }

    public void setAreaData(AreaData areaData) {
        // A null list keeps its previous contents, and the list refreshes either way.
        if (areaData.getAreas() != null) {
            sections.clear();
            sections.addAll(areaData.getAreas());
        }

        if (areaData.getSectionPositions() != null) {
            hiddenSignPositions.clear();
            hiddenSignPositions.addAll(areaData.getSectionPositions());
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row yields null here and id 0 below.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(LoginLayouts.login_adapter_section_list, parent, false);
            ButterKnife.bind(holder, v);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        // A reused view keeps its earlier visibilities, so each call sets every one it depends on.
        holder.divider.setVisibility(View.GONE);

        // Opposite of getHeaderView: at a section position the row hides its sign layout.
        if (hiddenSignPositions.contains(position)) {
            holder.signLayout.setVisibility(View.GONE);
        } else {
            holder.signLayout.setVisibility(View.VISIBLE);
        }

        return v;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(LoginLayouts.login_adapter_section_list, parent, false);
            ButterKnife.bind(holder, v);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        // Headers always show the divider that rows hide.
        holder.divider.setVisibility(View.VISIBLE);

        if (hiddenSignPositions.contains(position)) {
            holder.signLayout.setVisibility(View.VISIBLE);
        } else {
            holder.signLayout.setVisibility(View.GONE);
        }

        // The language is read on each call, so headers follow a changed language setting.
        String name = sections.get(position).getIndexKey(AppSettings.getLanguageCode(context));

        holder.signImage.setVisibility(View.GONE);
        holder.signText.setVisibility(View.VISIBLE);
        // Concatenating with an empty string turns the char into a one-letter String, so "abc"
        // gives "A".
        holder.signText.setText(name.toUpperCase().charAt(0) + "");
        holder.signText.setTypeface(FontUtils.getSectionTypeface(context));
        return v;
    }

    static final class ViewHolder {
        @BindView(R2.id.sign_layout)
        RelativeLayout signLayout;
        @BindView(R2.id.signImage)
        ImageView signImage;
        @BindView(R2.id.signText)
        TextView signText;
        @BindView(R2.id.divider)
        View divider;
    }
}
