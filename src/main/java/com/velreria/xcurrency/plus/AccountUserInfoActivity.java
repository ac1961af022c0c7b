/*
 * Shows the user's identity screen and reports what changed when it closes. IdentityView calls
 * back through the Listener methods, and each callback adds a tag to resultExtras. The overridden
 * finish turns any collected tags into result 557, carrying them under result_data; with no tags,
 * no result is set. Cancel and name change each add their tag at most once, so the list holds
 * zero, one or two entries. onResume repeats the view injection and the drawer sync every time the
 * screen comes to the front.
 */
package com.velreria.xcurrency.plus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import common.ui.view.inject.ActivityViewInjector;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.base.feature.BaseActivity;
import com.velreria.xcurrency.plus.realrate.drawer.DrawerManager;
import com.velreria.xcurrency.plus.ui.IdentityView;
import com.velreria.xcurrency.plus.util.AccountUtils;

import java.util.ArrayList;

public class AccountUserInfoActivity extends BaseActivity implements IdentityView.Listener {

    @BindView(R2.id.person_view)
    IdentityView identityView;

    /**
     * Result tags gathered while the screen is open, read only in finish.
     */
    private ArrayList<String> resultExtras = new ArrayList<>();

    private void initListener() {
        this.identityView.setListener(this);
    }

    private void setupWindow() {
        this.identityView.bindViews();
        ActivityViewInjector.setImmersive(this, true);
    }

    public void onClose() {
        finish();
    }

    @Override
    public void onCancel() {
        // Checked before adding so that repeated cancels keep a single entry.
        if (!this.resultExtras.contains("result_logout")) {
            this.resultExtras.add("result_logout");
        }
        finish();
    }

    @Override
    public void finish() {
        // onClose and onCancel both end here, so tags collected earlier are attached whichever way
        // the screen closes.
        if (this.resultExtras.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("result_data", this.resultExtras);
            setResult(557, intent);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 556 from a started screen refreshes the verification status shown in the view.
        if (resultCode == 556) {
            this.identityView.setVerifyStatus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);
        // setupWindow calls into identityView, so it must follow ButterKnife.bind; the listener is
        // set before show.
        setupWindow();
        initListener();
        identityView.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.identityView.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityViewInjector.inject(this, findViewById(R.id.main_container));
        AccountUtils.syncDrawer((Context) this, (DrawerManager) null);
    }

    @Override
    public void onNameChanged() {
        if (!this.resultExtras.contains("result_update_name")) {
            this.resultExtras.add("result_update_name");
        }
    }
}
