package com.velreria.xcurrency;

import androidx.appcompat.widget.SearchView;

/**
 * The older picker's search text: each change starts a search (the one before is cancelled); an
 * empty text shows the whole list again.
 */
class QueryTextListener implements SearchView.OnQueryTextListener {
    private final CurrencyListActivity activity;

    QueryTextListener(CurrencyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String text) {
        if (activity.searchTask != null) {
            activity.searchTask.cancel(true);
        }
        if (text.trim().length() == 0) {
            activity.searchTask = null;
            CurrencyListActivity.showFullList(activity);
            return true;
        }
        activity.searchTask = new SearchTask(activity);
        activity.searchTask.execute(text.trim());
        return true;
    }
}
