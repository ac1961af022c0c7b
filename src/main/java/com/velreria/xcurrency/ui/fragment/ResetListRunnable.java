package com.velreria.xcurrency.ui.fragment;

/** After a language is chosen: back to the settings' headers. */
final class ResetListRunnable implements Runnable {
    private final LanguageFragment fragment;

    ResetListRunnable(LanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
