package com.velreria.xcurrency.plus.util;

import android.content.Context;
import android.text.TextUtils;

import com.velreria.base.feature.util.AppSettings;

import core.data.area.model.AreaInfo;

import java.util.List;

/**
 * The dialling code the phone login starts with.
 */
public class AreaCodeUtils {

    /**
     * The code of the area chosen last (AccountUtils.saveArea), else of the phone's country, else
     * of the first area listed.
     */
    public static String getDefaultAreaCode(Context context) {
        List<AreaInfo> areas = AreaInfo.loadAll(context);
        String selected = AccountUtils.getSelectedArea(context);
        String country = AppSettings.getSystemLocale().getCountry();
        AreaInfo byCountry = null;
        for (AreaInfo area : areas) {
            if (!TextUtils.isEmpty(selected) && TextUtils.equals(selected, area.getName("zh-CN"))) {
                return area.getAreaCode();
            }
            if (byCountry == null && TextUtils.equals(country, area.getCountry())) {
                byCountry = area;
            }
        }
        return (byCountry != null ? byCountry : areas.get(0)).getAreaCode();
    }
}
