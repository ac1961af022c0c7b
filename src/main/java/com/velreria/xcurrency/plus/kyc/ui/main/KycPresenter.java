package com.velreria.xcurrency.plus.kyc.ui.main;

/**
 * Loads what the certificate-type list needs to start the ID card verification.
 */
public interface KycPresenter {
    void loadData();
}
