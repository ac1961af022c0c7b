package com.velreria.xcurrency.ui.fragment;

import com.velreria.xcurrency.SettingActivity;

/** After a language is chosen: back to the settings' headers, drawn again in it. */
final class ResetListRunnable implements Runnable {
    private final LanguageFragment fragment;

    ResetListRunnable(LanguageFragment fragment) {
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
