package com.velreria.xcurrency.ui.fragment;

import com.velreria.xcurrency.SettingActivity;

/** After a default amount is chosen: back to the settings' headers, which show it. */
final class SelectionDoneRunnable implements Runnable {
    private final DefaultValueFragment fragment;

    SelectionDoneRunnable(DefaultValueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SettingActivity activity = (SettingActivity) fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
            activity.getListView().invalidateViews();
        }
    }
}
