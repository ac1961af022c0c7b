package com.velreria.xcurrency.plus.kyc.ui;

import java.util.LinkedHashMap;

/**
 * Uploads a certificate's photos and submits it; images maps a side name ("front", "reverse",
 * "complex") to the photo's file path.
 */
public interface CertificatePresenter {
    void uploadCertificate(String documentType, LinkedHashMap<String, String> images);

    void uploadPayeeCertificate(String name, String number, LinkedHashMap<String, String> images);
}
