/*
 * Draws each theme type of the list as a 56dp disc filled with the colorPrimary of the matching
 * style in STYLES. A ring is added when that type equals the stored current theme type. The item's
 * integer is used directly as the index into STYLES.
 */
package com.velreria.xcurrency.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.XCurrencyHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.velreria.xcurrency.R;

import java.util.List;

/**
 * The theme colour dialog's swatches: one disc of each theme's primary colour, the current theme's
 * ringed.
 */
public class ThemeColorAdapter extends ArrayAdapter<Integer> {
    /**
     * Indexed by theme type, so every item must be 0 to 5.
     */
    private static final int[] STYLES = {R.style.xAppTheme_Light_Type0, R.style.xAppTheme_Light_Type1,
            R.style.xAppTheme_Light_Type2, R.style.xAppTheme_Light_Type3, R.style.xAppTheme_Light_Type4,
            R.style.xAppTheme_Light_Type5};

    public ThemeColorAdapter(Context context, List<Integer> themeTypes) {
        super(context, 0, themeTypes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : new View(getContext());
        int size = XCurrencyHelper.dpToPx(getContext(), 56);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        // Reads colorPrimary from the style without applying the style; if the attribute is
        // absent, getColor returns the fallback 0.
        TypedArray attrs = getContext().obtainStyledAttributes(STYLES[getItem(position)],
                new int[]{androidx.appcompat.R.attr.colorPrimary});
        // A new drawable on every call, so a recycled view never keeps another swatch's ring.
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(attrs.getColor(0, 0));
        // Hands the TypedArray back for reuse; the colour was already read above.
        attrs.recycle();
        if (getItem(position) == XCurrencyHelper.getInt(getContext(), "SHARE_THEME_TYPE_KEY")) {
            disc.setStroke(XCurrencyHelper.dpToPx(getContext(), 4), 0xFF9E9E9E);
        }
        view.setBackground(disc);
        return view;
    }
}
