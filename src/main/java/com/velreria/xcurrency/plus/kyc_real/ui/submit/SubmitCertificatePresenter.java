package com.velreria.xcurrency.plus.kyc_real.ui.submit;

import com.velreria.xcurrency.plus.data.model.CertificateData;

import java.util.LinkedHashMap;

/**
 * Submits a residence card's details with its photos ("front", "reverse" -> file path).
 */
public interface SubmitCertificatePresenter {
    void submit(CertificateData certificate, LinkedHashMap<String, String> imagePaths);
}
