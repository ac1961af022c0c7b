package com.velreria.xcurrency.plus.kyc_real.ui.submit;

import android.content.Context;

/**
 * What the certificate submit screen is told of its submission.
 */
public interface CertificateUploadView {
    Context getContext();

    void showSubmitError();

    void onSubmitSucceeded();
}
