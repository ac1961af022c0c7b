/*
 * Loads a saved theme number and turns it into a set of public colors and drawables that views
 * read directly. The constructor and refreshThemeColor both run initColor, which reads the
 * "SHARE_THEME_TYPE_KEY" value through XCurrencyHelper and overwrites the fields it sets according
 * to that number. The fields hold only the values loaded at the last call, so callers must call
 * refreshThemeColor after the stored theme changes. Colors and drawables come from the Context
 * held since construction.
 */
package com.velreria.xcurrency.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.XCurrencyHelper;

import com.velreria.xcurrency.R;

public class ThemeHelper {

    /**
     * Kept for the instance's whole life so that later refreshes can reread the preference and the
     * resources.
     */
    private Context context;

    public ThemeHelper(Context context) {

        this.context = context;

        // Runs during construction so the public fields are filled before any caller can read
        // them.
        initColor();
    }

    /**
     * Plain public fields filled by initColor; callers can also write them, and the next refresh
     * overwrites those writes.
     */
    public int themeColor, onSelectedColor, bottomBarColor, languageSelectedColor, statusBarColor, fillColor;

    public int mainListSelectedColor,
            groupItemColor, popTitleColor, sortIndexColor, changeCurrentColor, keyboardType;

    public Drawable sortIndexImageDrawable, sortIndexMapDrawable, changeSwitchDrawable,
            changeCurrentCheckedDrawable, pointDrawable;

    public int mainListUnderCoverColor;

    /**
     * Rereads the stored theme number and reloads the fields initColor sets, replacing earlier
     * Drawable references with newly fetched ones.
     */
    public void refreshThemeColor() {
        initColor();
    }

    /**
     * The theme number from the last read of storage; the switch in initColor picks its values by
     * it.
     */
    public int themeType;

