/*
 * Screen for adding the payee's identity: it binds a title view and an AddPayeeIdentityView, sends
 * the title's back click through the normal back handling, and releases the identity view when
 * destroyed.
 */
package com.velreria.xcurrency.plus;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.base.feature.BaseActivity;
import com.velreria.xcurrency.plus.kyc_real.ui.addPayeeIdentity.AddPayeeIdentityView;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class PayeeIdentityActivity extends BaseActivity implements AddPayeeIdentityView.PayeeIdentityCallback, StandardTitleView.BackClickListener {

    @BindView(R.id.title_layout)
    StandardTitleView standardTitleView;

    @BindView(R.id.add_payee_identity_view)
    AddPayeeIdentityView addPayeeIdentityView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_activity_payee_identity);
        // Binding must come before bindListeners, which uses both bound views.
        ButterKnife.bind(this);
        bindListeners();
    }

    private void bindListeners() {
        standardTitleView.setListener(this);
        addPayeeIdentityView.setCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the identity view's release after the base teardown.
        addPayeeIdentityView.release();
    }

    @Override
    public void onNextStep() {

    }

    @Override
    public void onBackClick() {
        // Title back behaves exactly like the system back.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
