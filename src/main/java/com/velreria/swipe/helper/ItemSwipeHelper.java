/*
 * Swipe helper for list rows, with per-position bind and unbind hooks that the cursor adapters
 * call from getView.
 */
package com.velreria.swipe.helper;

import android.view.View;

public class ItemSwipeHelper extends SwipeHelperBase {

    protected ItemSwipeHelper() {
        super(null);
    }

    public void bindItemView(View view, int position) {
        throw null;
    }

    public void unbindItemView(View view, int position) {
        throw null;
    }

}
