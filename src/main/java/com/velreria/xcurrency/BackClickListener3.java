/*
 * Makes the about toolbar's back arrow call onBackPressed, so it acts exactly as the back key
 * does.
 */
package com.velreria.xcurrency;

import android.view.View;

/** The about toolbar's back arrow. */
final class BackClickListener3 implements View.OnClickListener {
    private final AboutUsActivity activity;

    BackClickListener3(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
