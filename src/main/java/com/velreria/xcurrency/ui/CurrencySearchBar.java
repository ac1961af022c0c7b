/*
 * Turns a toolbar into a collapsible search. After inflation it finds its open button, search
 * field, input and close button by id and wires them. Opening swaps the button for the field and
 * focuses the input; closing empties the input and swaps back. Each text change while the field is
 * visible goes to the hosting context if it implements SearchTextListener. The open and close
 * listeners are optional and may be set at any time.
 */
package com.velreria.xcurrency.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.velreria.xcurrency.R;

/**
 * A picker's toolbar with a search: its search button opens the search field (the open listener
 * is told), each change of the text goes to the screen when it is a SearchTextListener, and the
 * close button empties and closes it (the close listener is told).
 */
public class CurrencySearchBar extends Toolbar {
    private SearchOpenListener searchOpenListener;
    private SearchCloseListener searchCloseListener;

    public CurrencySearchBar(Context context) {
        super(context);
    }

    public CurrencySearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs inflated children with the ids search_open, search_field, search_input and
     * search_close; a missing one fails here or on the first tap.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final View open = findViewById(R.id.search_open);
        final View field = findViewById(R.id.search_field);
        final EditText input = (EditText) findViewById(R.id.search_input);
        open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                open.setVisibility(GONE);
                field.setVisibility(VISIBLE);
                input.requestFocus();
                if (searchOpenListener != null) {
                    searchOpenListener.onSearchOpen();
                }
            }
        });
        findViewById(R.id.search_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is emptied before the field is hidden because the watcher forwards only
                // while the field is visible, so this order tells the screen of the empty text.
                input.setText("");
                field.setVisibility(GONE);
                open.setVisibility(VISIBLE);
                if (searchCloseListener != null) {
                    searchCloseListener.onSearchClose();
                }
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text set while the field is hidden is not forwarded, and the context gets it
                // only when it implements SearchTextListener.
                if (field.getVisibility() == VISIBLE && getContext() instanceof SearchTextListener) {
                    ((SearchTextListener) getContext()).onSearchTextChanged(s.toString());
                }
            }
        });
    }

    public void setSearchOpenListener(SearchOpenListener searchOpenListener) {
        this.searchOpenListener = searchOpenListener;
    }

    public void setSearchCloseListener(SearchCloseListener searchCloseListener) {
        this.searchCloseListener = searchCloseListener;
    }
}
