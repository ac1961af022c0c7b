package com.velreria.xcurrency.plus.kyc.ui;

import android.content.Context;

/**
 * What CertificatePresenter tells the certificate view about an upload.
 */
public interface CertificateViewListener {
    Context getContext();

    void showUploadNetworkError();

    void showRequestNetworkError();

    void notifyCommitDone();
}
