package com.velreria.xcurrency.ui.fragment;

/** After a default amount is chosen: back to the settings' headers. */
final class SelectionDoneRunnable implements Runnable {
    private final DefaultValueFragment fragment;

    SelectionDoneRunnable(DefaultValueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
