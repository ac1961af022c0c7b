/*
 * Shows an upgrade offer filled from UpgradeData. setData must come before initView, which
 * inflates the layout, fills the texts and wires the buttons. An enforce value of 1 makes the
 * dialog non-cancelable and hides the later button, so only the store button remains. The store
 * button opens the app's market page and leaves the dialog open.
 */
package com.velreria.xcurrency.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velreria.xcurrency.R;
import com.velreria.xcurrency.entity.UpgradeData;

/**
 * The app config's upgrade offer: title, version and text, and a button that opens the app's
 * store page; an enforced upgrade (enforce 1) cannot be put off.
 */
public class UpgradeDialog extends Dialog {
    private UpgradeData data;

    public UpgradeDialog(Context context) {
        super(context);
    }

    public void setData(UpgradeData data) {
        this.data = data;
    }

    /**
     * Fills the dialog from the data; called once it shows.
     */
    public void initView() {
        setContentView(R.layout.oldest_upgrade_dialog);
        // Any enforce value other than 1 counts as optional.
        boolean enforced = data.getEnforce() == 1;
        setCancelable(!enforced);
        ((TextView) findViewById(R.id.upgrade_title)).setText(data.getTitle());
        ((TextView) findViewById(R.id.upgrade_version)).setText(data.getTxtVersion());
        ((TextView) findViewById(R.id.upgrade_text)).setText(data.getText());
        Button ok = (Button) findViewById(R.id.upgrade_ok);
        ok.setText(data.getBtnOkText());
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getContext().getPackageName()));
                // The flag lets the start succeed when the dialog's context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With no app that handles market links the start throws; the error is logged and
                // nothing else happens.
                try {
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        View later = findViewById(R.id.upgrade_later);
        later.setVisibility(enforced ? View.GONE : View.VISIBLE);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
