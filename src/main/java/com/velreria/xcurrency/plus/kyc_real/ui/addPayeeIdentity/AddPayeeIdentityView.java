/*
 * A display-only panel with name and identity rows and a next-step button, which reports its taps
 * through PayeeIdentityCallback.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.addPayeeIdentity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.AccountItemView;
import android.util.AttributeSet;

public class AddPayeeIdentityView extends BaseView implements AddPayeeLifecycle, View.OnClickListener {
    @BindView(ViewIds.name)
    AccountItemView nameView;
    @BindView(ViewIds.id_card)
    AccountItemView idCardView;
    @BindView(ViewIds.next_step)
    TextView nextStep;
    private AddPayeeIdentityPresenter presenter;
    private PayeeIdentityCallback callback;

    public AddPayeeIdentityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenter = new AddPayeeIdentityPresenter(this);
    }


    public AddPayeeIdentityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddPayeeIdentityView(Context context) {
        this(context, null);
    }

    /**
     * The rows are disabled, so they serve only as labelled display.
     */
    private void setupLabels() {
        nameView.setSearchItem(getResources().getString(StringIds.plus_payee_name));
        idCardView.setSearchItem(getResources().getString(StringIds.plus_payee_identity));

        nameView.setEnabled(false);
        idCardView.setEnabled(false);
    }

    private void bindClickListeners() {
        nextStep.setOnClickListener(this);
    }

    /**
     * Releases the rows and drops the callback, so a tap after release reaches no host. The null
     * checks cover a release that runs before binding or after unbind.
     */
    @Override
    public void release() {
        super.release();
        if (nameView != null) {
            nameView.release();
        }

        if (idCardView != null) {
            idCardView.release();
        }
        callback = null;
    }

    /**
     * Only nextStep is wired to this listener. A tap made while no callback is set is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == nextStep) {
            if (callback != null) {
                callback.onNextStep();
            }
        }
    }

    /**
     * Labels and the listener are set here because the bound child views exist only once inflation
     * has finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupLabels();
        bindClickListeners();
    }

    public interface PayeeIdentityCallback {
        void onNextStep();
    }

    public void setCallback(PayeeIdentityCallback callback) {
        this.callback = callback;
    }
}
