package com.velreria.xcurrency.plus.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

/**
 * A spinner shown while a request runs; backing out of it stops the wait, and the listener is told
 * whether the wait finished or was stopped.
 */
public class LoadingDialog extends BaseDialog {

    /**
     * Told when the dialog is dismissed after the work ended, or cancelled by the user.
     */
    public interface LoadingListener {
        void onLoadingFinished();

        void onLoadingStopped();
    }

    private LoadingListener listener;

    private boolean cancelled;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, LoadingListener listener) {
        super(context);
        this.listener = listener;
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (LoadingDialog.this.listener != null) {
                    LoadingDialog.this.listener.onLoadingStopped();
                }
            }
        });
    }

    @Override
    public void cancel() {
        cancelled = true;
        super.cancel();
    }

    /**
     * Closes the dialog because the work ended.
     */
    @Override
    public void dismiss() {
        boolean wasShowing = isShowing() && !cancelled;
        cancelled = false;
        super.dismiss();
        if (wasShowing && listener != null) {
            listener.onLoadingFinished();
        }
    }

    /**
     * Closes the dialog without telling the listener, which is dropped.
     */
    public void release() {
        listener = null;
        super.dismiss();
    }
}
