/*
 * Shows a full-screen area picker made of an area list, a search mode and a back button, and
 * reports the chosen area or a user dismissal to a `ChooseAreaListener`. `attachCallbacks` must
 * run before `show`. After that, `show` reloads the list and slides the view in. Back presses and
 * the back icon both go through `handleBackAndNotify`, which first leaves search mode and on a
 * later press fades the whole view out. Picks from the list or from search results arrive through
 * `selectArea`, which unwinds the same back steps before reporting the area.
 */
package com.velreria.xcurrency.plus.login.choosearea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.login.choosearea.areadata.ChooseAreaDataView;
import com.velreria.xcurrency.plus.login.choosearea.search.ChooseAreaSearchDataView;
import com.velreria.xcurrency.plus.login.choosearea.search.ChooseAreaSearchView;

import core.data.area.model.AreaInfo;

/**
 * Acts as the controller for its child list and search views and as their click, query and search
 * listener, so every user action in the picker ends up in one of this class's methods.
 */
public class ChooseAreaView extends BaseView implements ChooseAreaController, View.OnClickListener, SearchView.OnQueryTextListener, ChooseAreaSearchView.SearchViewListener {

    @BindView(ViewIds.title)
    TextView title;

    @BindView(ViewIds.ic_back)
    ImageView back;

    @BindView(ViewIds.data_view)
    ChooseAreaDataView dataView;

    @BindView(ViewIds.choose_area_search_view)
    ChooseAreaSearchView searchView;

    @BindView(ViewIds.search_floating)
    FloatingActionButton searchButton;

    @BindView(ViewIds.search_data_view)
    ChooseAreaSearchDataView searchDataView;

    /**
     * May stay null. Every call on it is guarded, so events are then simply not reported.
     */
    ChooseAreaListener listener;

    public ChooseAreaView(Context context) {
        this(context, null);
    }

    public ChooseAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The search view gets this object twice: once for query text and once through its own
     * listener interface, which covers `onSearchClosed`.
     */
    private void bindListeners() {
        back.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchView.setOnQueryTextListener(this);
        searchView.setListener(this);
    }

    /**
     * Closes the search mode if it is open, otherwise hides this view.
     *
     * @return true if something was closed
     */
    @SuppressLint("RestrictedApi")
    private boolean handleBack() {
        // Search mode counts as open while the search view is visible. Closing it restores the
        // title, list and search button that `showSearch` hid, and the picker itself stays up.
        if (searchView.getVisibility() == VISIBLE) {
            searchView.dismiss();
            searchDataView.hide();
            title.setVisibility(VISIBLE);
            dataView.setVisibility(VISIBLE);
            searchButton.setVisibility(VISIBLE);
            return true;
        } if (getVisibility() == VISIBLE) {
            // `hide` only starts the fade-out animation. The view keeps reporting VISIBLE until
            // `AnimationEndListener` sets it to GONE about 300 ms later.
            dataView.hide();
            hide();
            return true;
        } else {
            // Reached only when neither search mode nor this view is visible, so the caller should
            // handle the back press itself.
            return false;
        }
    }

    /**
     * Does the reverse of the search branch of `handleBack`: the title, area list and search
     * button are removed from layout while the search view is shown in their place.
     */
    @SuppressLint("RestrictedApi")
    private void showSearch() {
        title.setVisibility(GONE);
        dataView.setVisibility(GONE);
        searchButton.setVisibility(GONE);
        searchView.show();
    }

