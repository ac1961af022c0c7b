package com.velreria.xcurrency.plus.kyc_real.ui.supplement;

import com.velreria.account.entity.account.Account;

import java.util.LinkedHashMap;

/**
 * Submits a payee's identity photos ("front", "reverse" -> file path), for a payee account or
 * for a certificate type and number.
 */
public interface CertificatePresenter {
    void submitAccount(Account account, LinkedHashMap<String, String> images);

    void submitCertificate(String certType, String certNumber, LinkedHashMap<String, String> images);
}
