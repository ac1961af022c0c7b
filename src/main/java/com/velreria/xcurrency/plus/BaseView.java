package com.velreria.xcurrency.plus;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base view that binds its own children and releases its presenter.
 */
public abstract class BaseView extends ConstraintLayout implements ViewContract {

    private Presenter presenter;
    Unbinder unbinder;
    protected boolean released = false;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    /**
     * Marks the view released and destroys the presenter straight away. Calling bindViews again
     * resets the flag.
     */
    public void release() {
        released = true;
        if (this.presenter != null) {
            this.presenter.destroy();
        }
        // unbinding is deferred so pending callbacks can still reach the views
        postDelayed(new DelayedRelease(this), 800);
    }

    public void hide() {
        setVisibility(GONE);
        setClickable(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until inflation is done, so the child views exist.
        bindViews();
    }

    public void bindViews() {
        released = false;
        this.unbinder = ButterKnife.bind(this, this);
    }

    public void show() {
        setVisibility(VISIBLE);
        setClickable(true);
    }

    /**
     * The presenter starts immediately. A null argument throws NullPointerException.
     */
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
        presenter.start();
    }

    /**
     * Unbinds the views once the delay is over, unless they were bound again meanwhile.
     */
    static class DelayedRelease implements Runnable {
        private final BaseView view;

        DelayedRelease(BaseView view) {
            this.view = view;
        }

        @Override
        public void run() {
            if (view.released && view.unbinder != null) {
                view.unbinder.unbind();
                view.unbinder = null;
            }
        }
    }

    // Lifecycle hooks that the older kyc views (MainKycView, OtherKycView, PassportView) override;
    // empty here, and no host calls them. onPause is public: MainKycView calls it on its document
    // views, which do not override it.
    protected void onShow() {
    }

    protected void onHide() {
    }

    public void onPause() {
    }

    protected void onResume() {
    }

    protected void onStart() {
    }

    protected void onDestroy() {
    }
}
