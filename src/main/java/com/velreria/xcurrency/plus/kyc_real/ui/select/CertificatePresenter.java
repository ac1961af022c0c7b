package com.velreria.xcurrency.plus.kyc_real.ui.select;

/**
 * Fetches what the ID card's cloud verification starts with.
 */
public interface CertificatePresenter {
    void reload();
}
