package com.velreria.xcurrency.plus.kyc_real.ui.photo;

import com.velreria.xcurrency.plus.data.model.CertificateData;

import java.util.LinkedHashMap;

/**
 * Submits a certificate for KYC: its type, its photos ("front", "reverse", "complex" -> file
 * path), the residence card's details where there are any, and the order it was asked for.
 */
public interface PhotoPresenter {
    void submit(CertificateData certificateData, String type, LinkedHashMap<String, String> photos,
                String orderNo, String channel, String transferSymbol, String receiveSymbol);
}
