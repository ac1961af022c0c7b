/*
 * An upgrade prompt filled from the stored app config. The constructor inflates and binds the
 * layout, so tryShowUpgrade can fill the texts before the dialog is shown. Callers set the way
 * first, and tryShowUpgrade returns true only when the config holds an upgrade whose way matches.
 * onCreate styles the buttons and wires clicks: upgrade logs and starts the APK install, while
 * cancel logs and cancels. A forced upgrade hides cancel and keeps the dialog open after the
 * install starts.
 */
package com.velreria.xcurrency.plus.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.appconfig.entity.response.AppConfigResponse;
import com.velreria.appconfig.entity.response.Upgrade;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ui.dialog.BaseDialog;
import com.velreria.base.feature.util.AppConfigStore;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.ApkInstaller;
import com.velreria.xcurrency.plus.util.FontUtils;

public class UpgradeAppDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Compared with the config's upgrade way. TextUtils.equals treats two nulls as equal, so an
     * unset way matches an upgrade with no way.
     */
    private String way;

    /**
     * Set by tryShowUpgrade even when the way does not match. onClick ignores the upgrade button
     * while this is null.
     */
    Upgrade upgrade;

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

    public UpgradeAppDialog(Context context) {
        super(context);
        View root = LayoutInflater.from(getContext()).inflate(LayoutIds.plus_dialog_upgrade, null);
        setContentView(root);
        ButterKnife.bind(this, root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setTypeface(FontUtils.getBoldTypeface());
        description.setMovementMethod(new ScrollingMovementMethod());

        upgradeTextView.setBackgroundDrawable(getContext().getResources().getDrawable(DrawableIds.plus_ripple_rounded_rectangle_bg));
        cancelTextView.setBackgroundDrawable(getContext().getResources().getDrawable(DrawableIds.plus_ripple_rounded_rectangle_bg));

        upgradeTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    public void setWay(String way) {
        this.way = way;
    }

    @Override
    public void onClick(View v) {
        if (v == upgradeTextView) {
            if (upgrade != null) {
                // Logged with 1 here and with 2 for cancel.
                KycEventTracker.logUpdatePopupClick(getContext(), 1);
                ApkInstaller.install(getContext(), getContext().getPackageName(), ApkInstaller.getApkPath(getContext()));
                // A forced upgrade stays on screen after the install starts.
                if (!upgrade.isForcedUpgrade()) {
                    dismiss();
                }
            }
        } else if (v == cancelTextView) {
            KycEventTracker.logUpdatePopupClick(getContext(), 2);
            cancel();
        }
    }

    public boolean tryShowUpgrade() {
        try {
            String xml = AppConfigStore.getConfigJson(getContext());
            // An empty or missing config means no prompt.
            if (!TextUtils.isEmpty(xml)) {
                upgrade = new AppConfigResponse().deserialize(xml).upgrade;
                if (upgrade != null && TextUtils.equals(way, upgrade.way)) {
                    // The key listener is installed only when a matching upgrade will be shown.
                    setOnKeyListener(new BackKeyListener(this));
                    title.setText(upgrade.title);
                    txtVersion.setText(upgrade.txtVersion);
                    description.setText(upgrade.text);
                    upgradeTextView.setText(upgrade.btnOKText);
                    cancelTextView.setText(getContext().getResources().getString(StringIds.plus_cancel));
                    if (upgrade.isForcedUpgrade()) {
                        cancelTextView.setVisibility(View.GONE);
                    } else {
                        cancelTextView.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            // Any parse or lookup failure is printed and reported as false.
            e.printStackTrace();
        }
        return false;
    }
}
