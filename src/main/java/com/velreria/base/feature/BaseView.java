package com.velreria.base.feature;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base class for screen views that bind their children with ButterKnife once inflated and hand
 * lifecycle events to a Presenter. show and hide switch visibility and clickability together.
 * showWithDelay marks the view shown, tells the presenter, then runs a ShowRunnable 800 ms later.
 */
public abstract class BaseView extends ConstraintLayout implements ViewContract {

    private Presenter presenter;
    Unbinder unbinder;
    /**
     * Reset to false on every binding and set to true by showWithDelay.
     */
    protected boolean shown = false;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        // A clickable visible view takes the touches itself, so they don't fall through to views
        // beneath it.
        setClickable(true);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        setClickable(false);
    }

    @Override
    public void bindViews() {
        shown = false;
        unbinder = ButterKnife.bind(this, this);
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
        // attach runs right away, so passing null throws at this call.
        this.presenter.attach();
    }

    @Override
    public void showWithDelay() {
        shown = true;
        if (presenter != null) {
            presenter.onShow();
        }
        // The runnable is posted on this view, so it runs 800 ms later on the UI thread.
        postDelayed(new ShowRunnable(this), 800);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until inflation has finished, because the child views exist only from this
        // point.
        bindViews();
    }


}
