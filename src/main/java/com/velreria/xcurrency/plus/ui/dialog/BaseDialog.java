package com.velreria.xcurrency.plus.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Base of the app's dialogs: a dialog without the system title bar, showing only its own layout.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // Must come before the subclasses set their content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
