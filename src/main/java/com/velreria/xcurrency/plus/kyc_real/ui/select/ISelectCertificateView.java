package com.velreria.xcurrency.plus.kyc_real.ui.select;

import android.content.Context;

/**
 * What the certificate choice screen offers its presenter and host.
 */
public interface ISelectCertificateView {
    Context getContext();

    boolean shouldInterceptBack();

    void onCountrySelected(String code);

    void showCertificateTypes(String code);

    void showNetworkError();

    void retryLoad();
}
