/*
 * Shows a settings tips image chosen by the app language. It logs an entry event on creation and
 * sets the host SettingActivity's toolbar title on each resume. If no image matches, the view
 * stays empty.
 */
package com.velreria.xcurrency.ui.fragment;

import android.app.Fragment;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.XCurrencyHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velreria.xcurrency.R;
import com.velreria.xcurrency.SettingActivity;

public class TipsFragment extends Fragment {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    XCurrencyHelper.onEvent("EnterTipsFragment");
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.setting_tips_fragment, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Remove the padding of the parent container.
    ViewGroup parent = (ViewGroup) view.getParent();
    // The padding is cleared only when the view already has a parent at this point.
    if (parent != null) {
      parent.setPadding(0, 0, 0, 0);
    }

    ImageView imgTip = (ImageView) getView().findViewById(R.id.imgTip);

    String locale = XCurrencyHelper.getLanguage(getActivity().getBaseContext());
    String imgName = "";

    // zh-CN and zh-HK map to lowercase, underscored suffixes, so "zh-CN" gives
    // "setting_tips_zh_cn"; any other language code is appended as it is.
    if (locale.equals("zh-CN")) {
      imgName = "setting_tips_" + "zh_cn";
    } else if (locale.equals("zh-HK")) {
      imgName = "setting_tips_" + "zh_hk";
    } else {
      imgName = "setting_tips_" + locale;
    }

    // getIdentifier returns 0 when no drawable has that name; getDrawable(0) then throws
    // NotFoundException, which is caught, so the image stays unset.
    int resId = getResources().getIdentifier(imgName, "drawable", getActivity().getPackageName());
    try {
      Drawable drawable = getResources().getDrawable(resId); // exception there
      imgTip.setImageDrawable(drawable);
    } catch (Resources.NotFoundException ex) {
    }
  }

  @Override public void onResume() {
    super.onResume();
    ((SettingActivity) getActivity()).toolbar.setTitle(R.string.set_tips_name);
  }
}
