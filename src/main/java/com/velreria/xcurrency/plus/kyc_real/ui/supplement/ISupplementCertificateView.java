package com.velreria.xcurrency.plus.kyc_real.ui.supplement;

import android.content.Context;

/**
 * What the payee identity screen is told of its submission.
 */
public interface ISupplementCertificateView {
    Context getContext();

    void showSubmitError();

    void showNetworkError();

    void notifySuccess();
}
