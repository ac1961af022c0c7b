/*
 * Keeps the older picker's search action expandable and, when the action closes, swaps the search
 * results back for the list of every currency.
 */
package com.velreria.xcurrency;

import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;

/**
 * The older picker's search action: closing it shows the whole list again.
 */
class ActionExpandListener implements MenuItemCompat.OnActionExpandListener {
    private final CurrencyListActivity activity;

    ActionExpandListener(CurrencyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // True lets the action expand.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // currencies stays null until the list is first loaded, so there is nothing to restore
        // yet.
        if (activity.currencies != null) {
            CurrencyListActivity.showFullList(activity);
        }
        return true;
    }
}
