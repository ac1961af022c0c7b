/*
 * Lists areas for a ListView, each row showing the area name in the app language and the area
 * code. The entry whose index key is "local" gets a location icon, and the last row of each
 * section gets a divider under it. setAreaData replaces both the rows and the section start
 * positions, while setAreas replaces only the rows. Rows reuse inflated views through a ViewHolder
 * kept in the view's tag.
 */
package com.velreria.login.feature.choosearea.areadata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.area.model.Area;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.login.feature.R2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChooseAreaListAdapter extends BaseAdapter {
    private List<Area> areas;
    private Context context;
    private AreaData areaData;
    private String language;
    private Set<Integer> dividerPositions;

    public ChooseAreaListAdapter(Context context) {
        areas = new ArrayList<>();
        dividerPositions = new HashSet<>();
        this.context = context;
        // Read once here for names, while the "local" check below reads the language again on
        // every row.
        this.language = AppSettings.getLanguageCode(context);
    }

    public void setAreaData(AreaData areaData) {
        this.areaData = areaData;

        // A null list keeps the previous rows, yet areaData is still replaced and the list still
        // refreshes.
        if (areaData.getAreas() != null) {
            areas.clear();
            areas.addAll(areaData.getAreas());
        }

        if (areaData.getSectionPositions() != null) {
            dividerPositions.clear();
            dividerPositions.addAll(areaData.getSectionPositions());
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(com.velreria.login.feature.LoginLayouts.login_adapter_choose_area_list, parent, false);
            // The holder is bound once and stored as the tag, so a recycled convertView skips both
            // inflation and lookup.
            ButterKnife.bind(holder, v);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        holder.name.setTypeface(FontUtils.getBodyTypeface(context));
        Area area = getItem(position);
        holder.name.setText(area.getName(language));
        holder.area.setText(area.getAreaCode());
        holder.area.setTypeface(FontUtils.getBoldTypeface());
        // The current location entry is marked with a location icon
        if (area.getIndexKey(AppSettings.getLanguageCode(context)).equals("local")) {
            holder.location.setVisibility(View.VISIBLE);
        } else {
            holder.location.setVisibility(View.GONE);
        }

        // A divider closes the last row before the next section starts
        if (dividerPositions.contains(position + 1)) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        // The selection mark is hidden on every row.
        holder.selected.setVisibility(View.GONE);
        return v;
    }

    @Override
    public Area getItem(int position) {
        return areas.get(position);
    }

    static final class ViewHolder {
        @BindView(R2.id.name)
        TextView name;
        @BindView(R2.id.area)
        TextView area;
        @BindView(R2.id.location)
        ImageView location;
        @BindView(R2.id.selected)
        ImageView selected;
        @BindView(R2.id.divider)
        View divider;
    }

    public void setAreas(List<Area> areas) {
        // Section positions and areaData stay as they were, so dividers keep the earlier data's
        // positions.
        if (areas != null) {
            this.areas.clear();
            this.areas.addAll(areas);
        }
        notifyDataSetChanged();
    }

    public AreaData getAreaData() {
        return areaData;
    }
}