    /**
     * The back arrow is tinted black on a rounded ripple background, and the search button's icon
     * gets a dark grey tint.
     */
    private void applyIcons() {
        title.setTypeface(FontUtils.getBoldTypeface());
        VectorDrawableCompat backDrawable = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        backDrawable.setTint(Color.BLACK);
        back.setImageDrawable(backDrawable);
        back.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);
        VectorDrawableCompat search = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_ic_search);
        search.setTint(Color.parseColor("#2b3038"));
        searchButton.setImageDrawable(search);
    }

    /**
     * A true result means the press was consumed by leaving search or by hiding the picker.
     */
    public boolean handleBackPressed() {
        return handleBackAndNotify();
    }

    /**
     * Runs handleBack and tells the listener when a user back step hides this view.
     */
    private boolean handleBackAndNotify() {
        // Uses the same test as the second branch of `handleBack`, evaluated before that method
        // runs. Only a back step that hides the picker, not one that merely closes search, counts
        // as a dismissal.
        boolean closesView = searchView.getVisibility() != VISIBLE && getVisibility() == VISIBLE;
        boolean handled = handleBack();
        // Called only from user back actions. `selectArea` calls `handleBack` directly, so a pick
        // reports `onAreaSelected` and never `onDismissed`.
        if (closesView && listener != null) {
            listener.onDismissed();
        }
        return handled;
    }

    @Override
    public void resetSearch() {
        searchView.hideKeyboard();
    }

    @Override
    public void onSearchClosed() {
        searchDataView.hide();
    }

    @Override
    public void hide() {
        // Turning clickability off while fading out keeps the view from consuming touches during
        // the 300 ms animation.
        setClickable(false);
        Animation outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.plus_out_animation);
        outAnim.setDuration(300);
        // Setting the view to GONE is deferred to animation end so the fade stays visible. Until
        // then `handleBack` still sees this view as VISIBLE.
        outAnim.setAnimationListener(new AnimationEndListener(this));
        startAnimation(outAnim);
    }

    @Override
    public void onClick(View v) {
        // The listener is registered only on the back icon and the search button, so any other
        // view is ignored.
        if (v == back) {
            handleBackAndNotify();
        } else if (v == searchButton) {
            showSearch();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both calls dereference the bound child fields, so they must run after the superclass has
        // finished inflation.
        applyIcons();
        bindListeners();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The query is lower-cased before searching, and false leaves the search widget's default
        // handling in place.
        searchDataView.search(newText.toLowerCase());
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        searchDataView.search(query.toLowerCase());
        return false;
    }

    @Override
    public void show() {
        super.show();
        // The list is reloaded on every show through the refresher that `attachCallbacks` created,
        // then the view slides in over 300 ms.
        title.setText(StringIds.plus_choose_area_title);
        dataView.refreshList();
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), R.anim.plus_in_animation);
        inAnim.setDuration(300);
        startAnimation(inAnim);
    }

    /**
     * Must be called before show, because dataView.init creates the object refreshList relies on.
     */
    public void attachCallbacks() {
        // Both child views keep this object and report a tapped area back through `selectArea`.
        dataView.init(this);
        searchDataView.initList(this);
    }

    public void setListener(ChooseAreaListener listener) {
        this.listener = listener;
    }

    @Override
    public void selectArea(AreaInfo areaInfo, boolean isSearch) {
        // A pick from search results needs two back steps: the first closes search mode and the
        // second fades the picker out. A pick from the main list needs only the second.
        if (isSearch) {
            handleBack();
        }
        handleBack();
        // Reported after the fade-out has started, so the listener runs while the animation is
        // still playing.
        if (listener != null) {
            listener.onAreaSelected(areaInfo);
        }
    }

    /**
     * Implemented by the owner of the picker. It receives either the picked area or a plain
     * dismissal, never both for one pick.
     */
    public interface ChooseAreaListener {

        void onAreaSelected(AreaInfo areaInfo);

        void onDismissed();
    }

    /**
     * Hides the view once its fade-out animation has run.
     */
    static class AnimationEndListener implements Animation.AnimationListener {
        /**
         * Static nested class holding an explicit reference, so it keeps the picker reachable only
         * while the animation holds this listener.
         */
        private final ChooseAreaView view;

        AnimationEndListener(ChooseAreaView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // This is the only place in the picker that sets itself to GONE. After it runs,
            // `handleBack` returns false.
            view.setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