    private void initColor() {
        // Read on every call, so a value saved since the last call takes effect here.
        themeType = XCurrencyHelper.getInt(context, "SHARE_THEME_TYPE_KEY");
        Resources resources = context.getResources();
        // keyboardType simply mirrors the theme number; no mapping is applied.
        keyboardType = themeType;
        // Matching does not depend on label order: default, though written first, handles every
        // number other than 0, 1, 2, 4 and 5, and each branch ends in break so none falls into the
        // next.
        switch (themeType) {
            // The default branch takes its main colors from color resources rather than literal
            // strings, so changing them means editing those resources.
            default:
                //Own Color
                themeColor = resources.getColor(R.color.Indigo_colorPrimary);
                statusBarColor = resources.getColor(R.color.Indigo_colorPrimaryDark);
                mainListSelectedColor = resources.getColor(R.color.row_selected);
                groupItemColor = resources.getColor(R.color.txt_color_search_select_title);
                popTitleColor = resources.getColor(R.color.txt_color_search_select_title);
                sortIndexColor = resources.getColor(R.color.txt_color_search_section);
                changeCurrentColor = resources.getColor(R.color.txt_color_search_select_title);
                languageSelectedColor = resources.getColor(R.color.Indigo_colorPrimaryDark);

                //Own Drawable
                sortIndexImageDrawable = resources.getDrawable(R.drawable.star);
                sortIndexMapDrawable = resources.getDrawable(R.drawable.section_place);
                changeCurrentCheckedDrawable = resources.getDrawable(R.drawable.btn_check_type3_selected);

                //Fill theme color
                onSelectedColor = Color.parseColor("#607D88");
                // fillColor repeats onSelectedColor's red, green and blue with an alpha byte of 08
                // in front, since Color.parseColor reads eight hex digits as alpha then RGB; every
                // numbered case keeps the same pairing.
                fillColor = Color.parseColor("#08607D88");
                bottomBarColor = Color.parseColor("#FFC107");
                pointDrawable = resources.getDrawable(R.drawable.rate_point);
                break;
            case 0:
                //Theme Color
                themeColor = Color.parseColor("#00838F");
                statusBarColor = Color.parseColor("#006D78");
                mainListSelectedColor = Color.parseColor("#0F8A95");

                groupItemColor = themeColor;
                popTitleColor = themeColor;
                sortIndexColor = themeColor;
                // changeCurrentColor is given as its own literal even where it matches themeColor,
                // so it does not follow later edits to themeColor.
                changeCurrentColor = Color.parseColor("#00838F");
                languageSelectedColor = themeColor;

                //Own Drawable
                sortIndexImageDrawable = resources.getDrawable(R.drawable.star_type0);
                sortIndexMapDrawable = resources.getDrawable(R.drawable.section_place_type0);
                changeCurrentCheckedDrawable = resources.getDrawable(R.drawable.btn_check_type0_selected);

                //Fill theme color
                onSelectedColor = Color.parseColor("#00838F");
                fillColor = Color.parseColor("#0800838F");
                bottomBarColor = Color.parseColor("#FBEA00");

                pointDrawable = resources.getDrawable(R.drawable.rate_point0);
                break;
            case 1:
                //Theme Color
                themeColor = Color.parseColor("#1565C0");
                statusBarColor = Color.parseColor("#1154A1");
                mainListSelectedColor = Color.parseColor("#226EC3");

                groupItemColor = themeColor;
                popTitleColor = themeColor;
                sortIndexColor = themeColor;
                changeCurrentColor = Color.parseColor("#1565C0");
                languageSelectedColor = themeColor;

                //Own Drawable
                sortIndexImageDrawable = resources.getDrawable(R.drawable.star_type1);
                sortIndexMapDrawable = resources.getDrawable(R.drawable.section_place_type1);
                changeCurrentCheckedDrawable = resources.getDrawable(R.drawable.btn_check_type1_selected);

                //Fill theme color
                onSelectedColor = Color.parseColor("#42A5F5");
                fillColor = Color.parseColor("#0842A5F5");

                bottomBarColor = Color.parseColor("#FF4081");

                pointDrawable = resources.getDrawable(R.drawable.rate_point1);
                break;
            case 2:
                //Theme Color
                themeColor = Color.parseColor("#4A148C");
                statusBarColor = Color.parseColor("#3E1075");
                mainListSelectedColor = Color.parseColor("#542192");

                groupItemColor = themeColor;
                popTitleColor = themeColor;
                sortIndexColor = themeColor;
                changeCurrentColor = Color.parseColor("#4A148C");
                languageSelectedColor = themeColor;

                //Own Drawable
                sortIndexImageDrawable = resources.getDrawable(R.drawable.star_type2);
                sortIndexMapDrawable = resources.getDrawable(R.drawable.section_place_type2);
                changeCurrentCheckedDrawable = resources.getDrawable(R.drawable.btn_check_type2_selected);

                //Fill theme color
                onSelectedColor = Color.parseColor("#9575CD");
                fillColor = Color.parseColor("#089575CD");

                bottomBarColor = Color.parseColor("#CDDC39");

                pointDrawable = resources.getDrawable(R.drawable.rate_point2);
                break;
            case 4:
                //Theme Color
                themeColor = Color.parseColor("#3B3337");
                statusBarColor = Color.parseColor("#312A2E");
                mainListSelectedColor = Color.parseColor("#463F42");

                groupItemColor = themeColor;
                popTitleColor = themeColor;
                sortIndexColor = themeColor;
                // Cases 4 and 5 give changeCurrentColor a literal that differs from themeColor,
                // unlike cases 0 to 2.
                changeCurrentColor = Color.parseColor("#7E003F");
                languageSelectedColor = themeColor;

                //Own Drawable
                sortIndexImageDrawable = resources.getDrawable(R.drawable.star_type4);
                sortIndexMapDrawable = resources.getDrawable(R.drawable.section_place_type4);
                changeCurrentCheckedDrawable = resources.getDrawable(R.drawable.btn_check_type4_selected);

                //Fill theme color
                onSelectedColor = Color.parseColor("#795548");
                fillColor = Color.parseColor("#08795548");

                bottomBarColor = Color.parseColor("#4CAF50");

                pointDrawable = resources.getDrawable(R.drawable.rate_point4);
                break;
            case 5:
                //Theme Color
                themeColor = Color.parseColor("#212121");
                statusBarColor = Color.parseColor("#1B1B1B");
                mainListSelectedColor = Color.parseColor("#2E2E2E");

                groupItemColor = themeColor;
                popTitleColor = themeColor;
                sortIndexColor = themeColor;
                changeCurrentColor = Color.parseColor("#156C9A");
                languageSelectedColor = themeColor;

                //Own Drawable
                sortIndexImageDrawable = resources.getDrawable(R.drawable.star_type5);
                sortIndexMapDrawable = resources.getDrawable(R.drawable.section_place_type5);
                changeCurrentCheckedDrawable = resources.getDrawable(R.drawable.btn_check_type5_selected);

                //Fill theme color
                onSelectedColor = Color.parseColor("#616161");
                fillColor = Color.parseColor("#08616161");

                bottomBarColor = Color.parseColor("#F36E34");

                pointDrawable = resources.getDrawable(R.drawable.rate_point5);
                break;
        }
    }
}
