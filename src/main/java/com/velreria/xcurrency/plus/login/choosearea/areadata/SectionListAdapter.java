/*
 * Drives the sticky-header section list that `ChooseAreaDataView` keeps aligned with the area
 * list, using the same areas and section starts. Each area's row and header come from one layout.
 * In a row the divider is hidden and the sign block appears only off section starts. In a header
 * the divider is shown and the sign block carries the upper-cased first letter of the area's index
 * key. `getHeaderId` returns that letter, so the list groups rows by it and `ChooseAreaDataView`
 * uses it to highlight the index.
 */
package com.velreria.xcurrency.plus.login.choosearea.areadata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.util.AppSettings;

import core.data.area.model.AreaInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Implements the sticky-header adapter contract on top of a plain `BaseAdapter`.
 */
public class SectionListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private List<AreaInfo> areas = new ArrayList<>();
    /**
     * The row positions where each letter section begins, copied from `AreaIndexData`.
     */
    private Set<Integer> sectionStarts = new HashSet<>();
    private Context context;

    public SectionListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null part of the data leaves the previous content for that part in place.
     */
    public void setData(AreaIndexData areaIndexData) {
        if (areaIndexData.getAreas() != null) {
            areas.clear();
            areas.addAll(areaIndexData.getAreas());
        }
        if (areaIndexData.getSectionStarts() != null) {
            sectionStarts.clear();
            sectionStarts.addAll(areaIndexData.getSectionStarts());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        // No item and a zero id are returned. The adapter's output depends only on the stored
        // areas and section starts.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionListAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new SectionListAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutIds.adapter_section_list, parent, false);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SectionListAdapter.ViewHolder) convertView.getTag();
        }
        //默认隐藏部分元素
        holder.divider.setVisibility(View.GONE);
        // Rows at a section start hide the sign block, which the header shows there instead.
        if (sectionStarts.contains(position)) {
            holder.signLayout.setVisibility(View.GONE);
        } else {
            holder.signLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        SectionListAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new SectionListAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutIds.adapter_section_list, parent, false);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SectionListAdapter.ViewHolder) convertView.getTag();
        }
        // Headers use the same layout with the divider turned on. Their sign block shows only when
        // the position is a section start.
        holder.divider.setVisibility(View.VISIBLE);
        if (sectionStarts.contains(position)) {
            holder.signLayout.setVisibility(View.VISIBLE);
        } else {
            holder.signLayout.setVisibility(View.GONE);
        }
        // Reads the language code on each call. An empty index key would throw here.
        char sign = areas.get(position).getIndexKey(AppSettings.getLanguageCode(context)).toUpperCase().charAt(0);
        holder.signImage.setVisibility(View.GONE);
        holder.signText.setVisibility(View.VISIBLE);
        holder.signText.setText(sign + "");
        holder.signText.setTypeface(FontUtils.getBoldTypeface());
        return convertView;
    }

    // the header id is the upper-case first letter of the area's index key
    @Override
    public long getHeaderId(int position) {
        // The letter is widened to its character code; for example, 'B' gives 66. Consecutive rows
        // with equal ids share one sticky header.
        return areas.get(position).getIndexKey(AppSettings.getLanguageCode(context)).toUpperCase().charAt(0);
    }

    /**
     * Caches the four child views of a row or header, filled by the holder binding class.
     */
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
