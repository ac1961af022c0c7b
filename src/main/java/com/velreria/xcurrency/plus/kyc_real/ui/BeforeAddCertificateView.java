/*
 * A screen of two texts and a next button under a title bar. Its back and next taps become
 * onCancel and onConfirm on a host listener. The constructor binds the fields, and after inflation
 * all three texts get the shared typeface and two nested listeners are wired. Both listeners read
 * the host listener at tap time and do nothing while it is null.
 */
package com.velreria.xcurrency.plus.kyc_real.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

import common.ui.view.inject.ActivityViewInjector;

public class BeforeAddCertificateView extends BaseView {

    @BindView(R2.id.title_bar)
    StandardTitleView titleView;
    @BindView(R2.id.before_add_certificate)
    TextView beforeAddCertificate;
    @BindView(R2.id.add_certificate_prompt)
    TextView addCertificatePrompt;
    @BindView(R2.id.next)
    TextView next;

    /**
     * Package-private so the nested listeners can read it; it is null until setListener, and taps
     * made before then are dropped.
     */
    BeforeAddCertificateListener listener;

    public BeforeAddCertificateView(Context context) {
        this(context, null);
    }

    public BeforeAddCertificateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeforeAddCertificateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Casting getContext() requires the view to be created with an Activity context; otherwise
        // this throws ClassCastException.
        ActivityViewInjector.inject((Activity) getContext(), this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both steps use the bound fields, so they wait until inflation has finished.
        applyTypeface();
        bindListeners();
    }

    private void bindListeners() {
        titleView.setListener(new TitleBackListener(this));
        next.setOnClickListener(new NextClickListener(this));
    }

    private void applyTypeface() {
        beforeAddCertificate.setTypeface(FontUtils.getTypeface());
        addCertificatePrompt.setTypeface(FontUtils.getTypeface());
        next.setTypeface(FontUtils.getTypeface());
    }

    public void setListener(BeforeAddCertificateListener listener) {
        this.listener = listener;
    }

    public interface BeforeAddCertificateListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * The title's back button cancels.
     */
    static class TitleBackListener implements StandardTitleView.BackClickListener {
        /**
         * Holds the outer view so the current listener is looked up on each click, not when the
         * listener is wired.
         */
        private final BeforeAddCertificateView view;

        TitleBackListener(BeforeAddCertificateView view) {
            this.view = view;
        }

        @Override
        public void onBackClick() {
            if (view.listener != null) {
                view.listener.onCancel();
            }
        }
    }

    /**
     * The next button confirms.
     */
    static class NextClickListener implements View.OnClickListener {
        private final BeforeAddCertificateView view;

        NextClickListener(BeforeAddCertificateView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (view.listener != null) {
                view.listener.onConfirm();
            }
        }
    }
}
