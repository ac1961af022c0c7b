/*
 * Number pad for the currency calculator that maps sixteen key codes to labels and hands taps and
 * long presses to listeners built around this fragment. onAttach requires the host activity to
 * implement OnCalculatorKeyListener. onViewCreated looks up each key view by an id built from its
 * code, tags the view with that code and collects the views. refreshButtonImages then loads each
 * key's theme-specific background image.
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

public class CalculatorFragment extends Fragment {

    HashMap<String, String> keyMap;
    OnCalculatorKeyListener callback;

    private ArrayList<View> buttonViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        keyMap = new HashMap<>();
        buttonViews = new ArrayList<>();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException when the host activity does not implement
        // OnCalculatorKeyListener.
        callback = (OnCalculatorKeyListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_calculator_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cleared so a recreated view does not add a second set of keys and shift the index
        // pairing used by refreshButtonImages.
        buttonViews.clear();

        String[] keyValues = {"7", "8", "9", "4", "5", "6", "1", "2", "3", ".", "0", "删除", "+", "-", "x", "÷"};
        // Each code pairs with the label at the same index: 15 is the decimal point, 16 is delete,
        // and 11 to 14 are the four operators.
        String[] keyCodes = {"7", "8", "9", "4", "5", "6", "1", "2", "3", "15", "0", "16", "11", "12", "13", "14"};
        for (int i = 0; i < keyValues.length; i++) {
            String value = keyValues[i],
                    code = keyCodes[i];

            keyMap.put(code, value);

            // For code 15 the view is looked up by the name btn_number_15, so the layout must
            // define one view per code under this naming.
            String id = "btn_number_" + code;
            View v = AppHelper.fetchViewByName(getActivity(),
                    view, id);
            // The tag carries the key code, which the listeners can read back from the view.
            v.setTag(code);

            v.setOnClickListener(new KeyClickListener(this));
            v.setOnLongClickListener(new KeyLongClickListener(this));

            buttonViews.add(v);
        }

        this.refreshButtonImages();
    }

    /**
     * 刷新换肤后的按钮气泡背景图
     */
    public final void refreshButtonImages() {
        String[] keyCodes = {"7", "8", "9", "4", "5", "6", "1", "2", "3", "15", "0", "16", "11", "12", "13", "14"};

        // Theme type 3 is the one that uses the plain resource names below.
        int currentThemeType = android.support.constraint.XCurrencyHelper.getInt(getActivity(), "SHARE_THEME_TYPE_KEY");

        if (buttonViews == null || buttonViews.size() == 0) {
            return;
        }

        int group = 5;
        // 5 * 3 + 1 is 16, one per key, and it is capped at the number of collected views.
        int amount = group * 3 + 1;
        if (amount >= buttonViews.size()) {
            amount = buttonViews.size();
        }

        for (int i = 0; i < amount; i++) {
            String key = keyCodes[i];

            // With theme type 1 and code 15 the name is number_15_type1; with theme type 3 it is
            // number_15.
            String resName = "number_" + key;
            if (currentThemeType != 3) {
                resName += ("_type" + currentThemeType);
            }

            // buttonViews follows the keyCodes order, so index i is the view for key i. Every key
            // view must be a CircleButton or this cast throws.
            CircleButton circleButton = (CircleButton) buttonViews.get(i);
            Drawable bgDrawable = AppHelper.fetchDrawableByResId(getActivity(),
                    resName);
            circleButton.setImageDrawable(bgDrawable);
        }
    }
}
