/*
 * Shows an app upgrade prompt whose text comes from a stored app config JSON. The caller sets the
 * upgrade way and calls loadUpgradeInfo, which parses the config, keeps the Upgrade only if its
 * way matches, fills the views and installs the back key rule; a false result means there is
 * nothing to show. onCreate sets fonts, backgrounds and click handling on the first show. onClick
 * reports which button was pressed through AdStatsReporter and then opens the store or cancels. A
 * forced upgrade hides cancel, ignores back, and stays open after the store opens.
 */
package com.velreria.base.feature.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.appconfig.entity.response.AppConfigResponse;
import com.velreria.appconfig.entity.response.Upgrade;
import com.velreria.base.feature.DrawableResources;
import com.velreria.base.feature.LayoutResources;
import com.velreria.base.feature.R2;
import com.velreria.base.feature.StringResources;
import com.velreria.base.feature.util.AdStatsReporter;
import com.velreria.base.feature.util.AppConfigStore;
import com.velreria.base.feature.util.MarketHelper;
import com.velreria.xcurrency.plus.ui.dialog.BaseDialog;
import com.velreria.xcurrency.plus.util.FontUtils;

/**
 * 升级对话框
 */

public class UpgradeAppDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.txtVersion)
    TextView txtVersion;
    @BindView(R2.id.description)
    TextView description;
    @BindView(R2.id.upgrade)
    TextView upgradeTextView;
    @BindView(R2.id.cancel)
    TextView cancelTextView;
    /**
     * Assigned by loadUpgradeInfo whenever a config is parsed, even if the way then fails to
     * match; BackKeyListener reads it through this package-level field.
     */
    Upgrade upgrade;
    /**
     * Compared with upgrade.way by TextUtils.equals, so a null way here matches only a null way in
     * the config.
     */
    private String upgradeWay;

    public UpgradeAppDialog(@NonNull Context context) {
        super(context);

        View v = LayoutInflater.from(getContext()).inflate(LayoutResources.base_dialog_upgrade, null);
        setContentView(v);
        ButterKnife.bind(this, v);
    }

    @Override
    public void onClick(View v) {
        if (v == upgradeTextView) {
            // Without a loaded upgrade the button does nothing, not even dismiss.
            if (upgrade != null) {
                // Reported with code 4 from the upgrade button; the cancel branch sends 5 for the
                // same upgrade id.
                AdStatsReporter.report(getContext(), upgrade.id, 4);
                // Opens the market page for this app's own package in the device's app store.
                MarketHelper.openAppInMarket(getContext(), getContext().getPackageName(),
                        MarketHelper.getMarketPackage(getContext()));
                //非强制升级的情况才关闭对话框
                if(!upgrade.isForcedUpgrade()) {
                    dismiss();
                }
            }
        } else if (v == cancelTextView) {
            AdStatsReporter.report(getContext(), upgrade.id, 5);
            cancel();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setTypeface(FontUtils.getBoldTypeface());
        description.setTypeface(FontUtils.getTypeface());
        upgradeTextView.setTypeface(FontUtils.getTypeface());
        cancelTextView.setTypeface(FontUtils.getTypeface());
        txtVersion.setTypeface(FontUtils.getTypeface());

        //可滚动
        description.setMovementMethod(new ScrollingMovementMethod());
        //去除高亮色
        description.setHighlightColor(Color.TRANSPARENT);

        upgradeTextView.setBackgroundDrawable(
                getContext().getResources().getDrawable(DrawableResources.base_ripple_rounded_rectangle_bg));
        cancelTextView.setBackgroundDrawable(
                getContext().getResources().getDrawable(DrawableResources.base_ripple_rounded_rectangle_bg));

        upgradeTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);

        // Outside touches never close the dialog; whether back does is decided by BackKeyListener
        // once loadUpgradeInfo succeeds.
        setCanceledOnTouchOutside(false);
    }

    public void setUpgradeWay(String upgradeWay) {
        this.upgradeWay = upgradeWay;
    }

    /**
     * @return true if the upgrade info was loaded for the current upgrade way.
     */
    public boolean loadUpgradeInfo() {
        // Any exception while reading or parsing is printed and ends in the false at the bottom,
        // leaving the dialog without content.
        try {
            String appConfigJsonStr = AppConfigStore.getConfigJson(getContext());

            // A null or empty stored JSON means there is no config to read.
            if (TextUtils.isEmpty(appConfigJsonStr)) {
                return false;
            }

            upgrade = new AppConfigResponse().deserialize(appConfigJsonStr).upgrade;

            // A config made for another upgrade way is rejected, although upgrade keeps the parsed
            // value.
            if (upgrade == null || !TextUtils.equals(this.upgradeWay, upgrade.way)) {
                return false;
            }

            // Installed only after upgrade is known to be non-null, because BackKeyListener
            // dereferences it on every key event.
            setOnKeyListener(new BackKeyListener(this));

            title.setText(upgrade.title);
            txtVersion.setText(upgrade.txtVersion);
            description.setText(upgrade.text);
            upgradeTextView.setText(upgrade.btnOKText);
            // The cancel label comes from string resources rather than from the config.
            cancelTextView.setText(getContext().getResources()
                    .getString(StringResources.base_cancel));

            //根据升级类型显示底部按钮
            if (upgrade.isForcedUpgrade()) {
                cancelTextView.setVisibility(View.GONE);
            } else {
                cancelTextView.setVisibility(View.VISIBLE);
            }

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Back keeps a forced upgrade open; any other upgrade is cancelled by back as usual.
     */
    static class BackKeyListener implements DialogInterface.OnKeyListener {
        private final UpgradeAppDialog dialog;

        BackKeyListener(UpgradeAppDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
            // Returning true consumes the event, so back is swallowed only for a forced upgrade;
            // otherwise it falls through to the normal cancel.
            return keyCode == KeyEvent.KEYCODE_BACK && dialog.upgrade.isForcedUpgrade();
        }
    }
}
