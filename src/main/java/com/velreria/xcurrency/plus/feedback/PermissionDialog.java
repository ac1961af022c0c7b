/*
 * A plain Dialog that declares a no and a yes button, which PermissionDialog_ViewBinding fills in.
 * Only subclasses and this package can call its constructor.
 */
package com.velreria.xcurrency.plus.feedback;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.R2;

public class PermissionDialog extends Dialog {

    @BindView(R2.id.no)
    TextView noBtn;

    @BindView(R2.id.yes)
    TextView yesBtn;

    protected PermissionDialog(Context context) {
        super(context);
    }

}
