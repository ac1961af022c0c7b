/*
 * A BaseDialog that only declares a no and a yes button, which CommonDialog_ViewBinding fills in.
 * Its constructor passes null to BaseDialog.
 */
package com.velreria.xcurrency.plus.feedback;

import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.ui.dialog.BaseDialog;

public class CommonDialog extends BaseDialog {
    @BindView(R2.id.no)
    TextView noBtn;
    @BindView(R2.id.yes)
    TextView yesBtn;

    protected CommonDialog() {
        super(null);
    }
}
