/*
 * Bottom sheet that lists currencies for picking or only for reading. show(list, title,
 * selectable, source) logs which kind of list was opened and slides the sheet in. It then styles
 * the title bar and copies the list into both the sheet and its adapter, whose rows show each
 * entry's title. A tap reaches the listener's onItemSelected only while selectable is true. The
 * back button reports onBackClicked instead of closing the sheet itself, and hide slides the sheet
 * out and sets it GONE at the end.
 */
package com.velreria.xcurrency.plus.xtransfer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.AnimIds;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.util.KycEventTracker;
import common.ui.view.inject.ActivityViewInjector;

import java.util.ArrayList;
import java.util.List;

public class XtransferCurrencyView extends BaseView {

    public interface CurrencyListener {

        void onBackClicked();

        void onItemSelected(ActionItem item);
    }


    /**
     * Copy of the entries from the last show. Item taps look up entries here by position, which
     * lines up with the adapter because both are filled from the same list.
     */
    List<ActionItem> symbols = new ArrayList<>();

    CurrencyListAdapter adapter;

    @BindView(ViewIds.title_bar) StandardTitleView titleView;
    @BindView(ViewIds.list) ListView listView;

    /**
     * Set on each call to show; it is true until the first show.
     */
    boolean selectable = true;

    CurrencyListener listener;

    public XtransferCurrencyView(Context context) {
        this(context, null);
    }

    public XtransferCurrencyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XtransferCurrencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity or this cast throws ClassCastException; every
        // constructor chains to this one.
        ActivityViewInjector.inject((Activity) getContext(), this);
    }

    public void setListener(CurrencyListener listener) {
        this.listener = listener;
    }

    private void bindListeners() {
        titleView.setListener(new CurrencyTitleListener(this));
        listView.setOnItemClickListener(new CurrencyItemClickListener(this));
    }

    /**
     * Created in onFinishInflate, so show(list, ...) must not run before inflation has finished.
     */
    private void setUpAdapter() {
        adapter = new CurrencyListAdapter(getContext());
        listView.setAdapter(adapter);
    }

    @Override
    public void hide() {
        // Taps are blocked during the slide. The sheet becomes GONE only in
        // CurrencySlideOutListener, so dismissIfShown sees VISIBLE until then.
        setClickable(false);
        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_out_bottom);
        animation.setAnimationListener(new CurrencySlideOutListener(this));
        startAnimation(animation);
    }

    @Override
    public void setVisibility(int visibility) {
        // Every visibility change, including the GONE at the end of the slide-out, passes the dark
        // color to the title's back image.
        super.setVisibility(visibility);
        titleView.setBackImageForColor(Color.parseColor("#2b3038"));
    }

    /**
     * Returns true when it starts a hide. A sheet that is GONE or INVISIBLE returns false and is
     * left untouched.
     */
    public boolean dismissIfShown() {
        if (getVisibility() == View.VISIBLE) {
            hide();
            return true;
        }
        return false;
    }

    public void show(List<ActionItem> symbols, String title, boolean selectable, String currencyListFrom) {
        this.selectable = selectable;
        // Selectable and read-only openings are logged as different events, each tagged with
        // currencyListFrom.
        if (selectable) {
            KycEventTracker.logSelectableCurrencyList(currencyListFrom);
        } else {
            KycEventTracker.logReadOnlyCurrencyList(currencyListFrom);
        }
        show();
        titleView.setTitleColor(Color.WHITE);
        titleView.setTitle(title);
        titleView.setBackImageDrawable(getResources().getDrawable(DrawableIds.plus_close_white));
        titleView.setBackgroundColor(Color.TRANSPARENT);
        // symbols is replaced rather than appended to, so entries from an earlier show never
        // remain. The adapter gets its own copy of the same list and redraws.
        this.symbols.clear();
        this.symbols.addAll(symbols);
        adapter.setData(symbols);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Adapter first, then listeners; both need the bound titleView and listView.
        setUpAdapter();
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_in_bottom);
        animation.setAnimationListener(new CurrencySlideInListener(this));
        startAnimation(animation);
    }

    /**
     * The currencies of the sheet, one name a row.
     */
    static class CurrencyListAdapter extends BaseAdapter {
        private final Context context;
        private final List<ActionItem> items = new ArrayList<>();

        CurrencyListAdapter(Context context) {
            this.context = context;
        }

        void setData(List<ActionItem> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ActionItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they change whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given. The row layout's root must be a TextView, or
            // this cast throws ClassCastException.
            TextView text = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(LayoutIds.plus_adapter_xtransfer_currency, parent, false));
            text.setTypeface(FontUtils.getTypeface());
            text.setText(items.get(position).getTitle());
            return text;
        }
    }

    /**
     * The title's back button tells the listener.
     */
    static class CurrencyTitleListener implements StandardTitleView.BackClickListener {
        private final XtransferCurrencyView view;

        CurrencyTitleListener(XtransferCurrencyView view) {
            this.view = view;
        }

        @Override
        public void onBackClick() {
            if (view.listener != null) {
                view.listener.onBackClicked();
            }
        }
    }

    /**
     * A tap on a currency hands it to the listener while the sheet is selectable; a read-only
     * sheet ignores taps.
     */
    static class CurrencyItemClickListener implements AdapterView.OnItemClickListener {
        private final XtransferCurrencyView view;

        CurrencyItemClickListener(XtransferCurrencyView view) {
            this.view = view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
            // position indexes symbols, not the adapter, so the two lists must keep the same
            // length and order.
            if (view.selectable && view.listener != null) {
                view.listener.onItemSelected(view.symbols.get(position));
            }
        }
    }

    /**
     * Clears the slide-in from the sheet once it has ended.
     */
    static class CurrencySlideInListener implements Animation.AnimationListener {
        private final XtransferCurrencyView view;

        CurrencySlideInListener(XtransferCurrencyView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Ends the slide-out: the sheet is gone.
     */
    static class CurrencySlideOutListener implements Animation.AnimationListener {
        private final XtransferCurrencyView view;

        CurrencySlideOutListener(XtransferCurrencyView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The finished slide is cleared before GONE, and that setVisibility call also recolors
            // the back image.
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
