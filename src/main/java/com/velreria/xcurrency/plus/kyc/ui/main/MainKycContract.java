package com.velreria.xcurrency.plus.kyc.ui.main;

import android.content.Context;

/**
 * What the KYC presenter tells the certificate-type list.
 */
public interface MainKycContract {
    Context getContext();

    /**
     * The token the ID card's cloud verification opens with.
     */
    void dispatchSelection(String token);

    void showNetworkError();
}
