/*
 * Copies text to the system clipboard through one lazily created shared instance that keeps the
 * application context, choosing the clipboard API by SDK level.
 */
package com.velreria.base.feature.util;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

public class ClipboardHelper {

    private static ClipboardHelper instance;
    private Context context;

    private ClipboardHelper(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is reduced to its application context, so the instance does not
     * hold an Activity, and later calls ignore their argument. The second null check inside the
     * lock stops two threads that both saw null from building two instances.
     */
    public static ClipboardHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ClipboardHelper.class) {
                if (instance == null) {
                    instance = new ClipboardHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The label is used only on Honeycomb and later. There it names the ClipData and is shown as a
     * short toast before the clip is set. Older devices get the bare text with no toast.
     */
    @SuppressWarnings("deprecation")
    public void copyToClipboard(String label, String data) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(data);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText(label, data);
            Toast.makeText(context,label,Toast.LENGTH_SHORT).show();
            clipboard.setPrimaryClip(clip);

        }
    }

}
