/*
 * Builds a 16-key calculator pad and skins it from the stored theme. After the view is created,
 * each button is found by the name "btn_number_" plus a key code, tagged with that code and given
 * click and long-click listeners that receive this fragment, while keyMap records the label for
 * each code. applyTheme then picks each button's drawable from a resource name built from the same
 * key code and the "SHARE_THEME_TYPE_KEY" preference. The host activity must implement
 * CalculatorHost, because onAttach casts it.
 */
package com.velreria.xcurrency.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velreria.app.ui.CircleButton;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class CaculatorFragment extends Fragment {

    private ArrayList<View> buttonViews;

    /**
     * Set by the cast in onAttach, so an activity that does not implement CalculatorHost fails
     * there with a ClassCastException.
     */
    CalculatorHost host;

    /**
     * Key code to displayed label, filled in onViewCreated; for example "15" maps to "." and "11"
     * maps to "+".
     */
    HashMap<String, String> keyMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        keyMap = new HashMap<>();
        buttonViews = new ArrayList<>();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        host = (CalculatorHost) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_calculator_frament, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //initialize number buttons
        String[] keymaps = new String[] {"7", "8", "9", "4", "5", "6", "1", "2", "3", ".", "0", "删除", "+", "-", "x", "÷"};
        // Parallel to keymaps: index i pairs a code with its label, and codes 11 to 16 name the
        // non-digit buttons. The loop below assumes both arrays hold exactly 16 entries.
        String[] keys = new String[] {"7", "8", "9", "4", "5", "6", "1", "2", "3", "15", "0", "16", "11", "12", "13", "14"};
        // Cleared so a recreated view does not append a second set of buttons; applyTheme matches
        // buttons to keys by position, so the list must line up with the keys array.
        buttonViews.clear();
        for(int i=0;i<16;i++) {
            keyMap.put(keys[i], keymaps[i]);

            View temp =  AppHelper.fetchViewByName(getActivity(), view, "btn_number_" + keys[i]);
            temp.setTag(keys[i]);
            temp.setOnClickListener(new NumberClickListener(this));
            temp.setOnLongClickListener(new NumberLongClickListener(this));
            buttonViews.add(temp);
        }
        applyTheme();
    }
    public final void applyTheme() {
        // Must keep the same order as the keys array in onViewCreated, because index j selects
        // both the button and its key code.
        String[] keys = new String[] {"7", "8", "9", "4", "5", "6", "1", "2", "3", "15", "0", "16", "11", "12", "13", "14"};
        String type = "number_";
        int themeType = android.support.design.XCurrencyPrefs.getInt(getActivity(), "SHARE_THEME_TYPE_KEY");
        String resName = type;
        String resTypeName;
        if (buttonViews != null && buttonViews.size() != 0) {
            // Capped at 16 because keys has only 16 entries.
            int i = buttonViews.size() > 16 ? 16 : buttonViews.size();
            for (int j = 0; j < i; ++j) {
                resName = type + keys[j];
                // Theme type 3 uses the bare name; any other type gets a suffix. For key "15" with
                // theme 2 the name is "number_15_type2", and with theme 3 it is "number_15".
                if (themeType != 3) {
                    resTypeName = resName + "_type" + themeType;
                } else {
                    resTypeName = resName;
                }
                // Assumes every registered button view is a CircleButton, otherwise the cast
                // throws.
                CircleButton button = (CircleButton) buttonViews.get(j);
                Drawable drawable = AppHelper.fetchDrawableByResId(getActivity(), resTypeName);
                button.setImageDrawable(drawable);
            }
        }
    }

}
