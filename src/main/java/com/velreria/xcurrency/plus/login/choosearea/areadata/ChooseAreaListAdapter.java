/*
 * Backs the tappable area list with one row per sorted area. Each row shows the area's name in the
 * app language and its area code. A location icon marks an area whose index key is "local", and a
 * check mark marks the area matching the stored selection. A divider appears under the last row of
 * each letter section. Data arrives whole through `setData` from `ChooseAreaDataView`, and rows
 * are recycled through a tagged `ViewHolder`.
 */
package com.velreria.xcurrency.plus.login.choosearea.areadata;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.util.AppSettings;

import core.data.area.model.AreaInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Row positions match `SectionListAdapter`, because both adapters copy the same list from the same
 * `AreaIndexData`.
 */
public class ChooseAreaListAdapter extends BaseAdapter {

    private List<AreaInfo> areas = new ArrayList<>();
    /**
     * Holds the positions where each letter section begins, which decide where dividers go.
     */
    private Set<Integer> dividerPositions = new HashSet<>();
    private Context context;
    /**
     * Holds the most recent `AreaIndexData`; `ChooseAreaDataView` reads its letter-to-position map
     * from here.
     */
    private AreaIndexData listener;
    /**
     * Captured once at construction and used for row names.
     */
    private String language;

    public ChooseAreaListAdapter(Context context) {
        this.context = context;
        language = AppSettings.getLanguageCode(context);
    }

    /**
     * A null area list or null section starts keeps the previous content for that part, while the
     * data object itself is always replaced.
     */
    public void setData(AreaIndexData listener) {
        this.listener = listener;
        if (listener.getAreas() != null) {
            areas.clear();
            areas.addAll(listener.getAreas());
        }
        if (listener.getSectionStarts() != null) {
            dividerPositions.clear();
            dividerPositions.addAll(listener.getSectionStarts());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public AreaInfo getItem(int position) {
        return areas.get(position);
    }

    /**
     * Replaces only the rows. Dividers and the stored `AreaIndexData` stay as they were.
     */
    public void setAreas(List<AreaInfo> areas) {
        if (areas != null) {
            this.areas.clear();
            this.areas.addAll(areas);
        }
        notifyDataSetChanged();
    }

    public AreaIndexData getData() {
        return listener;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids carry no meaning across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and bound once, and its holder is stored as the tag so recycled
        // rows skip the lookup.
        if (convertView ==  null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutIds.adapter_choose_area_list, parent, false);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.name.setTypeface(FontUtils.getTypeface());
        AreaInfo areaInfo = getItem(position);
        holder.name.setText(areaInfo.getName(language));
        holder.area.setText(areaInfo.getAreaCode());
        holder.area.setTypeface(FontUtils.getTypeface());
        // The language code is read anew here, while row names use the one captured in the
        // constructor.
        if (areaInfo.getIndexKey(AppSettings.getLanguageCode(context)).equals("local")) {
            holder.location.setVisibility(View.VISIBLE);
        } else {
            holder.location.setVisibility(View.GONE);
        }
        // the last item before a new section shows a divider
        if (dividerPositions.contains(position + 1)) {
            // For example, section starts {0, 5} put a divider under row 4. The final row never
            // gets one, since no section starts after it.
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // The stored selection is compared with the area's zh-CN name whatever the display
        // language. `TextUtils.equals` treats two nulls as equal.
        if (TextUtils.equals(AccountUtils.getSelectedArea(context), areaInfo.getName("zh-CN"))) {
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.selected.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the five child views of one row, filled by the row binding class.
     */
    static final class ViewHolder {

        @BindView(ViewIds.name)
        TextView name;

        @BindView(ViewIds.area)
        TextView area;

        @BindView(ViewIds.location)
        ImageView location;

        @BindView(ViewIds.selected)
        ImageView selected;

        @BindView(ViewIds.divider)
        View divider;

    }
}
