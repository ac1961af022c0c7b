/*
 * Sends each tap to a newly built SettingController for the fragment's current activity, which
 * does the Weibo sharing.
 */
package com.velreria.xcurrency.ui.fragment;

import android.view.View;

import com.velreria.xcurrency.ui.SettingController;

/** The about page's Weibo button: shares the app. */
final class WeiboClickListener implements View.OnClickListener {
    private final AboutUSFragment fragment;

    WeiboClickListener(AboutUSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new SettingController(fragment.getActivity()).shareWeibo();
    }
}
